/*
 * Handles a tap on a real day cell. It marks the cell selected in the calendar, scrolls the
 * history list to that day's first workout when the cell has a marker, and highlights rows with
 * the same timestamp. It reaches the fragment by casting the adapter's listener, which must
 * therefore be a CalendarHistoryFragment.
 */
package app.ui.history;

import android.view.View;

/**
 * Click listener that selects a day cell in the calendar view.
 */
public class DayClickListener implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final CalendarAdapter.DayCell dayCell;
    public final int position;

    public DayClickListener(CalendarAdapter adapter, CalendarAdapter.DayCell dayCell, int position) {
        this.adapter = adapter;
        this.dayCell = dayCell;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            CalendarHistoryFragment fragment = (CalendarHistoryFragment) adapter.listener;
            fragment.calendarAdapter.selectedPosition = position;
            fragment.calendarAdapter.notifyDataSetChanged();

            if (dayCell.markerColor > 0) {
                int index = -1;
                for (int i = 0; i < fragment.historyItems.size(); i++) {
                    if (fragment.historyItems.get(i).timestampMillis == dayCell.timeMillis) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // An offset of 0 aligns the matched row with the top of the list.
                    fragment.layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }

            fragment.historyAdapter.selectedDate = dayCell.timeMillis;
            fragment.historyAdapter.notifyDataSetChanged();
        }
    }
}
