package timer.data;

import java.io.Serializable;

/**
 * Named, serializable snapshot of round, work and rest totals. The only constructor always
 * overwrites the field defaults.
 */
public class SavedWorkout implements Serializable {
    public String name;
    public long startTime = 0;
    public int roundCount = 0;

    public long workTime = 0;
    public int workCount = 0;
    public long restTime = 0;
    public int restCount = 0;

    public SavedWorkout(String name, long startTime, int roundCount,
                        long workTime, int workCount, long restTime, int restCount) {
        this.name = name;
        this.startTime = startTime;
        this.roundCount = roundCount;

        this.workTime = workTime;
        this.workCount = workCount;
        this.restTime = restTime;
        this.restCount = restCount;

    }



}
