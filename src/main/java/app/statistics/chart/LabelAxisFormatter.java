/*
 * Labels a chart axis with phase names: the value, truncated to an int, indexes
 * host.firstBarLabels, and that phase code picks a string resource.
 */
package app.statistics.chart;

import timer.data.TimerUtils;

public class LabelAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final StatisticsChartAdapter host;

    public LabelAxisFormatter(StatisticsChartAdapter host) {
        this.host = host;
    }

    @Override
    public String getFormattedValue(float value) {
        int phaseValue = host.firstBarLabels.get((int) value);
        return host.context.getResources().getString(TimerUtils.getPhaseStringRes(phaseValue));
    }
}
