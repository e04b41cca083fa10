/*
 * UI tests for the quick-workout tabs hosted in MainActivity. The tabs are HIIT, circuit, round
 * and strength, at pager positions 0 to 3. Each test rebuilds the main window with the weekly
 * workout limit off unless it sets the limit itself. It presses the tab controls and checks both
 * the views and the single quick-workout times row that a fresh DatabaseHelper reads back. Further
 * tests cover the phase editor round trip, the total-time breakdown dialog, starting the timer
 * with or without a preloaded interstitial, the weekly limit screen, and the profile button.
 */
package app.timer.circuito;

import static app.draravex.DraraVexTest.limits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;
import app.draravex.DraraVex;
import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker;
import timer.data.RoundParams;
import timer.data.CircuitParams;
import timer.data.TimerUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J2 (quick-workout tabs, the main window's first tab) and J3 reached from a phase card. */
@RunWith(RobolectricTestRunner.class)
public class QuickWorkoutsTest {

    private MainActivity host;
    private WorkoutTabsFragment tabs;


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openTheTabs() {
        // The weekly limit is turned off before the activity starts, so start buttons open the
        // timer unless a test sets the limit again.
        limits(false, 0, 0);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drains every activity the main window started while opening, so later
        // getNextStartedActivity calls see only what the test's own clicks start.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        tabs = (WorkoutTabsFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int position) {
        // Jumps to the page without animation and idles so the page fragment exists before it is
        // fetched.
        tabs.pager.setCurrentItem(position, false);
        idle();
        // The cast is unchecked, so the caller's declared type must match the page at that
        // position.
        return (T) ((FragmentPagerItemAdapter) tabs.pager.getAdapter()).getPage(position);
    }

    private TemposTreinosRapidos row() {
        // A new helper each call, so the value always comes from the stored row.
        return new DatabaseHelper(host).getTemposTreinosRapidos();
    }

    @Test
    public void plusSavesTheRowAtOnce() {
        HiitFragment hiit = tab(0);
        int before = row().getHiit_intervalos();
        hiit.getView().findViewById(R.id.view_repeticoes_aumentar).performClick();
        // One press is written to storage at once, with no separate save step.
        assertEquals(before + 1, row().getHiit_intervalos());
        assertEquals(String.valueOf(before + 1), hiit.repetitionsText.getText().toString());

        // Musculação: "+" on series stores the series count, not the exercise count.
        TreinoRapidoMusculacaoFragment strength = tab(3);
        TemposTreinosRapidos old = row();
        strength.getView().findViewById(R.id.view_series_aumentar).performClick();
        assertEquals(old.getMusculacao_series() + 1, row().getMusculacao_series());
        // The exercise count is unchanged, so the series button did not write into it.
        assertEquals(old.getMusculacao_exercicios(), row().getMusculacao_exercicios());
    }

    @Test
    public void editsInOneTabSurviveSavesInTheOthers() {
        TemposTreinosRapidos old = row();
        HiitFragment hiit = tab(0);
        hiit.getView().findViewById(R.id.view_repeticoes_aumentar).performClick();
        hiit.getView().findViewById(R.id.view_repeticoes_aumentar).performClick();
        // The circuit tab's minus and the round tab's plus each save the row after the HIIT edits
        // were saved.
        tab(1).getView().findViewById(R.id.view_exercicios_diminuir).performClick();
        tab(2).getView().findViewById(R.id.view_rounds_aumentar).performClick();

        TemposTreinosRapidos now = row();
        // All three edits are present, so no tab's save overwrote another tab's change with a
        // stale copy.
        assertEquals(old.getHiit_intervalos() + 2, now.getHiit_intervalos());
        assertEquals(old.getCircuito_exercicios() - 1, now.getCircuito_exercicios());
        assertEquals(old.getRound_rounds() + 1, now.getRound_rounds());

        // Rebuilds the main window and the tabs, which must show the values stored in the row.
        openTheTabs(); // the tabs made again read the same row
        assertEquals(String.valueOf(now.getHiit_intervalos()), ((HiitFragment) tab(0)).repetitionsText.getText().toString());
        assertEquals(String.valueOf(now.getCircuito_exercicios()), ((CircuitoFragment) tab(1)).textExercicios.getText().toString());
        assertEquals(String.valueOf(now.getRound_rounds()), ((RoundFragment) tab(2)).roundsCountText.getText().toString());
    }

    @Test
    public void aCountAtItsMinimumStaysOne() {
        CircuitoFragment circuit = tab(1);
        // Runs ciclos + 1 times, one press more than the count, so the last presses hit the floor.
        for (int i = row().getCircuito_ciclos(); i >= 0; i--) {
            circuit.getView().findViewById(R.id.view_ciclos_diminuir).performClick();
        }
        // The count stops at 1 in the field, the stored row and the label.
        assertEquals(1, circuit.ciclos);
        assertEquals(1, row().getCircuito_ciclos());
        assertEquals("1", circuit.textCiclos.getText().toString());
    }

    @Test
    public void phaseCardOpensTheEditorAndTheReturnedStatusIsSaved() {
        RoundFragment round = tab(2);
        // Tapping the round phase card starts the status editor for a result.
        round.getView().findViewById(R.id.view_round).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(EditarStatusActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The status sent to the editor has type 9.
        assertEquals(9, ((Status) sent.intent.getSerializableExtra("status")).getTipoStatus());

        EditarStatusActivity editor = Robolectric.buildActivity(EditarStatusActivity.class, sent.intent).setup().get();
        ScrollHmsPicker picker = editor.findViewById(R.id.scrollHmsPicker);
        picker.setMinutes(1);
        // 1 min 30 s = 90000 ms, the value expected in the stored row below.
        picker.setSeconds(30);
        editor.findViewById(R.id.view_salvar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Feeds the editor's result intent back into the host, as the system would after the
        // editor finishes.
        shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();
        assertEquals(90000, row().getRound_execucao());
        // The tab's label shows the new time, formatted by the same helper the test uses.
        assertEquals(TimerUtils.formatDurationLong(90000), round.roundTimeText.getText().toString());
    }

    @Test
    public void totalTimeLabelOpensTheBreakdown() {
        CircuitoFragment circuit = tab(1);
        circuit.tempoTotal.performClick();
        idle();
        TotalTimeDialogFragment dialog = (TotalTimeDialogFragment) circuit.getParentFragmentManager().findFragmentByTag("DialogTempoTotal");
        // The breakdown's first row is phase 5 with the circuit's warm-up time.
        assertEquals(host.getString(TimerUtils.getPhaseStringRes(5)), dialog.title1.getText().toString());
        assertEquals(TimerUtils.formatDurationLong(circuit.tempoAquecimentoMilli), dialog.time1.getText().toString());
        assertEquals(host.getString(TimerUtils.getPhaseStringRes(0)), dialog.title2.getText().toString());
        // Preparation total = cycles × exercises × per-exercise preparation; casting to long first
        // keeps the product from overflowing int.
        long prep = (long) circuit.ciclos * circuit.exercicios * circuit.tempoPreparacaoMilli;
        assertEquals(TimerUtils.formatDurationLong(prep), dialog.time2.getText().toString());
        // The fifth row belongs to phase 6.
        assertEquals(host.getString(TimerUtils.getPhaseStringRes(6)), dialog.title5.getText().toString());
    }

    @Test
    public void startOpensTheTimerWithTheWorkoutAndCountsIt() {
        CircuitoFragment circuit = tab(1);
        circuit.getView().findViewById(R.id.view_iniciar_treino).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity", started.getComponent().getClassName());
        // The timer receives a CircuitParams built from the tab's current exercise and cycle
        // counts.
        CircuitParams params = (CircuitParams) started.getSerializableExtra("parametrosTreino");
        assertEquals(circuit.exercicios, params.exercises);
        assertEquals(circuit.ciclos, params.cycles);
        // Starting a workout increments the general workout counter once.
        assertEquals(1, CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", host, 0));
    }

    @Test
    public void startShowsTheLoadedInterstitialFirstThenOpensTheTimer() {
        // Sets the stored launch count to 5, which the assertion below shows is enough for an
        // interstitial to be loaded.
        host.getSharedPreferences("VARIAVEIS_CONFG", 0).edit().putInt("KEY_VEZES_ENTROU", 5).commit();
        RoundFragment round = tab(2);
        assertTrue(round.interstitialAd.isAdAvailable());
        round.getView().findViewById(R.id.view_iniciar_treino).performClick();
        // While the ad is showing, no activity has started yet.
        assertNull(shadowOf(host).getNextStartedActivity());

        idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertTrue(started.getSerializableExtra("parametrosTreino") instanceof RoundParams);
        // After the ad, the timer starts exactly once with round parameters, and the workout is
        // counted once.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(1, CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", host, 0));
    }

    @Test
    public void startWithTheWeeklyLimitReachedOpensTheLimitScreen() {
        // Cap of 1 per week, applied from the first workout; the workout recorded next already
        // fills the week.
        limits(true, 1, 0);
        DraraVex.recordWorkout(host);
        HiitFragment hiit = tab(0);
        hiit.getView().findViewById(R.id.view_iniciar_treino).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity", started.getComponent().getClassName());
        // The limit screen opens instead of the timer, and the general counter stays at the one
        // recorded workout.
        assertEquals(1, CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", host, 0));
    }

    @Test
    public void profilePictureOpensLogin() {
        tabs.getView().findViewById(R.id.view_profile).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("DefaultActivity"));
        // The profile picture opens DefaultActivity with openFragment 11.
        assertEquals(11, started.getIntExtra("openFragment", -1));
    }
}
