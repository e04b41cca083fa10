/*
 * Click handler for the locked third value; it forwards to the adapter's listener, and does
 * nothing while that listener is null.
 */
package app.statistics.chart;

import android.view.View;

public class LockedValueCClickListener implements View.OnClickListener {

    public final StatisticsAdapter adapter;

    public LockedValueCClickListener(StatisticsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onLockedClick();
    }
}
