/*
 * Robolectric tests of the add-workout forms, run for create mode (no extra) and edit mode (a
 * "treino" extra). They check that the set counters stop at 1, that a phase card sends a Status to
 * EditarStatusActivity and shows the result it gets back, that a blank name stores nothing, and
 * that editing sends back the updated workout. They read and write the same DatabaseHelper the
 * forms use.
 */
package com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.Status;

import app.data.DatabaseHelper;
import timer.data.TimerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J5: the create/edit forms' rules (counters, phase edits, name check, edit result). */
@RunWith(RobolectricTestRunner.class)
public class AddWorkoutFormsTest {

    private static void idle() {
        // This runs all pending main-looper work so toasts, results and database writes are done
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With null the form opens empty for creation; with a workout it opens in edit mode on that
     * workout.
     */
    private static <T extends Activity> T open(Class<T> form, ParametrosTreinoPersonalizado treino) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form);
        if (treino != null) intent.putExtra("treino", treino);
        T activity = Robolectric.buildActivity(form, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void countersStopAtOne() {
        AdicionarTreinoMusculacaoActivity form = open(AdicionarTreinoMusculacaoActivity.class, null);
        // The loop presses both decrement buttons seriesCount + exerciseCount + 1 times, which is
        // always more than enough to reach the floor; with 3 and 4 it presses each eight times.
        for (int i = form.seriesCount + form.exerciseCount; i >= 0; i--) {
            form.findViewById(R.id.view_series_diminuir).performClick();
            form.findViewById(R.id.view_exercicios_diminuir).performClick();
        }
        // Extra presses at 1 change nothing, so 1 is the lower bound for both counters.
        assertEquals(1, form.seriesCount);
        assertEquals(1, form.exerciseCount);
        assertEquals("1", form.seriesText.getText().toString());
        form.findViewById(R.id.view_series_aumentar).performClick();
        assertEquals("2", form.seriesText.getText().toString());
    }

    @Test
    public void aPhaseCardOpensTheStatusEditorAndShowsWhatComesBack() {
        AdicionarTreinoHiitActivity form = open(AdicionarTreinoHiitActivity.class, null);
        form.findViewById(R.id.view_alta_intensidade).performClick();
        // The card starts the editor for a result, so the form waits for the Status to come back.
        ShadowActivity.IntentForResult sent = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EditarStatusActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The Status sent out already carries type 7, the high-intensity phase.
        assertEquals(7, ((Status) sent.intent.getSerializableExtra("status")).getTipoStatus());

        Intent back = new Intent().putExtra("status", new Status("", "", 0, 7, "Alta", 3, 45000L));
        // The editor's reply is delivered by hand: colour 3 and 45000 ms.
        shadowOf(form).receiveResult(sent.intent, Activity.RESULT_OK, back);
        assertEquals(45000L, form.highIntensityMillis);
        assertEquals(3, form.highIntensityColor);
        // The time label must use the same formatter as TimerUtils, so 45000 ms shows as
        // formatDurationLong(45000).
        assertEquals(TimerUtils.formatDurationLong(45000L), form.highIntensityTimeText.getText().toString());
    }

    @Test
    public void aBlankNameSavesNothing() {
        AdicionarTreinoCircuitoActivity form = open(AdicionarTreinoCircuitoActivity.class, null);
        form.nameField.setText("");
        form.findViewById(R.id.view_salvar_treino).performClick();
        idle();
        assertEquals(form.getString(R.string.insira_nome_treino_salvar), ShadowToast.getTextOfLatestToast());
        // The form stays open and no workout row is written.
        assertTrue(new DatabaseHelper(form).getTreinos().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editingReturnsTheRenamedWorkout() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ParametrosTreinoPersonalizado t = new ParametrosTreinoPersonalizado("", "Rounds de boxe", "", 3, -1, -1, -1, 4, -1,
                5000, 2, 5000, 13, 0);
        // saveTreino's return value is the new row id; it is put on the object so the form edits
        // that row.
        t.setId(db.saveTreino(t));

        AdicionarTreinoRoundActivity form = open(AdicionarTreinoRoundActivity.class, t);
        assertEquals("Rounds de boxe", form.nameEdit.getText().toString());
        form.nameEdit.setText("Boxe leve");
        form.findViewById(R.id.view_salvar_treino).performClick();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        ParametrosTreinoPersonalizado back = (ParametrosTreinoPersonalizado) shadowOf(form).getResultIntent().getSerializableExtra("treino");
        // The result carries the same id, so the caller updates its existing entry.
        assertEquals(t.getId(), back.getId());
        assertEquals("Boxe leve", back.getNome());
        // Fields the user did not touch, such as 4 rounds, are kept.
        assertEquals(4, back.getRounds());
        assertEquals("Boxe leve", db.getTreinos().get(0).getNome());
        // One row: the save updated the row instead of inserting a second one.
        assertEquals(1, db.getTreinos().size());
        // In edit mode the form only returns its result and opens no other screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
