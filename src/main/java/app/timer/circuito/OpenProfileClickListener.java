/*
 * When the profile view in the tab header is clicked, opens screen 11 through CalendarUtils using
 * the tab fragment's context.
 */
package app.timer.circuito;

import app.util.calendar.CalendarUtils;

public class OpenProfileClickListener implements android.view.View.OnClickListener {
    private final WorkoutTabsFragment fragment;

    public OpenProfileClickListener(WorkoutTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        CalendarUtils.openScreen(fragment.getContext(), 11);
    }
}
