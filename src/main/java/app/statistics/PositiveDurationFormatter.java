package app.statistics;

import e.h.b.a.f.d_2;
import timer.data.TimerUtils;

public class PositiveDurationFormatter extends d_2 {

    public PositiveDurationFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor, ou vazio se não for positivo.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String b(float value) {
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
