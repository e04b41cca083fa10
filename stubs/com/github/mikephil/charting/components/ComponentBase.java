// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    /** Axes, legend and description are not drawn by this stand-in, so there is nothing to hide. */
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
