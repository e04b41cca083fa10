/*
 * Forwards each change of the switch to applyActiveState on the editing activity;
 * SaveStatusClickListener later reads the same switch to decide whether the status keeps a time.
 */
package app.editstatus;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.suke.widget.SwitchButton;

public class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final EditarStatusActivity activity;

    public SwitchChangeListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        this.activity.applyActiveState(isChecked);
    }

}
