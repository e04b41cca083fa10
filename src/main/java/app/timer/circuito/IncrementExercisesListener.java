/*
 * Adds one exercise to the circuit per click and carries the new count through the fragment field,
 * the workout model, a database save, the counter text and the total-time update.
 */
package app.timer.circuito;

import app.data.DatabaseHelper;

public class IncrementExercisesListener implements android.view.View.OnClickListener {
    private final CircuitoFragment fragment;

    public IncrementExercisesListener(CircuitoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        CircuitoFragment circuitoFragment = fragment;
        int exercicios = circuitoFragment.exercicios + 1;
        circuitoFragment.exercicios = exercicios;
        circuitoFragment.treino.setCircuito_exercicios(exercicios);
        DatabaseHelper dbHelper = new DatabaseHelper(this.fragment.getContext());
        // A new DatabaseHelper is built on each click, and the save runs before the text and total
        // change on screen.
        dbHelper.saveTemposTreinosRapidos(this.fragment.treino);
        circuitoFragment.textExercicios.setText(Integer.toString(circuitoFragment.exercicios));
        fragment.atualizarTempoTotal();
    }
}
