/*
 * On click, calls StatisticsFragment.openCompareDialog with the stored fragment and index 1, the
 * same call RangeEndClickListener makes.
 */
package app.statistics;

import android.view.View;

public class RangeEndClickHandler implements View.OnClickListener{

    public final StatisticsFragment chart;

    public RangeEndClickHandler(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsFragment.openCompareDialog(this.chart, 1);
    }
}
