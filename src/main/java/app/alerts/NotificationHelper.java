/*
 * Updates one ongoing notification, posted under id 101, whose title, text and action buttons
 * follow the timer's state. The manager, builder and the four actions are public fields that must
 * be set before update is called; until notificationManager is set, update does nothing.
 */
package app.alerts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public NotificationChannel channel;
    public Context context;
    public PowerManager.WakeLock wakeLock;

    /**
     * -1 means no action set has been added yet, so the first update with mode 0, 1 or 2 always
     * builds one.
     */
    public int mode = -1;

    public NotificationCompat.Action pauseAction = null;
    public NotificationCompat.Action playAction = null;
    public NotificationCompat.Action advanceAction = null;
    public NotificationCompat.Action finishAction = null;

    public NotificationHelper(Context context){
        this.context = context;
    }

    public final void clearActions() {
        builder.mActions.clear();
    }

    public void update(String title, String message, int newMode){

        if (notificationManager != null){

            if (!title.equals(""))builder.setContentTitle(title);
            if (!message.equals(""))builder.setContentText(message);

            // Actions are rebuilt only when the mode changes; a newMode other than 0, 1 or 2, or
            // the same mode again, keeps the current buttons.
            if (newMode == 2 && mode != 2){
                mode = 2;
                clearActions();

                builder.addAction(finishAction);
            }
            else if (newMode == 0 && mode != 0){
                mode = 0;
                clearActions();

                builder.addAction(pauseAction);
                builder.addAction(advanceAction);
            }
            else if (newMode == 1 && mode != 1){
                mode = 1;
                clearActions();

                builder.addAction(playAction);
                builder.addAction(advanceAction);
            }

            notificationManager.notify(101, builder.build());
        }
    }
}
