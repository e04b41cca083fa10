// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
// Only the members the app calls; styling setters the plain renderer does not need are no-ops.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
