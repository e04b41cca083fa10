// Stand-in for MPAndroidChart 3.1 (a stand-in renderer): the library is not served by any registry.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Two fixed palettes, distinct colours that keep the chart readable on a dark card. */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 204, 128), Color.rgb(165, 214, 167), Color.rgb(129, 212, 250),
            Color.rgb(244, 143, 177), Color.rgb(255, 245, 157)
    };

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(239, 83, 80), Color.rgb(255, 167, 38), Color.rgb(102, 187, 106),
            Color.rgb(66, 165, 245), Color.rgb(171, 71, 188)
    };
}
