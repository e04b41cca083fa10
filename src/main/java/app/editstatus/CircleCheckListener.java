package app.editstatus;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.View.CircleCheckBox;

/**
 * Overrides nothing and only keeps a reference to the activity.
 */
public class CircleCheckListener implements CircleCheckBox.Listener {
    public final EditarStatusActivity activity;

    public CircleCheckListener(EditarStatusActivity activity) {
        this.activity = activity;
    }
}
