/*
 * Starts the check animation chain by posting CheckAnimRunnable on the box's handler after one
 * frameDelay. It changes no state itself.
 */
package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

public class CheckStartRunnable implements Runnable {

    public final CircleCheckBox checkBox;
    public CheckStartRunnable(CircleCheckBox cb) {
        checkBox = cb;
    }
    public void run() {
        CircleCheckBox cb = checkBox;
        cb.handler.postDelayed(new CheckAnimRunnable(cb), (long) cb.frameDelay);
    }
}
