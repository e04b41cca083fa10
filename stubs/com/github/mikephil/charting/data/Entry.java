// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
