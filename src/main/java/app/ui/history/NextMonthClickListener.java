/*
 * Moves the host's ViewPager one page forward; the null check ignores taps before the pager
 * exists, and ViewPager clamps an index past the last page.
 */
package app.ui.history;

import android.view.View;

/**
 * Handles 'next month' button clicks.
 */
public class NextMonthClickListener implements View.OnClickListener {
    public final HistoryFragment host;

    public NextMonthClickListener(HistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.viewPager != null) {
            host.viewPager.setCurrentItem(
                    host.viewPager.getCurrentItem() + 1
            );
        }
    }
}
