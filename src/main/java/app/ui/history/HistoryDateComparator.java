/*
 * Orders WorkoutSummary items by timestampMillis ascending, using explicit comparisons so that
 * large long differences never overflow an int result.
 */
package app.ui.history;

import java.util.Comparator;

/**
 * Comparator for history items by date.
 */
public class HistoryDateComparator implements Comparator<WorkoutSummary> {
    public HistoryDateComparator(CalendarHistoryFragment fragment) {
    }

    @Override
    public int compare(WorkoutSummary o1, WorkoutSummary o2) {
        return o1.timestampMillis < o2.timestampMillis ? -1 : o1.timestampMillis > o2.timestampMillis ? 1 : 0;
    }
}
