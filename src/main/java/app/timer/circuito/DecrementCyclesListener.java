/*
 * Lowers the circuit cycle count by one per click. The new value goes into the fragment field, the
 * workout model and the database, and only then is it shown and the total time recomputed.
 */
package app.timer.circuito;

import app.data.DatabaseHelper;

public class DecrementCyclesListener implements android.view.View.OnClickListener {
    private final CircuitoFragment fragment;

    public DecrementCyclesListener(CircuitoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        CircuitoFragment circuitoFragment = fragment;
        int ciclos = circuitoFragment.ciclos;

        // At 1 the click changes nothing: from 3, clicks give 2, then 1, then no further change.
        if (ciclos != 1) {
            int novosCiclos = ciclos - 1;
            circuitoFragment.ciclos = novosCiclos;
            circuitoFragment.treino.setCircuito_ciclos(novosCiclos);
            DatabaseHelper dbHelper = new DatabaseHelper(this.fragment.getContext());
            dbHelper.saveTemposTreinosRapidos(this.fragment.treino);
            circuitoFragment.textCiclos.setText(Integer.toString(circuitoFragment.ciclos));
            fragment.atualizarTempoTotal();
        }
    }
}
