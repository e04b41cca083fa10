/*
 * On click, calls StatisticsFragment.openCompareDialog with the stored fragment and index 1; the
 * RangeStart classes pass 0 instead.
 */
package app.statistics;

import android.view.View;

public class RangeEndClickListener implements View.OnClickListener{

    public final StatisticsFragment chart;

    public RangeEndClickListener(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsFragment.openCompareDialog(this.chart, 1);
    }
}
