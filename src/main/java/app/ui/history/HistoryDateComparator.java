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
        WorkoutSummary data1 = o1;
        WorkoutSummary data2 = o2;
        return data1.timestampMillis < data2.timestampMillis ? -1 : data1.timestampMillis > data2.timestampMillis ? 1 : 0;
    }
}
