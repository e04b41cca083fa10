package com.galdevik.timer.ActivityTreinoEmExecucao;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.Serializable;
import java.time.Duration;
import java.util.concurrent.Executors;

import app.alerts.ServiceTickTask;

/**
 * A workout started the way the app starts it: TimerActivity from its own intent, which starts and
 * binds RealTimeWorkoutService. The service's 1 s ServiceTickTask is run by the test, one per
 * second of the Robolectric clock, instead of on the service's thread pool.
 */
final class TimerRun {
    final Application app = RuntimeEnvironment.getApplication();
    final RealTimeWorkoutService service;
    TimerActivity activity;
    ActivityController<TimerActivity> controller;

    TimerRun() {
        // lets MediaPlayer.create return a player for the app's raw sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        service = Robolectric.buildService(RealTimeWorkoutService.class).create().get();
        // A scheduler already present keeps onStartCommand from starting its own tick thread.
        service.scheduler = Executors.newSingleThreadScheduledExecutor();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RealTimeWorkoutService.class), service.onBind(null));
    }

    /** Opens the timer screen with the params and hands the service the intent it was started with. */
    TimerRun start(Serializable params) {
        open(TimerActivity.newIntent(app, params));
        // the first service intent is the start with the params; binding records a second one
        Intent started = shadowOf(app).getNextStartedService();
        service.onStartCommand(started, 0, 1);
        idle();
        return this;
    }

    TimerActivity open(Intent intent) {
        controller = Robolectric.buildActivity(TimerActivity.class, intent).setup();
        return activity = controller.get();
    }

    void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            new ServiceTickTask(service).run();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    void idle() {
        shadowOf(getMainLooper()).idle();
    }

    void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    int phase() {
        return activity.workoutItems.get(activity.currentPosition).phase;
    }

    /** Stops the screen so its receiver leaves LocalBroadcastManager, which outlives the test. */
    void close() {
        if (controller != null)
            controller.pause().stop().destroy();
        service.scheduler.shutdownNow();
    }
}
