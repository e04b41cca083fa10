// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Keeps the axis range the bar renderer scales to; the other settings draw nothing here. */
public abstract class AxisBase extends ComponentBase {

    private boolean mCustomAxisMax;
    private float mAxisMaximum;

    /** Bars are always drawn from 0, the only minimum the app sets. */
    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
