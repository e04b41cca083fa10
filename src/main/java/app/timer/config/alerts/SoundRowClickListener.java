/*
 * Handles a click on one row of the sound list. It maps the row index to a raw sound resource,
 * plays a preview through the dialog's shared player, and then moves the check mark from the old
 * row to the new one. The listener must be the AlertSoundDialogFragment that built the adapter,
 * because the method reaches that fragment's player, adapter and selectedSound.
 */
package app.timer.config.alerts;

import android.media.MediaPlayer;
import android.view.View;

import com.galdevik.timer.R;

public class SoundRowClickListener implements View.OnClickListener {
    public final SoundListAdapter adapter;
    public final int soundIndex;

    public SoundRowClickListener(SoundListAdapter adapter, int soundIndex) {
        this.adapter = adapter;
        this.soundIndex = soundIndex;
    }

    @Override
    public void onClick(View v) {
        SoundListAdapter.OnSoundSelectedListener listener = adapter.listener;
        if (listener != null) {
            int index = soundIndex;
            // Holds because the fragment passes itself as the listener when it creates the
            // adapter; any other listener type throws ClassCastException here.
            AlertSoundDialogFragment fragment = (AlertSoundDialogFragment) listener;
            int soundRes;
            // Index n plays the (n+1)th sound file; for example, index 4 gives
            // R.raw.sound_05_machine_beep. Indexes outside 0–9 get -1.
            switch (index) {
                case 0:
                    soundRes = R.raw.sound_01_alert_tone;
                    break;
                case 1:
                    soundRes = R.raw.sound_02_cool_tone;
                    break;
                case 2:
                    soundRes = R.raw.sound_03_ding_ding_ding;
                    break;
                case 3:
                    soundRes = R.raw.sound_04_notification;
                    break;
                case 4:
                    soundRes = R.raw.sound_05_machine_beep;
                    break;
                case 5:
                    soundRes = R.raw.sound_06_musical;
                    break;
                case 6:
                    soundRes = R.raw.sound_07_guitar;
                    break;
                case 7:
                    soundRes = R.raw.sound_08_marimba;
                    break;
                case 8:
                    soundRes = R.raw.sound_09_whistle;
                    break;
                case 9:
                    soundRes = R.raw.sound_10_cat;
                    break;
                default:
                    // Android resource ids are positive, so -1 fails the check below; there is no
                    // preview, but the selection still moves.
                    soundRes = -1;
                    break;
            }
            // Preview the chosen sound, stopping any one still playing
            if (soundRes > 0) {
                try {
                    MediaPlayer current = fragment.player;
                    if (current != null) {
                        if (current.isPlaying()) {
                            fragment.player.stop();
                        }
                        // The old player is released before the field is replaced, so each new
                        // preview leaves at most one player held.
                        fragment.player.release();
                    }
                    (fragment.player = MediaPlayer.create(fragment.getContext(), soundRes)).start();
                } catch (Exception e) {
                    // MediaPlayer.create returns null when it fails, and the start call on null
                    // then lands here; the exception is printed and the selection still updates.
                    e.printStackTrace();
                }
            }
            SoundListAdapter fragmentAdapter = fragment.adapter;
            fragmentAdapter.selectedIndex = index;
            // This must run before selectedSound is overwritten below. For example, with
            // selectedSound 2 and a click on row 5, row 2 redraws unchecked and row 5 redraws
            // checked; swapping the order would leave row 2 still checked.
            fragmentAdapter.notifyItemChanged(fragment.selectedSound);
            fragment.adapter.notifyItemChanged(index);
            fragment.selectedSound = index;
        }
    }
}
