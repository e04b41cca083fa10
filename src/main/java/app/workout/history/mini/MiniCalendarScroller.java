/*
 * Slows smooth scrolls to a fixed 0.2 milliseconds per pixel at any screen density, so 1000 pixels
 * take about 200 ms, and aligns the target week's start with the list's start.
 */
package app.workout.history.mini;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class MiniCalendarScroller extends LinearSmoothScroller {
    public MiniCalendarScroller(MiniCalendarController controller, Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 0.2f;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
