/*
 * Click handler that asks CalendarUtils to open the screen with code 9, using the fragment's
 * current context.
 */
package app.workout.summary;

import android.view.View;

import app.util.calendar.CalendarUtils;

public class HistoryClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public HistoryClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CalendarUtils.openScreen(fragment.getContext(), 9);
    }
}
