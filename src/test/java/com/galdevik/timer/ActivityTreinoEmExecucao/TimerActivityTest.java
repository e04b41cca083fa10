/*
 * Robolectric tests that run TimerActivity together with RealTimeWorkoutService through a TimerRun
 * helper, which ticks the service clock by hand. The tests cover the phase sequence, saving a
 * finished workout, notification actions, locking, the stats and finish sheets, alert settings,
 * saved custom workouts with a weekly limit, and sending a workout to a watch. JUnit 4 builds a
 * new test instance for each method, so each test gets its own TimerRun, which close() tears down
 * afterwards. The Remote Config defaults in ConfigHolder are the only state shared between tests,
 * and close() resets them.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao;

import static app.draravex.DraraVexTest.limits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TreinoFinalizado;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.wearable.SentDataItems;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.DatabaseHelper;
import app.login.config.ConfigHolder;
import app.timer.main.util.wear.MessageDecoder;
import app.workout.summary.WorkoutSummaryFragment;
import timer.data.HiitParams;
import timer.data.TimerUtils;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    // HIIT: 2 intervals of 2 s high and 1 s low, 1 s warm-up and 1 s cool-down
    private static HiitParams hiit() {
        // A new object is built on every call, so a run cannot change the params another test
        // sees.
        return new HiitParams(2, 2000, 9, 1000, 2, 1000, 13, 1000, 5);
    }

    /**
     * Built again for every test method, so each test starts with a fresh service and its own tick
     * scheduler.
     */
    private final TimerRun run = new TimerRun();

    @After
    public void close() {
        // This destroys the activity before the config reset, so no screen is still alive when the
        // next test starts.
        run.close();
        // Remote Config is one object for the whole test run: drop the weekly limit set here
        ConfigHolder.config.setDefaultsAsync(new HashMap<>());
    }

    private Notification notification() {
        // This reads the timer notification from the shadow NotificationManager, which keeps the
        // latest notification posted under each id; id 101 is where the workout notification is
        // looked for.
        NotificationManager nm = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(101);
    }

    private Notification.Action action(String title) {
        // Matching is by title, so "Pause" and "Play" can be found after the notification swaps
        // one for the other.
        for (Notification.Action a : notification().actions)
            if (a.title.toString().equals(title))
                return a;
        // If the button is missing, the test fails with its title in the message instead of a
        // NullPointerException.
        throw new AssertionError("no action " + title);
    }

    @Test
    public void hiitRunTicksThroughItsPhasesAndFinishes() {
        run.start(hiit());
        List<Integer> phases = new ArrayList<>();
        // Ten ticks cover the 8 s workout (1 + 2×(2+1) + 1) with time to spare, so the run reaches
        // its end state.
        for (int i = 0; i < 10; i++) {
            run.tick(1);
            // Only changes of phase are recorded, so several ticks spent in one phase add a single
            // entry.
            if (phases.isEmpty() || phases.get(phases.size() - 1) != run.phase())
                phases.add(run.phase());
        }

        // warm-up, high, low, high, low, cool-down, end
        assertEquals(List.of(5, 7, 8, 7, 8, 6, 4), phases);
        // 4000 = two intervals × 2000 ms high; the 2000 on the next line = two intervals × 1000 ms
        // low.
        assertEquals(4000, run.activity.totals.highIntensityTime);
        assertEquals(2000, run.activity.totals.lowIntensityTime);
        assertEquals("Fim do treino", ((TextView) run.activity.findViewById(R.id.textView_cronometro)).getText().toString());
        assertEquals("Fim do treino", shadowOf(notification()).getContentTitle().toString());
        // At the end the notification keeps a single action, so the Pause/Play buttons are gone.
        assertEquals(1, notification().actions.length);
        assertEquals("Finalizar", notification().actions[0].title.toString());
    }

    @Test
    public void savingAFinishedRunStoresItsRowsAndOpensTheSummary() {
        run.start(hiit());
        // Ten ticks finish the run, so the finish sheet saves a completed workout.
        run.tick(10);

        run.activity.findViewById(R.id.view_bottom_sheet_finalizar_up).performClick();
        // This gives the bottom sheet one second of clock to open before its views are clicked.
        run.idleFor(1);
        // the workout's day is picked in the finish sheet
        run.activity.findViewById(R.id.view_data).performClick();
        run.idle();
        // The date picker is a DialogFragment found by its tag, and its dialog is driven directly.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) run.activity.getSupportFragmentManager()
                .findFragmentByTag("DatePickerFragment")).getDialog();
        picker.updateDate(2024, Calendar.JANUARY, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle();
        assertEquals("15/01/2024", ((TextView) run.activity.findViewById(R.id.textView_data)).getText().toString());
        ((RecyclerView) run.activity.findViewById(R.id.recyclerView_estatisticas_finalizar)).scrollToPosition(2);
        run.idle();
        ((EditText) run.activity.findViewById(R.id.materialEditText_observacoes)).setText("Bom treino");
        run.activity.findViewById(R.id.view_finalizar_salvar).performClick();
        run.idle();

        // A new helper reads the rows back from the database the activity wrote to.
        DatabaseHelper db = new DatabaseHelper(run.app);
        ArrayList<TreinoFinalizado> saved = db.getTreinosFinalizados();
        assertEquals(1, saved.size());
        TreinoFinalizado workout = saved.get(0);
        assertEquals("Treino rápido: HIIT", workout.getNome());
        assertEquals(1, workout.getTipoTreino());
        assertEquals(1000, workout.getTempoAquecimento());
        assertEquals(1000, workout.getTempoDesaquecimento());
        // 8000 = 1000 warm-up + 2×(2000 + 1000) + 1000 cool-down.
        assertEquals(8000, workout.getTempoFinalTotal());
        assertEquals("Bom treino", workout.getObservacoes());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(workout.getIdData());
        // Hour 0 shows that the stored day is the start of the picked day, not the time the
        // workout was saved.
        assertEquals(List.of(2024, Calendar.JANUARY, 15, 0), List.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.HOUR_OF_DAY)));
        ArrayList<SectionTreinoFinalizado> blocks = db.getSectionsTreinoFinalizado(workout.getId());
        // There is one saved section per interval, so two sections for hiit()'s two repetitions.
        assertEquals(2, blocks.size());
        assertEquals("Intervalo 2", blocks.get(1).getNomeBloco());
        assertEquals(2000, blocks.get(1).getValor1());
        assertEquals(1000, blocks.get(1).getValor2());

        assertTrue(run.activity.isFinishing());
        assertTrue(run.service.isStopped);
        Intent summary = null;
        // This drains every started activity and keeps the last one whose openFragment extra is
        // 12, so other screens started along the way are skipped.
        for (Intent next; (next = shadowOf(run.app).getNextStartedActivity()) != null; )
            if (next.getIntExtra("openFragment", 0) == 12)
                summary = next;
        assertNotNull(summary);
        WorkoutSummaryFragment.SummaryArgs args = (WorkoutSummaryFragment.SummaryArgs) summary.getSerializableExtra("objectResumoTreinoFinalizado");
        assertEquals(workout.getId(), args.workout.getId());
    }

    @Test
    public void reopeningDuringARunOffersToStopIt() {
        run.start(hiit());
        run.tick(2);
        // Only the activity is destroyed; the service object in TimerRun keeps its state.
        run.controller.pause().stop().destroy(); // the screen was left, the service goes on
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(run.app, RealTimeWorkoutService.class);
        // The shadow ActivityManager is told the workout service is running, which is what the new
        // screen checks to offer a resume.
        shadowOf((ActivityManager) run.app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

        // Null params mean no new workout is given, so the screen can only resume or stop the
        // existing one.
        TimerActivity again = run.open(TimerActivity.newIntent(run.app, null));
        assertTrue(again.showResumeDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run.idle();
        assertTrue(again.isFinishing());
        assertTrue(run.service.isStopped);
    }

    @Test
    public void notificationPauseStopsTheClockAndPlayResumesIt() {
        run.start(hiit());
        run.tick(3);
        long remaining = run.service.remainingTime;

        // The saved intent of the action's PendingIntent is sent to onStartCommand by hand, as the
        // system would do. Start ids 2 and 3 follow the 1 that TimerRun.start used.
        Intent pause = shadowOf(action("Pause").actionIntent).getSavedIntent();
        run.service.onStartCommand(pause, 0, 2);
        // Two ticks pass while paused, so an unchanged remaining time shows that ticks are
        // ignored, not merely slow.
        run.tick(2);
        assertFalse(run.activity.running);
        assertEquals(remaining, run.service.remainingTime);
        assertTrue(shadowOf(notification()).getContentText().toString().endsWith("(pausado)"));

        Intent play = shadowOf(action("Play").actionIntent).getSavedIntent();
        run.service.onStartCommand(play, 0, 3);
        run.idle();
        assertTrue(run.activity.running);
    }

    @Test
    public void tappingTheClockPausesAndKeepsTheTime() {
        run.start(hiit());
        run.tick(3);
        long remaining = run.service.remainingTime;
        long high = run.service.workoutResume.highIntensityTime;

        // Tapping the dial is the pause control on screen.
        run.activity.findViewById(R.id.view_mostrador).performClick();
        run.tick(5);

        assertFalse(run.service.isRunning);
        assertEquals(remaining, run.service.remainingTime);
        // High-intensity time must stop too, not only the countdown.
        assertEquals(high, run.service.workoutResume.highIntensityTime);
        // The run is still in the high-intensity phase after five paused seconds.
        assertEquals(7, run.phase());
    }

    @Test
    public void lockedControlsIgnoreATapOnAStatus() {
        run.start(hiit());
        // After one tick the run sits at position 1, the value the locked tap must leave alone.
        run.tick(1);
        RecyclerView states = run.activity.findViewById(R.id.recyclerView_estados);

        // Each click on the lock card toggles it, so the second click below unlocks.
        run.activity.findViewById(R.id.cardView_lock).performClick();
        assertTrue(run.activity.locked);
        states.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearLayout_root).performClick();
        // While locked, a tap on status row 2 changes nothing.
        assertEquals(1, run.service.currentPosition);

        run.activity.findViewById(R.id.cardView_lock).performClick();
        states.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearLayout_root).performClick();
        // Once unlocked, the same tap moves both the service and the screen to row 2.
        assertEquals(2, run.service.currentPosition);
        assertEquals(2, run.activity.currentPosition);
    }

    @Test
    public void statsSheetShowsTheTimeOfEachInterval() {
        run.start(hiit());
        run.tick(5);
        run.activity.findViewById(R.id.view_bottom_sheet_estatisticas_up).performClick();
        // One second of clock lets the stats sheet finish opening.
        run.idleFor(1);

        ViewGroup toggle = run.activity.findViewById(R.id.sekizbit_switch);
        // Child 1 of the switch is the intervals option; the test checks its label before clicking
        // it.
        assertEquals(run.app.getString(R.string.intervalos), ((TextView) toggle.getChildAt(1)).getText().toString());
        toggle.getChildAt(1).performClick();
        run.idle();

        RecyclerView stats = run.activity.findViewById(R.id.recyclerView_estatisticas_gerais);
        // Two rows, one per interval in hiit().
        assertEquals(2, stats.getAdapter().getItemCount());
        View first = stats.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Intervalo 1", ((TextView) first.findViewById(R.id.textView_nome_bloco)).getText().toString());
        // valor1 and valor2 hold the interval's high and low times in ms: 2000 and 1000.
        assertEquals(2000, run.activity.sections.get(0).valor1);
        assertEquals(1000, run.activity.sections.get(0).valor2);
    }

    @Test
    public void backClosesTheOpenSheetFirstThenAsksBeforeLeaving() {
        run.start(hiit());
        run.tick(2);
        run.activity.findViewById(R.id.view_bottom_sheet_finalizar_up).performClick();
        run.idleFor(1);

        // With a sheet expanded, the first back press only collapses it.
        run.activity.onBackPressed();
        run.idleFor(1);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, run.activity.workoutSheet.sheetBehavior.getState());
        assertFalse(run.activity.isFinishing());

        // The second back press asks for confirmation; its positive button leaves and stops the
        // service.
        run.activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle();
        assertTrue(run.activity.isFinishing());
        assertTrue(run.service.isStopped);
    }

    /** Taps a row in the open alert-sound picker and presses its Save button. */
    private void pickSound(ConfiguracaoTreinoActivity settings, int sound) {
        // The picker is found by its fragment tag, so it is also found after the settings screen
        // is recreated.
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DialogSelecionarAlerta");
        RecyclerView sounds = dialog.getDialog().findViewById(R.id.recyclerView);
        // The argument is an adapter position, and that row must already be laid out for
        // findViewHolderForAdapterPosition to return it.
        sounds.findViewHolderForAdapterPosition(sound).itemView.performClick();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle();
    }

    @Test
    public void alertSettingsFromTheTimerPersistAndReachTheRunningService() {
        run.start(hiit());
        run.tick(2);
        run.activity.findViewById(R.id.view_configuracoes).performClick();
        // The timer passes workout type 1 to settings, which decides which alerts the screen
        // edits.
        Intent settingsIntent = shadowOf(run.app).getNextStartedActivity();
        assertEquals(1, settingsIntent.getIntExtra("tipoTreino", 0));

        // The settings screen is built from the exact intent the timer started, so it gets the
        // same extras.
        ConfiguracaoTreinoActivity settings = Robolectric.buildActivity(ConfiguracaoTreinoActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.view_vibrar).performClick();
        run.idleFor(1);

        settings.findViewById(R.id.view_alta_intensidade).performClick();
        run.idle();
        pickSound(settings, 5);

        // Both database reads see vibrar false and sound 5.
        assertFalse(new DatabaseHelper(run.app).getConfiguracaoTreino().vibrar);
        assertEquals(5, new DatabaseHelper(run.app).getConfiguracaoTreino().hiitAlertaAltaIntensidade);
        // The running service's sound handler must get the same values, so the change reaches a
        // workout already in progress.
        assertFalse(run.service.soundHandler.settings.vibrar);
        assertEquals(5, run.service.soundHandler.settings.hiitAlertaAltaIntensidade);
    }

    @Test
    public void aSoundPickedAfterTheSettingsScreenIsRecreatedIsStillSaved() {
        Intent intent = new Intent(run.app, ConfiguracaoTreinoActivity.class).putExtra("tipoTreino", 1);
        ActivityController<ConfiguracaoTreinoActivity> screen = Robolectric.buildActivity(ConfiguracaoTreinoActivity.class, intent).setup();
        screen.get().findViewById(R.id.view_alta_intensidade).performClick();
        run.idle();
        // Recreating the screen while the picker is open rebuilds both the activity and the dialog
        // fragment; the pick is then made in the new ones.
        ConfiguracaoTreinoActivity settings = screen.recreate().get();
        run.idle();
        pickSound(settings, 5);

        assertEquals(5, new DatabaseHelper(run.app).getConfiguracaoTreino().hiitAlertaAltaIntensidade);
        // The label on the recreated screen shows the name of sound 5 from TimerUtils.
        assertEquals(TimerUtils.getSoundNames().get(5), settings.textAlertaAltaIntensidade.getText().toString());
    }

    @Test
    public void aSavedWorkoutRunsItsStoredBlocksUntilTheWeeklyLimit() {
        // Sets the Remote Config limit that close() clears afterwards.
        limits(true, 1, 0);
        DatabaseHelper db = new DatabaseHelper(run.app);
        ParametrosTreinoPersonalizado treino = new ParametrosTreinoPersonalizado("", "Tiros", "",
                ParametrosTreinoPersonalizado.TIPO_TREINO_HIIT, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0);
        db.saveTreino(treino);
        // One block holds two statuses, phase 7 for 20000 ms and phase 8 for 10000 ms, so the run
        // is built from stored rows, not from HiitParams.
        String bloco = db.saveBlocoStatus(new BlocoStatus("", treino.getId(), 0, "", BlocoStatus.TIPO_BLOCO_PADRAO, ""));
        db.saveStatus(new Status("", bloco, 0, 7, "Forte", 9, 20000));
        db.saveStatus(new Status("", bloco, 1, 8, "Leve", 2, 10000));

        TimerActivity.startCustomWorkout(run.app, treino);
        // The params the app put in the start intent are handed to TimerRun, so the run gets what
        // startCustomWorkout produced.
        run.start(shadowOf(run.app).getNextStartedActivity().getSerializableExtra("parametrosTreino"));
        run.tick(1);
        assertEquals(7, run.phase());
        assertEquals("Intervalo 1", run.activity.sectionTitle.getText().toString());
        // The run's item list holds four entries built from the stored block.
        assertEquals(4, run.activity.workoutItems.size());

        TimerActivity.startCustomWorkout(run.app, treino);
        // Within the limit, a second start of the same workout opens LimiteTreinoActivity instead
        // of the timer.
        assertEquals(LimiteTreinoActivity.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAWatchTheWorkoutCanBeSentToIt() {
        // With this flag set, the screen opens without starting the workout service on the phone.
        run.app.getSharedPreferences("Configuracao de Conexao", Context.MODE_PRIVATE).edit().putBoolean("wearConnected", true).apply();
        run.open(TimerActivity.newIntent(run.app, hiit()));
        // This drains every started service intent; none may carry parametrosTreino.
        for (Intent started; (started = shadowOf(run.app).getNextStartedService()) != null; )
            assertFalse(started.hasExtra("parametrosTreino"));

        final byte[] noWorkoutOnWatch = MessageDecoder.toBytes(0x11);
        // A watch reply is simulated by calling onMessageReceived directly with a MessageEvent on
        // the wear message path.
        run.activity.onMessageReceived(new MessageEvent() {
            public String getPath() { return "/message-from-wear"; }
            public byte[] getData() { return noWorkoutOnWatch; }
        });
        run.idle();
        // The reply opens a dialog found by the tag "TAG"; its wear option sends the workout.
        DialogFragment dialog = (DialogFragment) run.activity.getSupportFragmentManager().findFragmentByTag("TAG");
        dialog.getDialog().findViewById(R.id.view_wear).performClick();
        run.idle();

        assertTrue(run.activity.isFinishing());
        Map<String, Object> sent = SentDataItems.dataMap(run.app, "/data-path", "paramObjectDataMap");
        // The sent data map repeats hiit()'s values as longs: 2 repetitions, 2000 ms high, 1000 ms
        // cool-down.
        assertEquals(1, sent.get("typeDataMap"));
        assertEquals(2L, sent.get("nRepeticoes"));
        assertEquals(2000L, sent.get("tempoAltaIntensidade"));
        assertEquals(1000L, sent.get("tempoDesaquecimento"));
    }
}
