/*
 * On click, calls StatisticsFragment.openCompareDialog with the stored fragment and index 0, while
 * the RangeEnd classes pass 1.
 */
package app.statistics;

import android.view.View;

public class RangeStartClickHandler implements View.OnClickListener {

    public final StatisticsFragment chart;

    public RangeStartClickHandler(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsFragment.openCompareDialog(this.chart, 0);
    }
}
