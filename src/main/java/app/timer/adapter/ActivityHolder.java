/*
 * Holds a timer activity as a TimerAdapter.TimerHost and adds no behaviour of its own.
 */
package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class ActivityHolder implements TimerAdapter.TimerHost {
    public final TimerActivity activity;

    public ActivityHolder(TimerActivity activity) {
        this.activity = activity;
    }
}
