/*
 * Click handler that raises the round activity's rounds counter by one and writes the new value
 * into roundsNumberView.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

public class RoundIncrementClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundIncrementClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is checked here, unlike the decrement listener's floor of 1.
        this.activity.rounds++;

        this.activity.roundsNumberView.setText( Integer.toString( this.activity.rounds)
        );
    }
}
