/*
 * Saves the workout through the static AdicionarTreinoHiitActivity.saveWorkout, using the activity
 * captured at construction, once AppOpenAdManager signals that its ad was dismissed.
 */
package app.workout.listeners;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

import app.ads2.AppOpenAdManager;

public class HiitConfirmListener implements AppOpenAdManager.DismissListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitConfirmListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AdicionarTreinoHiitActivity.saveWorkout(activity);
    }
}
