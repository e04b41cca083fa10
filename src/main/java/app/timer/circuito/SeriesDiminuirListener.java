/*
 * Each click lowers the fragment's series count by one, stores it in tempos, saves the record, and
 * refreshes the series label and the total time. A count of 1 is left unchanged and nothing is
 * saved, so clicks never take it from 1 to 0.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class SeriesDiminuirListener implements View.OnClickListener {
    private final TreinoRapidoMusculacaoFragment fragment;

    public SeriesDiminuirListener(TreinoRapidoMusculacaoFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.series != 1) {
            this.fragment.series--;
            this.fragment.tempos.setMusculacao_series(this.fragment.series);
            new DatabaseHelper(this.fragment.getContext()).saveTemposTreinosRapidos(this.fragment.tempos);
            this.fragment.textoSeries.setText(Integer.toString(this.fragment.series));
            this.fragment.atualizarTempoTotal();
        }
    }
}
