/*
 * Routes the on-screen back button of AdicionarTreinoMusculacaoActivity into its onBackPressed, so
 * it ends up in the same handling as the system back key.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

/**
 * Listener for back button click
 */
public class MusculacaoBackClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoBackClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
