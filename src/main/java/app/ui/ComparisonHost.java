package app.ui;

import com.galdevik.timer.common.model.TreinoFinalizado;

/**
 * Receives the finished workout picked in ComparisonDialog (its ComparisonAdapter casts the
 * dialog's listener to this).
 */
public interface ComparisonHost {
    void onSelectionTreinoComparison(TreinoFinalizado treino);
}
