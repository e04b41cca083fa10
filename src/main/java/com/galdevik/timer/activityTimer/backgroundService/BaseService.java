/*
 * Keeps the process awake and visible while background work runs. onCreate takes a partial wake
 * lock, registers a high-importance notification channel and posts a notification that opens
 * TimerActivity when tapped. onStartCommand then promotes the service to the foreground using that
 * same notification and id, and onDestroy releases the lock and removes the notification. The
 * public fields carry this shared state between the lifecycle callbacks, and vibrate gives haptic
 * cues to any caller.
 */
package com.galdevik.timer.activityTimer.backgroundService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import b.f.b.g_2;
import b.f.c.a_2;

import com.galdevik.timer.R;
import com.galdevik.timer.activityTimer.TimerActivity;

import d.e.a.e.WearUtils;

public class BaseService extends Service {
    public Vibrator vibrator;


    // Plays one of four waveform patterns selected by type (0-3), if vibration is enabled
    public void vibrate(long type) {
        if (!WearUtils.isVibrationEnabled(getContext())) {
            return;
        }
        if (vibrator == null) {
            // Fetched lazily and cached in the field, so later calls reuse it; if the system
            // returns null, the check below skips vibrating.
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Each pattern pairs timings in milliseconds with amplitudes, where amplitude 0 means off;
        // pattern0 gives three 100 ms pulses at 150 after 666 ms pauses, 2298 ms in total. A
        // repeat index of -1 plays the waveform once, and a type outside 0-3 matches no branch and
        // does nothing.
        long[] pattern0 = {666, 100, 666, 100, 666, 100};
        int[] amplitudes0 = {0, 150, 0, 150, 0, 150};

        long[] pattern1 = {100, 500};
        int[] amplitudes1 = {0, 200};

        long[] pattern2 = {0, 100};
        int[] amplitudes2 = {0, 150};

        long[] pattern3 = {100, 250, 100, 250};
        int[] amplitudes3 = {0, 150, 0, 150};

        if (null != vibrator) {
            if (type == 0)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern0, amplitudes0, -1));
            if (type == 1)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern1, amplitudes1, -1));
            if (type == 2)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern2, amplitudes2, -1));
            if (type == 3)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern3, amplitudes3, -1));
        }
    }

    public PowerManager.WakeLock wakeLock;
    public NotificationManager notificationManager;
    public NotificationChannel notificationChannel;
    public g_2 notificationBuilder;
    public Notification notification;
    public int notificationId = 1;

    @Override
    public void onCreate() {
        super.onCreate();

        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // A partial wake lock keeps the CPU running while the screen is off; the class's
            // canonical name serves as its tag.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            // held for at most one day
            wakeLock.acquire(86400000L);
        }

        String NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String channelName = "9Timer";
        notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                channelName, NotificationManager.IMPORTANCE_HIGH);

        notificationManager.createNotificationChannel(notificationChannel);
        notificationBuilder = new g_2(getContext(), NOTIFICATION_CHANNEL_ID);

        notificationBuilder.e(2, true);//swipe will not delete
        notificationBuilder.e(8, true);//alert only once
        notificationBuilder.i = 1;//high priority
        notificationBuilder.q.icon = R.drawable.ic_small_notification;
        notificationBuilder.h = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_big_notification);
        notificationBuilder.d("Treino começou");//title
        notificationBuilder.c("");//generic Text

        int colorPrimaryDark = a_2.b_2.a(this.getApplicationContext(), R.color.material_orange_500);
        notificationBuilder.n = colorPrimaryDark;

        Intent onPhoneNotificationLauch = new Intent(getContext(), TimerActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras rather than creating another.
        PendingIntent onPhoneNotificationPendingIntent = PendingIntent.getActivity(getContext(), 0, onPhoneNotificationLauch, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.g = onPhoneNotificationPendingIntent;

        // Type 2 is a single 100 ms pulse that starts at once, played before the notification is
        // posted.
        vibrate(2);

        // Posting under notificationId lets startForeground and cancel later refer to the same
        // notification.
        notification = notificationBuilder.a();
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("Constraints", "onDestroy - base service");
        // isHeld is checked because the one-day timeout may already have released the lock, and
        // releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (null != notificationManager) {
            notificationManager.cancel(notificationId);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android runs onCreate before onStartCommand, so notification is already built here;
        // running in the foreground makes the system less likely to kill the service.
        this.startForeground(notificationId, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    public Context getContext() {
        return this;
    }
}
