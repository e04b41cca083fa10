/*
 * Closes the dialog whose button was clicked; the activity passed to the constructor is not kept
 * or used.
 */
package app.landing;

import android.content.DialogInterface;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(LandingPage_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
