/*
 * Dialog button handler that only closes the dialog, leaving the workout and the database
 * untouched.
 */
package app.workout.finished.ui;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {

    public CancelListener(FinishedWorkoutFragment fragment) {
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
