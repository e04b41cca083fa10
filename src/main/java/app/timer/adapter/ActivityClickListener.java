/*
 * Click listener that ends the timer by calling exitTimer on its activity, whichever view was
 * tapped.
 */
package app.timer.adapter;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class ActivityClickListener implements View.OnClickListener {
    public final TimerActivity activity;

    public ActivityClickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitTimer();
    }
}
