/*
 * Immutable holder for a single LinearLayout root view.
 */
package app.ui.layout;

import android.widget.LinearLayout;

public final class LinearLayoutHolder {
    public final LinearLayout root;
    
    public LinearLayoutHolder(LinearLayout root) {
        this.root = root;
    }
}
