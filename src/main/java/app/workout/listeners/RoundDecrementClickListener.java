/*
 * Click handler that lowers the round activity's rounds counter by one and shows the new value in
 * roundsNumberView.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

public class RoundDecrementClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundDecrementClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count has a floor of 1: from 2 one click gives 1, and later clicks leave it at 1.
        if( this.activity.rounds == 1 ) { return ; }
        this.activity.rounds--;

        this.activity.roundsNumberView.setText( Integer.toString( this.activity.rounds)
        );
    }
}
