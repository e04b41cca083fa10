// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
package com.github.mikephil.charting.formatter;

/** Turns a chart value into its label text; the app's formatters override getFormattedValue. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
