/*
 * Dismisses the dialog whose button was clicked. The constructor ignores its activity argument, so
 * the class holds no state.
 */
package app.ads;

import android.content.DialogInterface;

import com.galdevik.timer.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
