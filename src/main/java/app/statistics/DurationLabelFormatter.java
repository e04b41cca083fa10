package app.statistics;

import com.github.mikephil.charting.formatter.ValueFormatter;
import timer.data.TimerUtils;

public class DurationLabelFormatter extends ValueFormatter {

    public DurationLabelFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 59.9f is formatted as 59.
        return TimerUtils.formatDurationLong((long) value);
    }
}
