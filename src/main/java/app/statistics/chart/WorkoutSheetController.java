/*
 * Recomputes per-section phase totals from the recorded workout events and pushes them to the
 * chart and statistics adapters while the bottom sheet is open; it also answers chart-type clicks
 * and locked-content clicks. The session, stats, events, both adapters, cardState and sheet are
 * public fields assigned from outside and must all be set before refreshTotals runs. Chart clicks
 * switch a type field on the chart adapter and rebind only the card that changed; locked and
 * premium clicks both open the purchase screen.
 */
package app.statistics.chart;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

import java.util.ArrayList;

import timer.data.WorkoutSection;
import timer.data.TimerTotals;
import timer.data.WorkoutItem;

public class WorkoutSheetController implements StatisticsChartAdapter.ChartListener, StatisticsAdapter.StatisticsListener {

    public Context context;
    public RelativeLayout view;

    public TimerTotals session;
    /**
     * One entry per section; an event's sectionIndex indexes into this list.
     */
    public ArrayList<WorkoutSection> stats;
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

    public void refreshTotals(){

        // Skipped while collapsed; SheetSlideCallback calls this again when the sheet reaches the
        // expanded state.
        if(sheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {

            // clean previous values
            for (WorkoutSection b : stats){
                // Totals are rebuilt from the events each time, so without this reset a second
                // refresh would count every event twice.
                b.valor1 = 0;
                b.valor2 = 0;
                b.valor3 = 0;

            }

            // process events
            for (WorkoutItem e : events) {

                // A negative sectionIndex is not tied to any block. Any other must be a valid index
                // into stats.
                if (e.sectionIndex < 0) continue;

                // Codes 0, 7 and 9 add to valor1; 1, 8 and 10 add to valor2; 2 adds to
                // valor3; other codes are ignored. Durations add up, so two code 1 events of 30
                // and 45 give valor2 75. The colour id field keeps the last event's colorIndex.
                if(e.phase == 0){
                    stats.get(e.sectionIndex).valor1 = stats.get(e.sectionIndex).valor1 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor1 = e.colorIndex;
                }
                else if(e.phase == 1){
                    stats.get(e.sectionIndex).valor2 = stats.get(e.sectionIndex).valor2 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor2 = e.colorIndex;
                }
                else if(e.phase == 2){
                    stats.get(e.sectionIndex).valor3 = stats.get(e.sectionIndex).valor3 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor3 = e.colorIndex;
                }
                else if(e.phase == 7){
                    stats.get(e.sectionIndex).valor1 = stats.get(e.sectionIndex).valor1 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor1 = e.colorIndex;
                }
                else if(e.phase == 8){
                    stats.get(e.sectionIndex).valor2 = stats.get(e.sectionIndex).valor2 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor2 = e.colorIndex;
                }
                else if(e.phase == 9){
                    stats.get(e.sectionIndex).valor1 = stats.get(e.sectionIndex).valor1 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor1 = e.colorIndex;
                }
                else if(e.phase == 10){
                    stats.get(e.sectionIndex).valor2 = stats.get(e.sectionIndex).valor2 + e.elapsedMillis;
                    stats.get(e.sectionIndex).idCorValor2 = e.colorIndex;
                }
            }

            // update adapters
            cardAdapter.notifyItemChanged(0, cardState);
            // Chart cards 0 to 2 all rebind with cardState as payload.
            cardAdapter.notifyItemChanged(1, cardState);
            cardAdapter.notifyItemChanged(2, cardState);

            // The workout type picks the row layout in StatisticsAdapter, where 1 to 4 are
            // handled.
            statsAdapter.layoutMode = session.workoutType;
            // Rebinds every section row; the payload is the stats list itself.
            statsAdapter.notifyItemRangeChanged(0, stats.size(), stats);
        }
    }

    @Override
    public void onSecondPieChartClick() {
        // Each chart click sets the type and rebinds its card only when the type changes; the
        // second chart is card 2, the first chart card 1.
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
        // Premium clicks take the same path as locked values.
        onLockedClick();
    }

    @Override
    public void onLockedClick() {
        // With a null context the click does nothing; otherwise LandingPage_Activity is started.
        if(context != null){
            context.startActivity(new Intent(context, LandingPage_Activity.class));
        }
    }
}
