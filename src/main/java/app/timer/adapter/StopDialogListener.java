/*
 * Dialog button listener that ends the timer through exitTimer on its activity and then dismisses
 * the dialog, in that order.
 */
package app.timer.adapter;

import android.content.DialogInterface;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class StopDialogListener implements DialogInterface.OnClickListener {
    public final TimerActivity activity;

    public StopDialogListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.activity.exitTimer();
        dialog.dismiss();
    }
}
