/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The activity passed to
 * the constructor is not kept.
 */
package app.ads;

import android.content.DialogInterface;

import com.galdevik.timer.MainActivity;

public class DialogCloseListener implements DialogInterface.OnClickListener {

    public DialogCloseListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
