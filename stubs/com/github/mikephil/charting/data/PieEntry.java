// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.data;

/** A slice value; its label is not drawn by this stand-in. */
public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0f, value);
    }
}
