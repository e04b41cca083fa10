/*
 * Lowers the activity's circuitCycles by one per tap and mirrors it into cyclesText, while
 * CircuitoIncrementOtherCounterClickListener raises the same field.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

/**
 * Class that handles a click on the button that decrements another counter
 */
public class CircuitoDecrementOtherCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoDecrementOtherCounterClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early at exactly 1, so from 2 one tap gives 1 and further taps change nothing.
        if (activity.circuitCycles == 1)
            return;
        activity.circuitCycles--;
        activity.cyclesText.setText(Integer.toString(activity.circuitCycles));
    }
}
