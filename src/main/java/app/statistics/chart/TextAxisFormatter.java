package app.statistics.chart;

public class TextAxisFormatter extends e.h.b.a.f.d_2 {
    public final StatisticsChartAdapter host;

    public TextAxisFormatter(StatisticsChartAdapter host) {
        this.host = host;
    }

    /**
     * The axis value is truncated to an index into secondBarLabels, and an index out of range
     * throws.
     */
    @Override
    public String b(float value) {
        return host.secondBarLabels.get((int) value);
    }
}
