/*
 * Click handler that expands the WorkoutSheet's bottom sheet when it is collapsed; in any other
 * state the click is ignored.
 */
package app.statistics.chart;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetToggleClickListener implements View.OnClickListener {

    public final WorkoutSheet sheet;

    public SheetToggleClickListener(WorkoutSheet sheet){
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so sheetBehavior must be set on the sheet before the first click.
        BottomSheetBehavior sheetBehavior = sheet.sheetBehavior;

        if(sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
