/*
 * Drives RealTimeWorkoutService directly. start builds the service, swaps in a fresh single-thread
 * scheduler and sends the workout params through onStartCommand under "parametrosTreino", after
 * which statusList holds the phases. tick runs ServiceTickTask by hand so that each call stands
 * for one second, and the tests then read workoutResume, currentPosition and remainingTime. One
 * test keeps the service's own scheduling to check that ticks come about once a second. The @After
 * step shuts down whichever scheduler the service holds.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.galdevik.timer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.alerts.ServiceTickTask;
import timer.data.RoundParams;
import timer.data.HiitParams;
import timer.data.CircuitParams;
import timer.data.WorkoutItem;

/**
 * The service on its own: the phases it builds from the params and what each 1 s tick counts.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeWorkoutServiceTest {

    private RealTimeWorkoutService service;

    private RealTimeWorkoutService start(Serializable params) {
        // Each media source reports a 300 ms duration so the shadow MediaPlayer can prepare the
        // service's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        service = Robolectric.buildService(RealTimeWorkoutService.class).create().get();
        // ticks are run by the test, not by the service's own thread pool
        service.scheduler = Executors.newSingleThreadScheduledExecutor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeWorkoutService.class);
        intent.putExtra("parametrosTreino", params);
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    private void tick(int seconds) {
        // Each run is one tick on the test thread, so the results do not depend on timing.
        for (int i = 0; i < seconds; i++)
            new ServiceTickTask(service).run();
    }

    @After
    public void close() {
        service.scheduler.shutdownNow();
    }

    @Test
    public void circuitPhasesRunByCycleBetweenWarmupAndCooldown() {
        // 2 exercises x 2 cycles of prepare/exercise/rest, 60 s warm-up, untimed cool-down
        start(new CircuitParams(2, 2, 5000, 1, 30000, 2, 10000, 3, 60000, 4, -1, 5));

        List<Integer> phases = new ArrayList<>();
        for (WorkoutItem item : service.statusList)
            phases.add(item.phase);
        // Example: indices 0 and 1 hold phases 3 and 5, indices 2 to 13 hold four blocks of 0, 1,
        // 2 (2 exercises × 2 cycles), and the list ends with 6 and 4.
        assertEquals(List.of(3, 5, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 6, 4), phases);
        assertEquals(2, service.sectionList.size());
        // Index 11 starts the fourth 0, 1, 2 block and carries series number 2.
        assertEquals(2, service.statusList.get(11).seriesNumber);
        // Index 14 is the phase-6 item, built from the -1 time, and it counts up.
        assertTrue(service.statusList.get(14).countUp);
    }

    @Test
    public void eachTickCountsInThePhaseOfTheCurrentItem() {
        // one round: 2 s round, 1 s stop, 1 s warm-up, no cool-down
        start(new RoundParams(1, 2000, 7, 1000, 8, 1000, 6, 0, 5));
        // Trace: the first tick leaves the start item, then 1 s of warm-up, 2 s of round and 1 s
        // of stop use the other four ticks, leaving the phase-4 item current.
        tick(5);

        assertEquals(1000, service.workoutResume.warmupTime);
        assertEquals(6, service.workoutResume.warmupColor);
        assertEquals(2000, service.workoutResume.roundTime);
        assertEquals(7, service.workoutResume.roundColor);
        assertEquals(1000, service.workoutResume.stopTime);
        assertEquals(8, service.workoutResume.stopColor);
        // The summary holds -1 for the cool-down although the params gave 0.
        assertEquals(-1, service.workoutResume.cooldownTime);
        assertEquals(3, service.workoutResume.workoutType);
        assertEquals("Treino rápido: Round", service.workoutResume.workoutName);
        assertEquals(4, service.statusList.get(service.currentPosition).phase);
    }

    @Test
    public void anUntimedPhaseCountsUpUntilTheUserAdvances() {
        // high intensity with no set time
        start(new HiitParams(1, -1, 9, 5000, 2, 0, 13, 0, 5));
        // The first tick moves to item 1, and the other three count up 3000 ms there.
        tick(4);

        assertEquals(1, service.currentPosition);
        assertEquals(3000, service.remainingTime);
        assertEquals(3000, service.statusList.get(1).elapsedMillis);

        Intent advance = new Intent(RuntimeEnvironment.getApplication(), RealTimeWorkoutService.class);
        advance.putExtra("notificationAction", "AVANCAR");
        // "AVANCAR" sent as a notification action moves past the untimed item and records its 3000
        // ms as high-intensity time; the test expects 4999 ms remaining on the phase-8 item.
        service.onStartCommand(advance, 0, 2);
        assertEquals(8, service.statusList.get(service.currentPosition).phase);
        assertEquals(3000, service.workoutResume.highIntensityTime);
        assertEquals(4999, service.remainingTime);
    }

    @Test
    public void theLastThreeSecondsBeepWhileTheFinalBeepsSwitchIsOn() {
        // one interval of 4 s high intensity
        start(new HiitParams(1, 4000, 9, 0, 2, 0, 13, 0, 5));
        // Sounds started after this report 1.5 s, so the alert is still playing when the first
        // beep comes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        tick(1);
        // its 1.5 s alert still plays at the first beep; the player refuses calls in the wrong
        // state, as a device's does
        shadowOf(service.soundHandler.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Three of the four seconds are expected to beep.
        assertEquals(3, beepsIn(4));

        service.soundHandler.settings.tocarBeepsFinais = false;
        // Restarts at item 1 with the final beeps switched off, so no beeps are expected.
        service.jumpToStatus(1);
        assertEquals(0, beepsIn(4));
    }

    /**
     * A beep is counted only when a tick plus one second of looper time leaves a new MediaPlayer
     * whose source is the short beep; a sound that reuses the same player is not counted.
     */
    private int beepsIn(int seconds) {
        int beeps = 0;
        for (int i = 0; i < seconds; i++) {
            MediaPlayer before = service.soundHandler.player;
            tick(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MediaPlayer now = service.soundHandler.player;
            if (now != before && shadowOf(now).getSourceResId() == R.raw.sound_00_short_beep_1)
                beeps++;
        }
        return beeps;
    }

    @Test
    public void theServiceTicksOnItsOwnOnceASecond() throws InterruptedException {
        // Unlike start, this keeps the service's own scheduler, so the ticks come from it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        service = Robolectric.buildService(RealTimeWorkoutService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeWorkoutService.class);
        // 1 s warm-up before one interval of 5 s high intensity
        intent.putExtra("parametrosTreino", new HiitParams(1, 5000, 9, 0, 2, 1000, 13, 0, 5));
        long started = System.nanoTime();
        service.onStartCommand(intent, 0, 1);

        // its first tick leaves "Início" at once; the next one counts the warm-up's second
        while (service.statusList.get(service.currentPosition).phase != 7 && System.nanoTime() - started < 5_000_000_000L)
            Thread.sleep(10);
        // The wait above gives up after 5 s (5 000 000 000 ns), so this assertion fails rather
        // than hangs if phase 7 never comes.
        assertEquals(7, service.statusList.get(service.currentPosition).phase);
        assertEquals(1000, service.workoutResume.warmupTime);
        // At least 0.9 s must have passed, which shows the warm-up second was not counted at once.
        assertTrue(System.nanoTime() - started >= 900_000_000L);
    }
}
