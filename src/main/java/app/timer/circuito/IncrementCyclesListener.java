/*
 * Raises the circuit cycle count by one per click. It writes the count to the fragment field, the
 * workout model and the database, then shows it and recomputes the total time.
 */
package app.timer.circuito;

import app.data.DatabaseHelper;

public class IncrementCyclesListener implements android.view.View.OnClickListener {
    private final CircuitoFragment fragment;

    public IncrementCyclesListener(CircuitoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        CircuitoFragment circuitoFragment = fragment;
        // No upper bound is checked here, unlike the decrement listener, which stops at 1.
        int ciclos = circuitoFragment.ciclos + 1;
        circuitoFragment.ciclos = ciclos;
        circuitoFragment.treino.setCircuito_ciclos(ciclos);
        DatabaseHelper dbHelper = new DatabaseHelper(this.fragment.getContext());
        dbHelper.saveTemposTreinosRapidos(this.fragment.treino);
        circuitoFragment.textCiclos.setText(Integer.toString(circuitoFragment.ciclos));
        fragment.atualizarTempoTotal();
    }
}
