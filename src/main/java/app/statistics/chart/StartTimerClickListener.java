/*
 * Click handler that asks TimerActivity to save the workout, using the activity held by the
 * sheet's listener; with no listener the click does nothing.
 */
package app.statistics.chart;

import android.view.View;

import app.timer.adapter.TimerBindingListener;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class StartTimerClickListener implements View.OnClickListener {

    public final WorkoutSheet sheet;

    public StartTimerClickListener(WorkoutSheet sheet){
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        if(sheet.listener != null){
            // The listener must be a TimerBindingListener for this cast to succeed.
            TimerActivity.saveWorkout(((TimerBindingListener) sheet.listener).activity);
        }
    }
}
