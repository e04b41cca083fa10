package timer.ui.dialog;

import android.view.View;

/**
 * Reports the exit choice to the sheet's listener before dismissing the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final SettingsDialog owner;

    public DismissClickListener(SettingsDialog ownerDialog) {
        this.owner = ownerDialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsDialog.DismissListener localListener = owner.listener;
        if (localListener != null) {
            localListener.handleExitChoice(true);
        }
        owner.dismiss();
    }
}
