/*
 * Dialog button listener that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.timer.adapter;

import android.content.DialogInterface;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(TimerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
