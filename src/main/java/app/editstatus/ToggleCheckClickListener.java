/*
 * Lets a click flip the circle check box, reading its current checked field and setting the
 * opposite, so the box toggles on each click.
 */
package app.editstatus;

import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;

public class ToggleCheckClickListener implements View.OnClickListener {
    public final EditarStatusActivity activity;

    public ToggleCheckClickListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.circleCheck.setChecked(!this.activity.circleCheck.checked);
    }

}
