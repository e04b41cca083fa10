/*
 * Click handler that raises the activity's repetitions counter by one and writes the new value
 * into repetitionsText.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

public class HiitIncrementClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitIncrementClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is checked here, unlike the decrement listener's floor of 1.
        this.activity.repetitions++;

        this.activity.repetitionsText.setText( Integer.toString( this.activity.repetitions)
        );
    }
}
