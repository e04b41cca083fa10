/*
 * StateAdapter listener carrying the timer activity; ItemClickListener casts back to this type to
 * reach that activity.
 */
package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class ClickTarget implements StateAdapter.StateListener {
    public final TimerActivity activity;

    public ClickTarget(TimerActivity activity) {
        this.activity = activity;
    }
}
