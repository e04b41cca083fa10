/*
 * Click handler that ignores every tap; its constructor takes AdicionarTreinoCircuitoActivity like
 * the sibling listeners but keeps no reference to it.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

public class CircuitoEmptyClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public CircuitoEmptyClickListener(AdicionarTreinoCircuitoActivity activity) {
        // No operation
    }

    @Override
    public void onClick(View v) {
        // Empty
    }
}
