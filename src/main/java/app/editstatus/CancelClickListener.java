/*
 * Ends the status-editing activity on click without calling setResult, so the caller receives a
 * cancelled result and no status.
 */
package app.editstatus;

import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;

public class CancelClickListener implements View.OnClickListener {
    public final EditarStatusActivity activity;

    public CancelClickListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
