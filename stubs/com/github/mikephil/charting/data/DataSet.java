// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Keeps the given entry list itself (callers refill it in place) and one colour per entry; labels are not drawn. */
public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    protected List<Integer> mColors = new ArrayList<>();
    private float mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mColors.add(Color.GRAY);
        calcMinMax();
    }

    public void setValues(List<T> values) {
        mValues = values;
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) mYMax = Math.max(mYMax, e.getY());
    }

    public float getYMax() {
        return mYMax;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
