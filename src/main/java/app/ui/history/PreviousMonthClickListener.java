/*
 * Moves the host's ViewPager one page back; the null check ignores taps before the pager exists,
 * and ViewPager clamps an index below zero to the first page.
 */
package app.ui.history;

import android.view.View;

/**
 * Handles 'previous month' button clicks.
 */
public class PreviousMonthClickListener implements View.OnClickListener {
    public final HistoryFragment host;

    public PreviousMonthClickListener(HistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.viewPager != null) {
            host.viewPager.setCurrentItem(
                    host.viewPager.getCurrentItem() - 1
            );
        }
    }
}
