/*
 * Handles a tap on a history row in one of two ways. For a non-premium user and a workout older
 * than the adapter's lockLimit, it shows PremiumDialogFragment with a premium-history message.
 * Otherwise it loads the full TreinoFinalizado row by id from SQLite and opens it through
 * CalendarUtils.openScreen. Both paths reach the fragment by casting the adapter's listener to
 * CalendarHistoryFragment.
 */
package app.ui.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import app.data.DatabaseHelper;
import app.ui.purchase.PremiumDialogFragment;
import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

/**
 * Click handler for a row of the history list.
 */
public class HistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final WorkoutSummary item;

    public HistoryClickListener(HistoryAdapter adapter, WorkoutSummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.isPremium && item.timestampMillis < adapter.lockLimit) {
            if (adapter.listener != null) {
                CalendarHistoryFragment fragment = (CalendarHistoryFragment) adapter.listener;
                // Without a fragment manager, as when the fragment is detached, the tap is ignored
                // instead of showing the dialog.
                if (fragment.getFragmentManager() != null) {
                    Bundle args = AppUtils.createStringBundle("mensagem_premium", fragment.getString(R.string.dialog_funcionalidade_premium_historico));
                    PremiumDialogFragment f = new PremiumDialogFragment();
                    f.setArguments(args);
                    f.show(fragment.getFragmentManager(), "TAG");
                }
            }
        } else {
            if (adapter.listener != null) {
                // The fragment fills workoutId from the TreinoFinalizado's getId().
                String id = item.workoutId;
                TreinoFinalizado treino = null;

                CalendarHistoryFragment fragment = (CalendarHistoryFragment) adapter.listener;
                SQLiteDatabase db = new DatabaseHelper(fragment.getContext()).getReadableDatabase();
                String sql = "SELECT * FROM TreinoFinalizado WHERE id=?";
                // The id is bound as a query argument rather than written into the SQL text.
                Cursor cursor = db.rawQuery(sql, new String[]{id});

                // Only the first row is read; if no row matches, treino stays null and no screen
                // opens.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String idTreino = cursor.getString(cursor.getColumnIndex("idTreino"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int tipoTreino = cursor.getInt(cursor.getColumnIndex("tipoTreino"));
                    long idData = cursor.getLong(cursor.getColumnIndex("idData"));
                    long tempoFinalTotal = cursor.getLong(cursor.getColumnIndex("tempoFinalTotal"));
                    String observacoes = cursor.getString(cursor.getColumnIndex("observacoes"));
                    long tempoAquecimento = cursor.getLong(cursor.getColumnIndex("tempoAquecimento"));
                    int idCorAquecimento = cursor.getInt(cursor.getColumnIndex("idCorAquecimento"));
                    long tempoDesaquecimento = cursor.getLong(cursor.getColumnIndex("tempoDesaquecimento"));
                    int idCorDesaquecimento = cursor.getInt(cursor.getColumnIndex("idCorDesaquecimento"));

                    // Rebuilds the workout from the summary's id plus every stored column, so the
                    // opened screen gets the full record rather than the trimmed WorkoutSummary.
                    treino = new TreinoFinalizado(id, idTreino, nome, tipoTreino, idData, tempoFinalTotal, observacoes, tempoAquecimento, idCorAquecimento, tempoDesaquecimento, idCorDesaquecimento);
                    cursor.moveToNext();
                }
                // The cursor and database are closed before navigation, including when no row was
                // found.
                cursor.close();
                db.close();

                if (treino != null) {
                    CalendarUtils.openScreen(fragment.getContext(), 10, treino);
                }
            }
        }
    }
}
