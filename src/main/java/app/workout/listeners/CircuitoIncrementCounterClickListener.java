/*
 * Raises the activity's circuitExercises by one per tap and refreshes exercisesText; unlike the
 * decrement listener it checks no bound, so the count can keep growing.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

public class CircuitoIncrementCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoIncrementCounterClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.circuitExercises++;
        activity.exercisesText.setText(Integer.toString(activity.circuitExercises));
    }
}
