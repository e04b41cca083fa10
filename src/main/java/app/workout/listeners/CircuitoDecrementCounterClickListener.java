/*
 * Lowers the activity's circuitExercises by one per tap and shows the new value in exercisesText,
 * pairing with CircuitoIncrementCounterClickListener, which raises the same field.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

/**
 * Class that handles a click on the button that decrements a counter
 */
public class CircuitoDecrementCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoDecrementCounterClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The floor is 1: from 3, two taps give 2 then 1, and later taps leave both the field and
        // the text unchanged.
        if (activity.circuitExercises == 1)
            return;
        activity.circuitExercises--;
        activity.exercisesText.setText(Integer.toString(activity.circuitExercises));
    }
}
