package app.statistics;

import com.github.mikephil.charting.formatter.ValueFormatter;
import timer.data.TimerUtils;

public class PositiveDurationFormatter extends ValueFormatter {

    public PositiveDurationFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor, ou vazio se não for positivo.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String getFormattedValue(float value) {
        // Zero and negative values get an empty label. Positive values are truncated, so 0.5f
        // formats as 0.
        if (value > 0) {
            return TimerUtils.formatDurationLong((long) value);
        }
        else {
            return "";
        }
    }
}
