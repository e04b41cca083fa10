package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

/**
 * Adds one series with no upper limit. It writes the new count into tempos before saving, so the
 * stored config matches, then refreshes the count and the total time.
 */
public class SeriesAumentarListener implements View.OnClickListener {

    public final TreinoRapidoMusculacaoFragment treinoRapidoMusculacaoFragment;

    public SeriesAumentarListener(TreinoRapidoMusculacaoFragment treinoRapidoMusculacaoFragment) {
        this.treinoRapidoMusculacaoFragment = treinoRapidoMusculacaoFragment;
    }

    public void onClick(View v) {
        treinoRapidoMusculacaoFragment.series++;
        treinoRapidoMusculacaoFragment.tempos.setMusculacao_series(treinoRapidoMusculacaoFragment.series);

        // Save config on persistence layer
        DatabaseHelper dbHelper = new DatabaseHelper(treinoRapidoMusculacaoFragment.getContext());
        dbHelper.saveTemposTreinosRapidos(treinoRapidoMusculacaoFragment.tempos);

        treinoRapidoMusculacaoFragment.textoSeries.setText(Integer.toString(treinoRapidoMusculacaoFragment.series));
        treinoRapidoMusculacaoFragment.atualizarTempoTotal();
    }
}
