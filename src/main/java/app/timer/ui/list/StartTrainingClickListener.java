/*
 * Starts the row's training when its play view is tapped, handing the listener fragment's context
 * and the training to TimerActivity.startCustomWorkout.
 */
package app.timer.ui.list;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;

public class StartTrainingClickListener implements View.OnClickListener {

    public final TrainingListAdapter adapter;
    public final ParametrosTreinoPersonalizado training;

    public StartTrainingClickListener(TrainingListAdapter adapter, ParametrosTreinoPersonalizado training) {
        this.adapter = adapter;
        this.training = training;
    }

    @Override
    public void onClick(View v) {
        // With no listener nothing starts; otherwise the listener must be a TrainingListFragment
        // for the cast to succeed.
        if(adapter.listener != null) {
            TimerActivity.startCustomWorkout(((TrainingListFragment) adapter.listener).getContext(), training);
        }
    }
}
