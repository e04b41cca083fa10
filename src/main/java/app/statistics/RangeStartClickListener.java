/*
 * On click, calls StatisticsFragment.openCompareDialog with the stored fragment and index 0, the
 * same call RangeStartClickHandler makes.
 */
package app.statistics;

import android.view.View;

public class RangeStartClickListener implements View.OnClickListener {

    public final StatisticsFragment chart;

    public RangeStartClickListener(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsFragment.openCompareDialog(this.chart, 0);
    }
}
