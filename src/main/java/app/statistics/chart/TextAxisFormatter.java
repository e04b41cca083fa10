/*
 * Labels a chart axis by truncating the value to an int and returning that entry of
 * host.secondBarLabels.
 */
package app.statistics.chart;

public class TextAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final StatisticsChartAdapter host;

    public TextAxisFormatter(StatisticsChartAdapter host) {
        this.host = host;
    }

    @Override
    public String getFormattedValue(float value) {
        return host.secondBarLabels.get((int) value);
    }
}
