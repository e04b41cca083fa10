/*
 * Each click raises the fragment's exercise count by one and copies it into the shared tempos
 * record. It then saves that record through a new DatabaseHelper and refreshes the count label and
 * the total-time text, which multiplies the per-round times by this count.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class ExerciciosAumentarListener implements View.OnClickListener {
    private final TreinoRapidoMusculacaoFragment fragment;

    public ExerciciosAumentarListener(TreinoRapidoMusculacaoFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        this.fragment.exercicios++;
        this.fragment.tempos.setMusculacao_exercicios(this.fragment.exercicios);
        new DatabaseHelper(this.fragment.getContext()).saveTemposTreinosRapidos(this.fragment.tempos);
        this.fragment.textoExercicios.setText(Integer.toString(this.fragment.exercicios));
        this.fragment.atualizarTempoTotal();
    }
}
