/*
 * Click handler with no effect: the constructor takes the AdicionarTreinoCircuitoActivity to match
 * the sibling listeners' signature but stores nothing, and taps are ignored.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

public class CircuitoNoopClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public CircuitoNoopClickListener(AdicionarTreinoCircuitoActivity activity) {
        // No-op: does nothing
    }

    @Override
    public void onClick(View v) {
        // No-op: do nothing
    }
}
