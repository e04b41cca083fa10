/*
 * Passes a click on its view to StatisticsFragment.openLandingPage through the fragment reference
 * given at construction.
 */
package app.statistics;

import android.view.View;

public class ChartRefreshClickListener implements View.OnClickListener {

    public final StatisticsFragment chart;

    public ChartRefreshClickListener(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public void onClick(View v) {
        this.chart.openLandingPage();
    }
}
