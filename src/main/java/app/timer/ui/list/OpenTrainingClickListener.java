/*
 * Opens the tapped training's screen. When the adapter has a listener, the listener is cast to
 * TrainingListFragment and used to start DefaultActivity with the training and an integer under
 * openFragment.
 */
package app.timer.ui.list;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;

public class OpenTrainingClickListener implements View.OnClickListener {

    public final TrainingListAdapter adapter;
    public final ParametrosTreinoPersonalizado training;

    public OpenTrainingClickListener(TrainingListAdapter adapter, ParametrosTreinoPersonalizado training) {
        this.adapter = adapter;
        this.training = training;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            Fragment fragment = (TrainingListFragment) adapter.listener;
            Intent intent = new Intent(fragment.getContext(), DefaultActivity.class);
            // Passing the model through putExtra requires it to be Serializable or Parcelable.
            intent.putExtra("treino", training);
            intent.putExtra("openFragment", 3);
            fragment.startActivity(intent);
        }
    }
}
