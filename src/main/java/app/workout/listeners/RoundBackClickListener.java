/*
 * Sends a tap on the back button of AdicionarTreinoRoundActivity to its onBackPressed, so the
 * on-screen button and the system back key share one handling path.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

/**
 * Listener for back button click
 */
public class RoundBackClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundBackClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
