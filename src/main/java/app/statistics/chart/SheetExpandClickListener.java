/*
 * Click handler that expands the controller's bottom sheet, but only from the collapsed state;
 * clicks while it is expanded, dragging or settling change nothing.
 */
package app.statistics.chart;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetExpandClickListener implements View.OnClickListener {

    public final WorkoutSheetController controller;

    public SheetExpandClickListener(WorkoutSheetController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if(controller.sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            controller.sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
