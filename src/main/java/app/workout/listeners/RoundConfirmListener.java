/*
 * Calls AdicionarTreinoRoundActivity.saveTraining with the held activity when AppOpenAdManager
 * reports its ad dismissed, matching what RoundConfirmClickListener does on a confirm tap.
 */
package app.workout.listeners;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

import app.ads2.AppOpenAdManager;

public class RoundConfirmListener implements AppOpenAdManager.DismissListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundConfirmListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AdicionarTreinoRoundActivity.saveTraining(activity);
    }
}
