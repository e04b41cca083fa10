package app.statistics.chart;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

import java.util.ArrayList;

import timer.data.SavedWorkout;
import timer.data.TimerTotals;
import timer.data.WorkoutItem;

/**
 * Rebuilds per-block totals from the event list and drives the chart and statistics adapters.
 */
public class WorkoutSheetController implements StatisticsChartAdapter.ChartListener, StatisticsAdapter.StatisticsListener {

    public Context context;
    public RelativeLayout view;

    public TimerTotals session;
    public ArrayList<SavedWorkout> stats;
    public ArrayList<WorkoutItem> events;

    public StatisticsChartAdapter cardAdapter;
    public StatisticsChartAdapter.StatisticsData cardState;

    public StatisticsAdapter statsAdapter;
    public int mode;

    public BottomSheetBehavior sheet;

    public WorkoutSheetController(Context context, RelativeLayout layout){
        this.context = context;
        this.view = layout;
    }

    /**
     * Skipped while collapsed. Time sums are zeroed and then rebuilt from every event, so running
     * it again gives the same totals.
     */
    public void refreshTotals(){

        if(sheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {

            // clean previous values
            for (SavedWorkout b : stats){
                b.startTime = 0;
                b.workTime = 0;
                b.restTime = 0;

            }

            // process events
            for (WorkoutItem e : events) {

                // A negative sectionIndex is not tied to any block. Any other must be a valid index
                // into stats.
                if (e.sectionIndex < 0) continue;

                // Codes 0, 7 and 9 add to startTime; 1, 8 and 10 add to workTime; 2 adds to
                // restTime; other codes are ignored. Durations add up, so two code 1 events of 30
                // and 45 give workTime 75. The count field keeps the last event's colorIndex.
                if(e.phase == 0){
                    stats.get(e.sectionIndex).startTime = stats.get(e.sectionIndex).startTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).roundCount = e.colorIndex;
                }
                else if(e.phase == 1){
                    stats.get(e.sectionIndex).workTime = stats.get(e.sectionIndex).workTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).workCount = e.colorIndex;
                }
                else if(e.phase == 2){
                    stats.get(e.sectionIndex).restTime = stats.get(e.sectionIndex).restTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).restCount = e.colorIndex;
                }
                else if(e.phase == 7){
                    stats.get(e.sectionIndex).startTime = stats.get(e.sectionIndex).startTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).roundCount = e.colorIndex;
                }
                else if(e.phase == 8){
                    stats.get(e.sectionIndex).workTime = stats.get(e.sectionIndex).workTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).workCount = e.colorIndex;
                }
                else if(e.phase == 9){
                    stats.get(e.sectionIndex).startTime = stats.get(e.sectionIndex).startTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).roundCount = e.colorIndex;
                }
                else if(e.phase == 10){
                    stats.get(e.sectionIndex).workTime = stats.get(e.sectionIndex).workTime + e.elapsedMillis;
                    stats.get(e.sectionIndex).workCount = e.colorIndex;
                }
            }

            // update adapters
            cardAdapter.notifyItemChanged(0, cardState);
            cardAdapter.notifyItemChanged(1, cardState);
            cardAdapter.notifyItemChanged(2, cardState);

            statsAdapter.layoutMode = session.workoutType;
            statsAdapter.notifyItemRangeChanged(0, stats.size(), stats);
        }
    }

    @Override
    public void onSecondPieChartClick() {
        if(cardAdapter.secondChartType != 0) {
            cardAdapter.secondChartType = 0;
            cardAdapter.notifyItemChanged(2, session);
        }
    }

    @Override
    public void onBarChartClick() {
        if(cardAdapter.firstChartType != 1) {
            cardAdapter.firstChartType = 1;
            cardAdapter.notifyItemChanged(1, session);
        }
    }

    @Override
    public void onSecondBarChartClick() {
        if(cardAdapter.secondChartType != 1) {
            cardAdapter.secondChartType = 1;
            cardAdapter.notifyItemChanged(2, session);
        }
    }

    @Override
    public void onPieChartClick() {
        if(cardAdapter.firstChartType != 0) {
            cardAdapter.firstChartType = 0;
            cardAdapter.notifyItemChanged(1, session);
        }
    }

    @Override
    public void onPremiumClick() {
        onLockedClick();
    }

    @Override
    public void onLockedClick() {
        // With no context the click is ignored.
        if(context != null){
            context.startActivity(new Intent(context, LandingPage_Activity.class));
        }
    }
}
