/*
 * Closes the dialog whose button was pressed and does nothing else.
 */
package app.timer.ui.list;

public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public DismissDialogListener(TrainingListFragment fragment) {}

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
