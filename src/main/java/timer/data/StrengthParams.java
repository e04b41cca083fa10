package timer.data;

import java.io.Serializable;

/**
 * Serializable workout summary with prep, work and rest pairs plus overall totals. Changing fields
 * breaks reading instances serialized before.
 */
@SuppressWarnings("WeakerAccess")
public class StrengthParams implements Serializable {
    public long sessionId;
    public long startTime;
    public long endTime;
    public int roundCount;

    public long workTime;
    public int workCount;
    public long restTime;
    public int restCount;
    public long prepTime;
    public int prepCount;

    public long totalTime;
    public int totalCount;

    /**
     * Argument order matches field order; times precede their counts.
     */
    public StrengthParams(long sessionId, long startTime, long endTime, int roundCount,
                        long workTime, int workCount,
                        long restTime, int restCount, long prepTime, int prepCount,
                        long totalTime, int totalCount)
    {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.roundCount = roundCount;

        this.workTime = workTime;
        this.workCount = workCount;
        this.restTime = restTime;
        this.restCount = restCount;
        this.prepTime = prepTime;
        this.prepCount = prepCount;

        this.totalTime = totalTime;
        this.totalCount = totalCount;
    }
}
