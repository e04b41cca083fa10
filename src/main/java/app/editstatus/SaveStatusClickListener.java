/*
 * Saves the edited status: turns the switch and the time picker into one millisecond value, stores
 * it in the status, and returns the status to the caller as the "status" extra with RESULT_OK
 * before closing.
 */
package app.editstatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;

public class SaveStatusClickListener implements View.OnClickListener {
    public final EditarStatusActivity activity;

    public SaveStatusClickListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.switchButton.isChecked()) {
            // Zero time stands for the switch being off.
            this.activity.status.setTempoMilli(0L);
        } else {
            // For example 1 h 2 min 3 s gives (3600 + 120 + 3) * 1000 = 3,723,000 ms.
            long totalTime =
                    ((this.activity.tempoPicker.getHours() * 60 * 60)
                            + (this.activity.tempoPicker.getMinutes() * 60)
                            + (this.activity.tempoPicker.getSeconds())) * 1000;

            if (this.activity.circleCheck.checked) {
                if (totalTime == 0) {
                    // Zero becomes 1 ms so the negated value, -1, stays apart from the zero used
                    // when the switch is off.
                    totalTime = 1;
                }
                // Negative time marks the status as checked
                this.activity.status.setTempoMilli(totalTime * -1);
            } else {
                if (totalTime == 0) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.inf_selecione_tempo_valido),
                            Toast.LENGTH_LONG).show();
                    // Returns before setResult and finish, so the screen stays open for a new
                    // time.
                    return;
                } else {
                    this.activity.status.setTempoMilli(totalTime);
                }
            }
        }

        Intent it = new Intent();
        it.putExtra("status", this.activity.status);
        this.activity.setResult(Activity.RESULT_OK, it);
        this.activity.finish();
    }

}
