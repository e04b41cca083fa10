package app.statistics.chart;

import timer.data.TimerUtils;

public class TimeAxisFormatter extends e.h.b.a.f.d_2 {
    public TimeAxisFormatter(StatisticsChartAdapter host) {}

    /**
     * The fractional part is dropped before the value is formatted as a duration. The host is
     * ignored.
     */
    @Override
    public String b(float value) {
        return TimerUtils.formatDurationLong((long) value);
    }
}
