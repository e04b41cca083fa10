/*
 * Decrements the fragment's exercise count, never below 1, stores it in treino, saves the whole
 * record, then refreshes the count text and the total. It relies on onCreateView having set treino
 * and textExercicios.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class DecrementExercisesListener implements View.OnClickListener {
    public final CircuitoFragment fragment;
        public DecrementExercisesListener(CircuitoFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) {

            if(fragment.exercicios == 1){
                return;
            }

    fragment.exercicios--;

            fragment.treino.setCircuito_exercicios(fragment.exercicios);

            DatabaseHelper databaseHelper = new DatabaseHelper(fragment.getContext());
            databaseHelper.saveTemposTreinosRapidos(fragment.treino);

    fragment.textExercicios.setText(Integer.toString(fragment.exercicios));

    fragment.atualizarTempoTotal();
        }
    }
