package timer.data;

import java.io.Serializable;

/**
 * Serializable holder for one session's totals, each time paired with its count. Renaming or
 * retyping fields breaks reading instances serialized before.
 */
@SuppressWarnings("WeakerAccess")
public class CircuitParams implements Serializable {
    public long startTime;
    public long endTime;
    public long elapsedTime;
    public int roundCount;

    public long restTime;
    public int restCount;
    public long warmupTime;
    public int warmupCount;
    public long cooldownTime;
    public int cooldownCount;

    public long totalTime;
    public int totalCount;

    /**
     * Arguments follow field order: each time comes right before its count.
     */
    public CircuitParams(long startTime, long endTime, long elapsedTime, int roundCount,
                        long restTime, int restCount,
                        long warmupTime, int warmupCount,
                        long cooldownTime, int cooldownCount,
                        long totalTime, int totalCount)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.elapsedTime = elapsedTime;
        this.roundCount = roundCount;

        this.restTime = restTime;
        this.restCount = restCount;
        this.warmupTime = warmupTime;
        this.warmupCount = warmupCount;
        this.cooldownTime = cooldownTime;
        this.cooldownCount = cooldownCount;

        this.totalTime = totalTime;
        this.totalCount = totalCount;
    }
}
