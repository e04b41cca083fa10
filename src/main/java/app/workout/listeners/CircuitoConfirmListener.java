/*
 * Runs the AdicionarTreinoCircuitoActivity save once AppOpenAdManager reports through
 * DismissListener that its ad was dismissed, giving the same result as a tap handled by
 * CircuitoConfirmClickListener.
 */
package app.workout.listeners;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

import app.ads2.AppOpenAdManager;

public class CircuitoConfirmListener implements AppOpenAdManager.DismissListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoConfirmListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AdicionarTreinoCircuitoActivity.saveWorkout(activity);
    }
}
