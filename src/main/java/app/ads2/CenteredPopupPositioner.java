/*
 * Smooth scroller for RecyclerView that brings the target view to the center of the box, at a
 * fixed speed of 0.3 ms per pixel.
 */
package app.ads2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenteredPopupPositioner extends LinearSmoothScroller {
    public CenteredPopupPositioner(Context context) {
        super(context);
    }

    // Centers the view inside the box.
    @Override public int calculateDtToFit(int viewStart, int viewEnd,
                              int boxStart, int boxEnd, int snapPreference) {

        // Box center minus view center, using integer halves: for a box of 0–1000 and a view of
        // 100–300, 500 − 200 gives 300.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
    }

    @Override public float calculateSpeedPerPixel(DisplayMetrics dm) {
        return 0.3f;
    }
}
