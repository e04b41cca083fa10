/*
 * Keeps the status-editing activity it was built with and hands it the circle box's new checked
 * value; the box passed in is not used.
 */
package app.editstatus;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.View.CircleCheckBox;

/**
 * Passes each check change to applyIndefinidoState on the editing activity.
 */
public class CircleCheckListener implements CircleCheckBox.Listener {
    public final EditarStatusActivity activity;

    public CircleCheckListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CircleCheckBox view, boolean isChecked) {
        this.activity.applyIndefinidoState(isChecked);
    }
}
