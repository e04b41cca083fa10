// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

/** Formats a share already given in percent, with one decimal: 12.5 gives "12.5 %". */
public class PercentFormatter extends ValueFormatter {

    public PercentFormatter(PieChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
