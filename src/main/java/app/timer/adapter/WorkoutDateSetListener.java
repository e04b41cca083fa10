package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

import app.statistics.chart.WorkoutSheet;
import app.datepicker.DatePickerFragment;

/**
 * Sets the date chosen in the picker as the workout's date, on the activity and its workout sheet.
 */
public class WorkoutDateSetListener implements DatePickerFragment.DateSetListener {
    public final TimerActivity activity;

    public WorkoutDateSetListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(long dateMillis) {
        // The sheet must be non-null. It is handed the current session and the date before
        // refresh so it redraws with both.
        TimerActivity target = activity;
        target.startTime = dateMillis;
        WorkoutSheet sheet = target.workoutSheet;
        sheet.session = target.totals;
        sheet.activeTime = dateMillis;
        sheet.refresh();
    }
}
