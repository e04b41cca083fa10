/*
 * Click listener for one timer row. When commands are unlocked and the workout service is running,
 * it jumps the workout to that row's position and refreshes the activity's selection.
 */
package app.timer.adapter;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class ItemClickListener implements View.OnClickListener {
    public final StateAdapter adapter;
    public final int position;

    public ItemClickListener(StateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StateAdapter.StateListener listener = adapter.listener;
        if (listener != null) {
            // The cast assumes the adapter was built with a ClickTarget; any other listener type
            // throws ClassCastException here.
            ClickTarget target = (ClickTarget) listener;
            if (!target.activity.locked) {
                RealTimeWorkoutService service = target.activity.workoutService;
                if (service != null) {
                    service.jumpToStatus(position);
                    // These flags and the current position are set before updateSelection, so it
                    // is handed the activity with the new position already in place.
                    target.activity.workoutService.skipTick = true;
                    target.activity.adapter.totalsChanged = true;
                    target.activity.currentPosition = position;
                    TimerActivity.updateSelection(target.activity);
                }
            }
        }
    }
}
