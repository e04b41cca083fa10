// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Recomputes each set's maximum after its entries changed. */
    public void notifyDataChanged() {
        for (T set : mDataSets) set.calcMinMax();
    }

    /** Nothing is highlighted or labelled in this stand-in. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
