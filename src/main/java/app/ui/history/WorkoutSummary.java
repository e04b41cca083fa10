package app.ui.history;

public class WorkoutSummary {
    public String title;
    public long timestampMillis;
    public String category;
    public String description;
    public int durationSeconds;
    /**
     * Both round fields stay -1 unless assigned after construction; the constructor never sets
     * them.
     */
    public int lastRound = -1;
    public int bestRound = -1;

    public WorkoutSummary(String title, long timestampMillis, String category, String description, int durationSeconds) {
        this.title = title;
        this.timestampMillis = timestampMillis;
        this.category = category;
        this.description = description;
        this.durationSeconds = durationSeconds;
    }
}
