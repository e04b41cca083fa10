/*
 * Handles the controller's view-more button by opening screen 9 with the listener's context; the
 * listener must be a StatisticsFragment, and a null listener makes the click do nothing.
 */
package app.workout.history.mini;

import android.view.View;

import app.util.calendar.CalendarUtils;
import app.statistics.StatisticsFragment;

public class ViewMoreClickListener implements View.OnClickListener {
    public final MiniCalendarController owner;

    public ViewMoreClickListener(MiniCalendarController miniCalendarController) {
        owner = miniCalendarController;
    }

    @Override
    public void onClick(View view) {
        if(owner.listener != null) {
            CalendarUtils.openScreen(((StatisticsFragment)owner.listener).getContext(), 9);
        }
    }
}
