/*
 * Shifts the WorkoutSheet's layout sideways as its bottom sheet slides and refreshes the sheet
 * once it is fully expanded.
 */
package app.statistics.chart;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetTranslationCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final WorkoutSheet sheet;
    public final float startTranslation;
    public final float translationScale;

    public SheetTranslationCallback(WorkoutSheet sheet, float startTranslation, float translationScale){
        this.sheet = sheet;
        this.startTranslation = startTranslation;
        this.translationScale = translationScale;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        // Offset 1 with start 0 and scale 2 gives 200; offset 0 leaves the view at
        // startTranslation.
        sheet.view.setTranslationX(startTranslation + (((slideOffset * 100))*translationScale));
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Only the fully expanded state triggers a refresh; refresh itself also skips a collapsed
        // sheet.
        if(newState == BottomSheetBehavior.STATE_EXPANDED){
            sheet.refresh();
        }
    }
}
