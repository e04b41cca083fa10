/*
 * Covers the finished-workout detail that DefaultActivity shows for openFragment 10. Before each
 * test, openDetail saves a TreinoFinalizado, inserts its two blocks as raw rows into
 * BlocoTreinoFinalizado, and opens the screen through CalendarUtils.openScreen. One test edits the
 * stored date through the edit dialog and its nested date picker, then deletes the workout. The
 * other checks the summed phase times and the two adapters that take turns on one RecyclerView.
 * storedDate reads idData with raw SQL and returns -1 once the row is gone.
 */
package app.workout.finished.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12: the finished-workout detail (DA 10), opened from a history row or the summary. */
@RunWith(RobolectricTestRunner.class)
public class FinishedWorkoutTest {

    private Application app;
    private DatabaseHelper db;
    private TreinoFinalizado treino;
    private AppCompatActivity host;
    private FinishedWorkoutFragment detail;

    /** A saved round workout (type 3): two rounds of 60 s work and 30 s / 45 s stop. */
    @Before
    public void openDetail() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        // Type 3 with a total of 195000 ms, which is 2 × 60000 of work plus the 30000 and 45000
        // stops of the two rounds.
        treino = new TreinoFinalizado("", "t", "Boxe", 3, CalendarUtils.startOfDay(System.currentTimeMillis()),
                195_000, "", 0, 0, 0, 0);
        db.saveTreinoFinalizado(treino);
        round("Round 1", 30_000, 0);
        round("Round 2", 45_000, 1);

        CalendarUtils.openScreen(app, 10, treino);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(10, screen.getIntExtra("openFragment", -1));
        host = Robolectric.buildActivity(DefaultActivity.class, screen).setup().get();
        detail = (FinishedWorkoutFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        idle();
    }

    private void round(String name, long stop, int position) {
        // Each block row stores valor1 as 60000 with colour 4, valor2 as the stop time with colour
        // 6, and valor3 as 0. posicao gives the order, and idTreinoFinalizado links the row to the
        // saved workout.
        ContentValues block = new ContentValues();
        block.put("id", "b" + position);
        block.put("idTreinoFinalizado", treino.getId());
        block.put("nomeBloco", name);
        block.put("valor1", 60_000L);
        block.put("idCorValor1", 4);
        block.put("valor2", stop);
        block.put("idCorValor2", 6);
        block.put("valor3", 0L);
        block.put("idCorValor3", 0);
        block.put("posicao", position);
        SQLiteDatabase w = db.getWritableDatabase();
        // The row goes in without a helper method, so the detail screen must read blocks from this
        // table when it opens.
        w.insert("BlocoTreinoFinalizado", null, block);
        w.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private long storedDate() {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT idData FROM TreinoFinalizado WHERE id=?", new String[]{treino.getId()})) {
            // No row, which is the case after deleting, gives -1. The try block closes the cursor.
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void editsTheDateAndDeletes() {
        assertEquals("Boxe", ((TextView) host.findViewById(R.id.textView_titulo_treino)).getText().toString());

        // The date view opens the "DialogEditarData" dialog, whose date text starts as the stored
        // date formatted by formatDate.
        host.findViewById(R.id.view_data).performClick();
        idle();
        DialogFragment edit = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DialogEditarData");
        TextView date = edit.getDialog().findViewById(R.id.textView_data);
        assertEquals(CalendarUtils.formatDate(treino.getIdData()), date.getText().toString());

        Calendar newDay = Calendar.getInstance();
        newDay.add(Calendar.DAY_OF_MONTH, -3);
        // Tapping the date text opens "DatePickerFragment". Confirming a date three days back
        // writes that date into the text.
        date.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("DatePickerFragment")).getDialog();
        picker.updateDate(newDay.get(Calendar.YEAR), newDay.get(Calendar.MONTH), newDay.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CalendarUtils.formatDate(newDay.getTimeInMillis()), date.getText().toString());

        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CalendarUtils.startOfDay(newDay.getTimeInMillis()), storedDate());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());

        // The delete view asks for confirmation, then removes the row and finishes the activity.
        host.findViewById(R.id.view_excluir).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(-1, storedDate());
        assertTrue(host.isFinishing());
    }

    @Test
    public void sumsThePhasesAndSwitchesToTheBlocksTab() {
        // Work time is 2 × 60000 = 120000, and stop time is 30000 + 45000 = 75000.
        assertEquals(120_000, detail.totals.roundTime);
        assertEquals(75_000, detail.totals.stopTime);
        RecyclerView list = host.findViewById(R.id.recyclerView_estatisticas_gerais);
        assertSame(detail.adapter, list.getAdapter());
        // The first general-stats row shows the 195000 ms total formatted by formatDurationLong.
        TextView total = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_tempo_total);
        assertEquals(TimerUtils.formatDurationLong(195_000), total.getText().toString());

        ((android.view.ViewGroup) host.findViewById(R.id.sekizbit_switch)).getChildAt(1).performClick();
        idle();
        assertSame(detail.sectionAdapter, list.getAdapter());
        // Position 1 shows the block stored with posicao 1, and switching tabs leaves the screen
        // open.
        TextView block = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_nome_bloco);
        assertEquals("Round 2", block.getText().toString());
        assertFalse(host.isFinishing());
    }
}
