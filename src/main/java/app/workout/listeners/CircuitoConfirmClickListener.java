/*
 * Saves the workout when confirm is tapped by passing the held activity to the static saveWorkout,
 * the same call CircuitoConfirmListener makes after an ad dismissal.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

public class CircuitoConfirmClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoConfirmClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdicionarTreinoCircuitoActivity.saveWorkout(activity);
    }
}
