/*
 * Saves the AdicionarTreinoMusculacaoActivity workout when AppOpenAdManager reports an ad
 * dismissal, by calling the same static saveWorkout that MusculacaoConfirmClickListener uses on a
 * confirm tap.
 */
package app.workout.listeners;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

import app.ads2.AppOpenAdManager;

public class MusculacaoTimerFinishedListener implements AppOpenAdManager.DismissListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoTimerFinishedListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AdicionarTreinoMusculacaoActivity.saveWorkout(activity);
    }
}
