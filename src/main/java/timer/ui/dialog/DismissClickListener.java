package timer.ui.dialog;

import android.view.View;

import com.galdevik.timer.MainActivity;

/**
 * Reports the exit choice before dismissing the dialog; a listener that is not a MainActivity
 * fails the cast.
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
            ((MainActivity) localListener).handleExitChoice(true);
        }
        owner.dismiss();
    }
}
