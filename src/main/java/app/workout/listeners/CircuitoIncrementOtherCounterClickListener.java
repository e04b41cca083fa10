/*
 * Raises circuitCycles by one per tap and rewrites cyclesText from it, since changing the field
 * alone leaves the shown number stale; no upper limit is checked.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

/**
 * Class that handles a click on the button that increments another counter
 */
public class CircuitoIncrementOtherCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoIncrementOtherCounterClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.circuitCycles++;
        activity.cyclesText.setText(Integer.toString(activity.circuitCycles));
    }
}
