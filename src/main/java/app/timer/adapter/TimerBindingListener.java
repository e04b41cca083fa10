/*
 * Holds a timer activity as a WorkoutSheet listener and implements no methods of its own.
 */
package app.timer.adapter;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

import app.statistics.chart.WorkoutSheet;

public class TimerBindingListener implements WorkoutSheet.WorkoutSheetListener {
    public final TimerActivity activity;

    public TimerBindingListener(TimerActivity activity) {
        this.activity = activity;
    }
}
