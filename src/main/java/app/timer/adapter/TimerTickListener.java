package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

import app.statistics.chart.WorkoutSheet;
import app.datepicker.DatePickerFragment;

/**
 * Feeds the elapsed time into the activity and its workout sheet.
 */
public class TimerTickListener implements DatePickerFragment.DateSetListener {
    public final TimerActivity activity;

    public TimerTickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(long elapsed) {
        // The sheet must be non-null. It is handed the current session and the elapsed time before
        // refresh so it redraws with both.
        TimerActivity target = activity;
        target.startTime = elapsed;
        WorkoutSheet sheet = target.workoutSheet;
        sheet.session = target.totals;
        sheet.activeTime = elapsed;
        sheet.refresh();
    }
}
