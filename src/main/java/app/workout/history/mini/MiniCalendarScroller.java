package app.workout.history.mini;

import android.content.Context;
import android.util.DisplayMetrics;

import c.y.b.l_2;

public class MiniCalendarScroller extends l_2 {
    public MiniCalendarScroller(MiniCalendarController controller, Context context) {
        super(context);
    }

    /**
     * Returns the same value on every display; the given metrics are not read.
     */
    @Override
    public float f(DisplayMetrics displayMetrics) {
        return 0.2f;
    }

    @Override
    public int i() {
        return -1;
    }
}
