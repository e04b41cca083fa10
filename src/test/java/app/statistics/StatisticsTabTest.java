/*
 * UI tests for StatisticsFragment. Some tests reach it from the launcher through the splash and
 * main screens; others add it straight into a plain AppCompatActivity. Finished workouts, each
 * with one block row, are stored first, with cloud copying off. The tests then check the seven
 * daily bars, the per-phase indicator chips, the period spinner, the two comparison slots, the
 * mini calendar and the locks shown to free users. Every click is followed by idling the main
 * looper so posted work runs before the next assertion, and `host` is switched to the main
 * activity whenever the tab is launched from the launcher.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.SplashActivityAds;
import com.galdevik.timer.common.model.TreinoFinalizado;
import com.android.billingclient.api.DeviceAccount;
import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.data.BarEntry;
import com.jaredrummler.materialspinner.MaterialSpinner;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: the statistics tab (StatisticsFragment); the job from the launcher, the rules in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTabTest {

    /**
     * Class name of the purchase landing screen, compared as a string against started intents.
     */
    private static final String LANDING = "com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity";

    private AppCompatActivity host;
    private DatabaseHelper db;

    @Before
    public void openHost() {
        // A bare activity, used as the container by tests that open the tab with openTab().
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        db = new DatabaseHelper(app());
        // Keeps these writes local so no test depends on a signed-in user or the cloud.
        db.skipSync = true;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A finished workout of `tipo` dated `daysAgo` days back, with one block of three values. */
    private TreinoFinalizado finish(String nome, int tipo, int daysAgo, long aquecimento, long v1, long v2, long v3) {
        // Steps back `daysAgo` calendar days from now; startOfDay below sets the workout's date to
        // midnight of that day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // The total time is warm-up plus the three block values, so each day's bar can be worked
        // out from the arguments.
        TreinoFinalizado treino = new TreinoFinalizado("", "t-" + nome, nome, tipo,
                CalendarUtils.startOfDay(day.getTimeInMillis()), aquecimento + v1 + v2 + v3, "", aquecimento, 5, 0, 6);
        // Saving fills in the workout's generated id, which the block row below points to.
        String id = db.saveTreinoFinalizado(treino);
        ContentValues block = new ContentValues();
        // The block id comes from the workout name, so names must be unique within a test.
        block.put("id", "b-" + nome);
        block.put("idTreinoFinalizado", id);
        block.put("nomeBloco", "Bloco");
        block.put("valor1", v1);
        block.put("idCorValor1", 1);
        block.put("valor2", v2);
        block.put("idCorValor2", 2);
        block.put("valor3", v3);
        block.put("idCorValor3", 3);
        block.put("posicao", 0);
        // The block row is written as a raw insert, as the finished-workout screens store it, with
        // its three values and colour ids.
        db.getWritableDatabase().insert("BlocoTreinoFinalizado", null, block);
        return treino;
    }

    private StatisticsFragment openTab() {
        StatisticsFragment tab = new StatisticsFragment();
        // commitNow attaches the fragment at once; the idle afterwards lets its posted loading
        // finish before the test reads any fields.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private List<BarEntry> dailyBars(StatisticsFragment tab) {
        // Only the first data set is read; its entries are the daily bars.
        return tab.generalChart.getData().getDataSets().get(0).getValues();
    }

    private Intent click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next activity the host started, or null if the click started none.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The first laid-out row of `list` whose view `textId` shows `text`. */
    private View row(RecyclerView list, int textId, String text) {
        // A RecyclerView makes no child rows until it is measured and laid out: 1000 px wide
        // exactly, up to 3000 px high, so only rows that fit that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // Fails the test with the missing text instead of returning null.
        throw new AssertionError("no row " + text);
    }

    /** From the launcher: splash, main window, then the statistics item of the bottom bar (bbn_item2). */
    private StatisticsFragment launchStatisticsTab() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent resolves to the splash screen.
        Activity splash = Robolectric.buildActivity(SplashActivityAds.class, launch).setup().get();
        // Advances the main looper's clock six seconds, long enough for the splash to start its
        // next activity, which the next line reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The main activity is built from the intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup items = main.getBottomNavigation().findViewById(
                it.sephiroth.android.library.bottonnavigation.R.id.bbn_layoutManager);
        // Checks that position 2 of the bottom bar is bbn_item2 before its view child at index 2
        // is clicked.
        assertEquals(R.id.bbn_item2, main.getBottomNavigation().getMenuItemId(2));
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From here on, lookups, clicks and started-intent checks go through the main activity.
        host = main;
        return (StatisticsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsPerDayTotalsAndAComparePickFillsSlotA() {
        // Today: 10000 warm-up plus 30000 + 60000 + 20000 = 120000 ms.
        finish("Circuito", 2, 0, 10000, 30000, 60000, 20000);
        // Two days ago: 40000 + 20000 + 0 = 60000 ms.
        finish("Hiit", 1, 2, 0, 40000, 20000, 0);
        StatisticsFragment tab = launchStatisticsTab();

        // 7 bars, today last; the total indicator is selected
        List<BarEntry> bars = dailyBars(tab);
        assertEquals(7, bars.size());
        // Bar 6 is today (120000), bar 4 is two days ago (60000), and bar 5, yesterday, is empty.
        assertEquals(120000f, bars.get(6).getY(), 0f);
        assertEquals(60000f, bars.get(4).getY(), 0f);
        assertEquals(0f, bars.get(5).getY(), 0f);
        assertEquals(CalendarUtils.formatDate(CalendarUtils.startOfDay(System.currentTimeMillis())), tab.generalLabels.get(6));
        // The total chip sums the period: 120000 + 60000 = 180000.
        assertEquals(180000, tab.indicatorItems.get(0).value);
        // slot A starts with the newest workout
        assertEquals("Circuito", ((TextView) host.findViewById(R.id.textView_treino_titulo_a)).getText().toString());

        // compare: pick the older workout for slot A
        click(host.findViewById(R.id.view_treino_comparacao_a));
        // The slot-A click shows the picker dialog under this tag.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DialogCompararTreino");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        click(row(list, R.id.textView_treino_titulo, "Hiit"));
        assertEquals("Treino carregado", ShadowToast.getTextOfLatestToast());
        // Picking a row shows a toast and dismisses the dialog, so the tag no longer resolves.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("DialogCompararTreino"));
        assertEquals("Hiit", ((TextView) host.findViewById(R.id.textView_treino_titulo_a)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.view_selecione_treino_a).getVisibility());
        assertEquals(2, tab.entriesA.size());
        // The first comparison row for the Hiit workout carries 60000, its total time (40000 +
        // 20000).
        assertEquals(60000, tab.comparisonItemsA.get(0).value);

        // the mini calendar marks the days in the colour of the workout type and opens the history
        ArrayList<app.workout.history.mini.MiniCalendarAdapter.DayCell> week = tab.calendarView.weeks.get(10).days;
        // Calendar DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives a 0-based column.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // The test expects week index 10 of the mini calendar to contain today, and today's cell
        // to use the accent colour of workout type 2.
        assertEquals(TimerUtils.getAccentColorRes(2), week.get(today).colorRes);
        Intent history = click(host.findViewById(R.id.view_historico_ver_mais));
        assertEquals(DefaultActivity.class.getName(), history.getComponent().getClassName());
        // The history link opens DefaultActivity with openFragment 9.
        assertEquals(9, history.getIntExtra("openFragment", -1));
    }

    @Test
    public void periodKeepsOnlyItsDaysAndSumsEachPhaseByWorkoutType() {
        // Yesterday, type 2: blocks 30000, 60000 and 20000, total 110000.
        finish("Circuito", 2, 1, 0, 30000, 60000, 20000);
        // Six days ago, type 3: blocks 90000 and 15000, total 105000.
        finish("Round", 3, 6, 0, 90000, 15000, 0);
        // Seven days ago, outside a seven-day window that starts six days back.
        finish("Antigo", 1, 7, 0, 40000, 20000, 0);
        StatisticsFragment tab = openTab();

        // 7 days: today and the 6 before it; the workout of 7 days ago is out
        assertEquals(2, tab.periodTreinos.size());
        List<IndicatorAdapter.Indicator> chips = tab.indicatorItems;
        int[] index = {-1, 0, 1, 2, 9, 10};
        // The total chip is 110000 + 105000 = 215000. The type-2 block values land on chip indices
        // 0, 1 and 2 and the type-3 values on 9 and 10, each holding that phase's sum over the
        // period.
        long[] value = {215000, 30000, 60000, 20000, 90000, 15000};
        assertEquals(index.length, chips.size());
        for (int i = 0; i < index.length; i++) {
            assertEquals(index[i], chips.get(i).index);
            assertEquals(value[i], chips.get(i).value);
        }
    }

    @Test
    public void withNoWorkoutsEachEmptyChipIsListedOnce() {
        StatisticsFragment tab = openTab();
        // With no data, six chips are still listed; the loop checks that the one with index 5 is
        // not duplicated.
        assertEquals(6, tab.indicatorItems.size());
        int warmups = 0;
        for (IndicatorAdapter.Indicator chip : tab.indicatorItems) if (chip.index == 5) warmups++;
        assertEquals(1, warmups);
        // The empty-state view of the general statistics is shown.
        assertEquals(View.VISIBLE, host.findViewById(R.id.view_estatisticas_gerais_vazio).getVisibility());
    }

    @Test
    public void aChosenPhaseThatTheNewPeriodLacksFallsBackToTheTotal() throws Exception {
        // Adds a purchase of a subscription product for the test, so the period spinner and the
        // chips are not locked in this test.
        DeviceAccount.addPurchaseForTest(app(), new Purchase(
                "{\"productId\":\"com.galdevik.timer.ano.v1.c\",\"purchaseToken\":\"tok\",\"purchaseState\":1}", "sig"));
        finish("Round", 3, 0, 0, 90000, 15000, 0);
        // Ten days ago, so it shows up only under the whole-history period.
        finish("Circuito", 2, 10, 0, 30000, 60000, 20000);
        StatisticsFragment tab = launchStatisticsTab();

        // whole history, then the circuit's rest chip, then back to 7 days, which hold only the round
        MaterialSpinner spinner = host.findViewById(R.id.spinner_dias);
        // Picks entry 3 of the spinner's dropdown list, which the next assertion shows to be the
        // whole-history period.
        spinner.getListView().performItemClick(null, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Todo o período", spinner.getText().toString());
        RecyclerView chips = host.findViewById(R.id.recyclerView_indicador_estatisticas);
        // Selects the rest chip, which exists only because the older circuit workout is in the
        // whole-history period.
        click(row(chips, R.id.textView_titulo, "Em descanso").findViewById(R.id.view_indicador));
        // Entry 0 of the dropdown here brings the period back to seven days.
        spinner.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, tab.periodDays);
        // The seven-day period holds only the round workout, which has no rest phase, so the
        // selection falls back to the total chip (index -1).
        assertEquals(-1, tab.indicatorItems.get(tab.indicatorAdapter.selected).index);
        // Today's bar shows the round workout's total, 90000 + 15000 = 105000.
        assertEquals(90000f + 15000f, dailyBars(tab).get(6).getY(), 0f);
    }

    @Test
    public void freeUserLocksLeadToTheLandingPage() {
        finish("Circuito", 2, 0, 0, 30000, 60000, 20000);
        finish("Hiit", 1, 1, 0, 40000, 20000, 0);
        StatisticsFragment tab = openTab();

        // periods over 7 days: landing page, back to 7 days
        MaterialSpinner spinner = host.findViewById(R.id.spinner_dias);
        // For a free user, dropdown entry 0 is a period longer than seven days; choosing it opens
        // the landing page and restores the seven-day selection.
        spinner.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LANDING, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, spinner.getSelectedIndex());
        assertEquals(7, tab.periodDays);
        assertEquals(7, dailyBars(tab).size());

        // chips past the first show the lock and open the landing page
        RecyclerView chips = host.findViewById(R.id.recyclerView_indicador_estatisticas);
        // Locked chips show the lock marker in place of their value, and clicking them opens the
        // landing page.
        assertEquals("\uD83D\uDD12", ((TextView) row(chips, R.id.textView_titulo, "Preparar").findViewById(R.id.textView_valor)).getText().toString());
        assertEquals(LANDING, click(row(chips, R.id.textView_titulo, "Preparar").findViewById(R.id.view_indicador)).getComponent().getClassName());

        // slot B: the chart is hidden behind the premium view, which opens the landing page
        TreinoFinalizado a = tab.treinoA;
        click(host.findViewById(R.id.view_treino_comparacao_b));
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DialogCompararTreino");
        click(row((RecyclerView) dialog.getDialog().findViewById(R.id.recyclerView), R.id.textView_treino_titulo, "Hiit"));
        assertEquals("Hiit", tab.treinoB.getNome());
        assertEquals(a, tab.treinoA);
        // Slot B's workout is loaded, but its chart is hidden and its legend left empty for a free
        // user.
        assertEquals(View.GONE, tab.chartB.getVisibility());
        assertTrue(tab.legendItemsB.isEmpty());
        assertEquals(LANDING, click(host.findViewById(R.id.view_versao_premium)).getComponent().getClassName());

        // diff arrows stay hidden and slot B's values are locked
        RecyclerView rowsA = host.findViewById(R.id.recyclerView_a);
        View total = row(rowsA, R.id.textView_titulo, "Tempo total");
        // The comparison arrow in slot A stays invisible while slot B is locked.
        assertEquals(View.INVISIBLE, total.findViewById(R.id.imageView_comparacao).getVisibility());
        RecyclerView rowsB = host.findViewById(R.id.recyclerView_b);
        View totalB = row(rowsB, R.id.textView_titulo, "Tempo total");
        assertEquals("\uD83D\uDD12", ((TextView) totalB.findViewById(R.id.textView_valor)).getText().toString());
        // Slot B's adapter stays locked, and each of its values shows the lock marker.
        assertFalse(tab.comparisonAdapterB.unlocked);
    }
}
