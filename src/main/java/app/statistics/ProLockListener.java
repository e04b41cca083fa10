/*
 * Sends a click on a locked comparison row to openLandingPage by casting the adapter's listener to
 * StatisticsFragment; a null listener makes the click do nothing.
 */
package app.statistics;

import android.view.View;

public class ProLockListener implements View.OnClickListener {

    public final ComparisonAdapter adapter;

    public ProLockListener(ComparisonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ComparisonAdapter.ComparisonListener listener = this.adapter.listener;
        if (listener != null) {
            ((StatisticsFragment) listener).openLandingPage();
        }
    }
}
