/*
 * Applies a tapped color: writes its id into the editing activity's status, repaints that
 * activity's color card with the resource TimerUtils.getDarkColorRes gives for the new id, then
 * closes the picker.
 */
package app.editstatus;

import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import timer.data.TimerUtils;

public class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int colorId;

    public ColorClickListener(ColorAdapter adapter, int colorId) {
        this.adapter = adapter;
        this.colorId = colorId;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            // The adapter's listener is taken to be the ColorPickerDialog; with no listener the
            // click does nothing, not even dismiss.
            ColorPickerDialog dialog = (ColorPickerDialog) this.adapter.listener;
            if (dialog.host != null) {
                EditarStatusActivity activity = (EditarStatusActivity) dialog.host;
                activity.status.setIdCor(colorId);
                activity.cardCor.setCardBackgroundColor(
                        activity.getResources().getColor(TimerUtils.getDarkColorRes(activity.status.getIdCor())));
            }
            dialog.dismiss();
        }
    }
}
