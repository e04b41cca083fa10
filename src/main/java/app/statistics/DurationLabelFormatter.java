package app.statistics;

import e.h.b.a.f.d_2;
import timer.data.TimerUtils;

public class DurationLabelFormatter extends d_2 {

    public DurationLabelFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String b(float value) {
        // The cast truncates toward zero, so 59.9f is formatted as 59.
        return TimerUtils.formatDurationLong((long) value);
    }
}
