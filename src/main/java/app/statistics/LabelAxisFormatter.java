/*
 * Maps a chart axis value to a label by truncating it to an index into the fragment's
 * generalLabels list. An index past the end returns an empty string; for example 2.7 reads index
 * 2.
 */
package app.statistics;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Agrega a formatação para exibição das labels no gráfico geral.
 */
public class LabelAxisFormatter extends ValueFormatter {

    public final StatisticsFragment chart;

    public LabelAxisFormatter(StatisticsFragment statisticsFragment) {
        this.chart = statisticsFragment;
    }

    @Override
    public String getFormattedValue(float value) {
        int val = (int) value;

        if (val < this.chart.generalLabels.size()) {
            return this.chart.generalLabels.get(val);
        }
        else {
            return "";
        }
    }
}
