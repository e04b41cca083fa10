package app.statistics;

import e.h.b.a.f.d_2;
import timer.data.TimerUtils;

public class DurationValueFormatter extends d_2 {

    public DurationValueFormatter(StatisticsFragment statisticsFragment) {}

    /**
     * Retorna a string formatada para esse valor.
     * @param value Valor em questão a ser formatado
     */
    @Override
    public String b(float value) {
        // The cast truncates toward zero, so 1500.9f is formatted as 1500.
        return TimerUtils.formatDurationLong((long) value);
    }
}
