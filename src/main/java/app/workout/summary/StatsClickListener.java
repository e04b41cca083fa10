/*
 * Click handler that asks CalendarUtils to open the screen with code 10, passing the workout from
 * the fragment's arguments, which onCreateView must already have set.
 */
package app.workout.summary;

import android.view.View;

import app.util.calendar.CalendarUtils;

public class StatsClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public StatsClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CalendarUtils.openScreen(fragment.getContext(), 10, fragment.args.workout);
    }
}
