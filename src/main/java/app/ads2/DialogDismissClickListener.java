/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package app.ads2;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public DialogDismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View it) {
      this.dialog.dismiss();
   }
}
