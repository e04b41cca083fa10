/*
 * Follows the controller's bottom sheet as it moves: while sliding it fades one view and shifts
 * the controller's layout sideways, and once fully expanded it recomputes the totals.
 */
package app.statistics.chart;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final WorkoutSheetController controller;
    public final View view;
    public final float startTranslation;
    public final float translationScale;

    public SheetSlideCallback(WorkoutSheetController controller, View view, float startTranslation, float translationScale){
        this.controller = controller;
        this.view = view;
        this.startTranslation = startTranslation;
        this.translationScale = translationScale;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Alpha falls twice as fast as the sheet opens: offset 0 gives 1, offset 0.5 gives 0.
        view.setAlpha(1 - (2 * slideOffset));
        // Example: start 10, scale 0.5, offset 0.4 gives 10 + 40 × 0.5 = 30.
        controller.view.setTranslationX(startTranslation + (((slideOffset * 100))*translationScale));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if(newState == BottomSheetBehavior.STATE_EXPANDED){
            controller.refreshTotals();
        }
    }
}
