/*
 * Holds the state of a bottom sheet showing session progress and pushes the active time and
 * session totals to its adapter when refreshed. sheetBehavior and progressSheet are set from
 * outside and must be in place before refresh runs.
 */
package app.statistics.chart;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import timer.data.TimerTotals;

public class WorkoutSheet {

    public Context context;
    public RelativeLayout view;

    public BottomSheetBehavior sheetBehavior;
    /**
     * -1 until a time is set; refresh passes it to the adapter as is.
     */
    public long activeTime = -1;

    public FinishStatsAdapter progressSheet;
    public WorkoutSheetListener listener;

    public TimerTotals session;

    public WorkoutSheet(Context context, RelativeLayout layout, WorkoutSheetListener listener){
        this.context = context;
        this.view = layout;
        this.listener = listener;
    }

    public void refresh(){
        if(sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            // update adapters
            progressSheet.date = activeTime;
            progressSheet.notifyItemChanged(0, activeTime);
            progressSheet.notifyItemChanged(1, session);
        }
    }

    public interface WorkoutSheetListener {
    }

}
