/*
 * Runs a foreground Android service that shows an ongoing notification when created. On a worker
 * thread it then writes the signed-in Firebase user's profile to Firestore and asks CloudSync to
 * restore five named backups. Results reach the app as a local broadcast with action
 * SERVICE_RESULT. The PRECISA_LOGAR flag in the FIREBASE preferences is shared by onCreate, the
 * failure callback and a 60-second watchdog: onCreate clears it, notifySyncFailure sets it, and
 * the watchdog reports failure if the flag is still false when it ends. In the shown code, the
 * service stops itself only through notifySyncFailure.
 */
package com.galdevik.timer.Firebase.BackgroundService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;

import app.account.CloudSync;
import com.galdevik.timer.common.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class SyncBackupService extends Service implements CloudSync.SyncListener {
    /**
     * Runs as the CloudSync listener callback and from the watchdog. Setting the flag to true
     * first means a later watchdog check sees true and does not report the failure a second time.
     * commit writes synchronously, so the flag is stored before the broadcast is sent.
     */
    @Override
    public void notifySyncFailure() {
        SharedPreferences.Editor editor = getSharedPreferences("FIREBASE", MODE_PRIVATE).edit();
        editor.putBoolean("PRECISA_LOGAR", true);
        editor.commit();

        Intent intent = new Intent("SERVICE_RESULT");
        intent.putExtra("SYNC_RESULT", "SYNC_FAILURE");
        // broadcastManager is assigned in onCreate before CloudSync is created, so it is non-null
        // whenever CloudSync can call back.
        broadcastManager.sendBroadcast(intent);

        stopSelf();
    }

    /**
     * Has no members, so a bound client gets only a handle and cannot call into the service.
     */
    public class LocalBinder extends Binder {
    }

    public final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public NotificationCompat.Builder notificationBuilder;
    public NotificationChannel notificationChannel;
    public NotificationManager notificationManager;
    public LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26. Older versions build without a channel id,
        // which NotificationCompat ignores there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "ID";
            String channel_name = "Name";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel(channel_id, channel_name, importance);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_small_notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_big_notification));
        notificationBuilder.setContentTitle(getString(R.string.sincronizar_dados) + "...");
        notificationBuilder.setContentText(getString(R.string.aguarde));

        // Priority applies only below API 26. From API 26 the channel's IMPORTANCE_HIGH decides
        // instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);

        Intent resultIntent = new Intent(this, MainActivity.class);

        PendingIntent resultPendingIntent;
        // FLAG_IMMUTABLE exists from API 23, hence the version split. FLAG_UPDATE_CURRENT replaces
        // the extras of any existing matching PendingIntent with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        notificationBuilder.setContentIntent(resultPendingIntent);

        // A foreground service must post its notification here, and the id must not be 0.
        startForeground(1, notificationBuilder.build());

        broadcastManager = LocalBroadcastManager.getInstance(this);
        CloudSync cloudSync = new CloudSync(this);
        cloudSync.listener = this;
        // Cleared until the sync or a failure sets it again, so the watchdog below fires only for a
        // sync that never ended.
        getSharedPreferences("FIREBASE", MODE_PRIVATE).edit().putBoolean("PRECISA_LOGAR", false).commit();

        // Keeps the Firebase calls off the main thread. With no signed-in user nothing starts, and
        // only the watchdog can end the service.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser != null) {

                    // SALVAR DADOS DO USUARIO
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user != null) {
                        String user_id = user.getUid();

                        // Falls back to an empty string because the profile may have no photo URL.
                        String photo_path = "";
                        if (user.getPhotoUrl() != null)
                            photo_path = user.getPhotoUrl().toString();

                        UserInfo userInfo = new UserInfo(
                                user_id,
                                user.getDisplayName(),
                                "_",
                                user.getEmail(),
                                photo_path,
                                Calendar.getInstance().getTimeInMillis()
                        );

                        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                        CollectionReference user_info = firestore.collection("user_info");
                        DocumentReference documentReference = user_info.document(user_id);
                        // Replaces the whole document keyed by the user id. The returned task is
                        // not awaited, so the sync below starts without waiting for this write.
                        documentReference.set(userInfo);
                    }

                    // SINCRONIZAR DADOS DA CONTA DO USUARIO
                    String user_id = firebaseUser.getUid();

                    ArrayList<String> bkps_path = new ArrayList<>();
                    bkps_path.add("BlocoStatus");
                    bkps_path.add("Status");
                    bkps_path.add("TreinoFinalizado");
                    bkps_path.add("BlocoTreinoFinalizado");
                    bkps_path.add("Treino");

                    // Passes the five backup names above in this order, together with the user id.
                    cloudSync.syncFromCloud(bkps_path, user_id);
                }
            }
        });
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();

        // Created on the main thread in onCreate, so onFinish runs there after 60 seconds. The
        // one-second ticks do nothing.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // CHECAR SE EXISTIR SHARED PREFERENCES
                boolean res = false;

                try {
                    SharedPreferences sharedPreferences = SyncBackupService.this.getSharedPreferences("FIREBASE", MODE_PRIVATE);
                    // Defaults to true, so a missing key counts as no failure.
                    res = sharedPreferences.getBoolean("PRECISA_LOGAR", true);
                } catch (NullPointerException e) {
                }

                // For example, if nothing has written the flag 60 seconds after onCreate cleared
                // it, res is false and the failure path runs. A NullPointerException in the try
                // also leaves res false.
                if (!res) {
                    notifySyncFailure();
                }
            }
        }.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // intents are pending.
        return START_NOT_STICKY;
    }
}
