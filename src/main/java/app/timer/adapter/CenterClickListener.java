/*
 * Click listener that scrolls the timer activity back to its current item and then shows a short
 * toast confirming the centering.
 */
package app.timer.adapter;

import android.view.View;
import android.widget.Toast;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;

public class CenterClickListener implements View.OnClickListener {
    public final TimerActivity activity;

    public CenterClickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Scrolling comes first; the toast only confirms it.
        this.activity.scrollToCurrent();

        Toast.makeText(this.activity.getApplicationContext(),
                this.activity.getString(R.string.centralizar),
                Toast.LENGTH_SHORT).show();
    }
}
