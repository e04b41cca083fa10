/*
 * Each click lowers the fragment's exercise count by one, stores it in tempos, saves the record,
 * and refreshes the label and the total time. A count of 1 is left unchanged and nothing is saved,
 * so clicks never take it from 1 to 0.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class ExerciciosDiminuirListener implements View.OnClickListener {
    private final TreinoRapidoMusculacaoFragment fragment;

    public ExerciciosDiminuirListener(TreinoRapidoMusculacaoFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.exercicios != 1) {
            this.fragment.exercicios--;
            this.fragment.tempos.setMusculacao_exercicios(this.fragment.exercicios);
            new DatabaseHelper(this.fragment.getContext()).saveTemposTreinosRapidos(this.fragment.tempos);
            this.fragment.textoExercicios.setText(Integer.toString(this.fragment.exercicios));
            this.fragment.atualizarTempoTotal();
        }
    }
}
