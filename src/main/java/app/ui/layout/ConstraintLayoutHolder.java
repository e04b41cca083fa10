/*
 * Immutable holder that groups a ConstraintLayout root with a FrameLayout and a TextView, so
 * callers can pass the three views around as one object.
 */
package app.ui.layout;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHolder {
    public final FrameLayout container;
    public final ConstraintLayout root;
    public final TextView label;
    
    public ConstraintLayoutHolder(ConstraintLayout root, FrameLayout container, TextView label) {
        this.root = root;
        this.container = container;
        this.label = label;
    }
}
