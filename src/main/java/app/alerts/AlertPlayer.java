/*
 * Gives a short alert on demand: each playSound call may vibrate for 40 ms and may play one of ten
 * bundled sounds, each part gated by its own flag in the shared AlertSettings, read anew on every
 * call. The vibrator is fetched once and kept; the media player is kept between calls so the next
 * call can stop and release it first.
 */
package app.alerts;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.galdevik.timer.R;

public class AlertPlayer {

    public Context context;
    public AlertSettings settings;
    /**
     * Last created player, or null before the first sound.
     */
    public MediaPlayer player = null;
    public Vibrator vibrator = null;

    public AlertPlayer(Context context, AlertSettings settings){
        this.settings = settings;
        this.context = context;
    }

    public void playSound(int index){

        if(settings.vibrar){

            // Fetched on the first vibrating call, then reused.
            if (vibrator == null){
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }

            try {
                // API 26 and later get a one-shot 40 ms effect; older devices use pattern {0, 40}:
                // no delay, 40 ms on, and repeat index -1 plays it once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(new long[]{0, 40}, -1);
                }
            } catch (NullPointerException e) {
                // no vibrator available
            }
        }

        if(settings.tocarAlerta) {

            int soundID = -1;

            switch (index) {
                case 0:
                    soundID = R.raw.sound_01_alert_tone;
                    break;
                case 1:
                    soundID = R.raw.sound_02_cool_tone;
                    break;
                case 2:
                    soundID = R.raw.sound_03_ding_ding_ding;
                    break;
                case 3:
                    soundID = R.raw.sound_04_notification;
                    break;
                case 4:
                    soundID = R.raw.sound_05_machine_beep;
                    break;
                case 5:
                    soundID = R.raw.sound_06_musical;
                    break;
                case 6:
                    soundID = R.raw.sound_07_guitar;
                    break;
                case 7:
                    soundID = R.raw.sound_08_marimba;
                    break;
                case 8:
                    soundID = R.raw.sound_09_whistle;
                    break;
                case 9:
                    soundID = R.raw.sound_10_cat;
                    break;
                default:
                    break;
            }

            // Indexes 0 to 9 pick a raw resource; any other index keeps -1, so no sound plays and
            // the previous player is left untouched.
            if (soundID > 0) {
                try {
                    // A player that is still playing is stopped, and any earlier player is
                    // released before a new one takes its place.
                    if (player != null) {
                        if (player.isPlaying()){
                            player.stop();
                        }
                        player.release();
                        player = null;
                    }

                    // If create fails and returns null, the next call throws, and the catch below
                    // only prints it.
                    player = MediaPlayer.create(context.getApplicationContext(), soundID);
                    player.setVolume(1.0f, 1.0f);
                    player.start();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
