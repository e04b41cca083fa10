/*
 * When the app-open ad is dismissed, saves the workout by passing the held activity to
 * TimerActivity.saveWorkout.
 */
package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

import app.ads2.AppOpenAdManager;

public class TimerFinishListener implements AppOpenAdManager.DismissListener {
    public final TimerActivity activity;

    public TimerFinishListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        TimerActivity.saveWorkout(this.activity);
    }
}
