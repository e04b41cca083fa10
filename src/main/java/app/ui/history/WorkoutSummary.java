package app.ui.history;

public class WorkoutSummary {
    public String workoutId;
    public long timestampMillis;
    public String name;
    public String notes;
    public int colorRes;
    /**
     * The weekday and day-of-month fields stay -1 unless assigned after construction; the
     * constructor never sets them.
     */
    public int weekDay = -1;
    public int dayOfMonth = -1;

    public WorkoutSummary(String workoutId, long timestampMillis, String name, String notes, int colorRes) {
        this.workoutId = workoutId;
        this.timestampMillis = timestampMillis;
        this.name = name;
        this.notes = notes;
        this.colorRes = colorRes;
    }
}
