/*
 * Turns a chart axis float into a duration label, truncating toward zero to long, so 90.9 becomes
 * 90.
 */
package app.statistics.chart;

import timer.data.TimerUtils;

public class DurationAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public DurationAxisFormatter(StatisticsChartAdapter host) {}

    @Override
    public String getFormattedValue(float value) {
        return TimerUtils.formatDurationLong((long) value);
    }
}
