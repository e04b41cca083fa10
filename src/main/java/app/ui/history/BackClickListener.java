package app.ui.history;

import android.view.View;

/**
 * Handles the back button click in the History screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final HistoryFragment host;

    public BackClickListener(HistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Behaves the same as pressing the system back button.
        host.getActivity().onBackPressed();
    }
}
