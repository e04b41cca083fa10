package app.statistics;

import com.github.mikephil.charting.formatter.ValueFormatter;
import timer.data.TimerUtils;

public class DurationValueFormatter extends ValueFormatter {

    public DurationValueFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 1500.9f is formatted as 1500.
        return TimerUtils.formatDurationLong((long) value);
    }
}
