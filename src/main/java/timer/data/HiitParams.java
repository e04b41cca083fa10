package timer.data;

import java.io.Serializable;

/**
 * Serializable per-round totals tied to a session by sessionId. Its fields match RoundParams, but
 * the two types are not interchangeable.
 */
@SuppressWarnings("WeakerAccess")
public class HiitParams implements Serializable {
    public long sessionId;
    public long startTime;
    public int roundCount;

    public long workTime;
    public int workCount;
    public long restTime;
    public int restCount;
    public long breakTime;
    public int breakCount;


    /**
     * Each time argument precedes its count.
     */
    public HiitParams(long sessionId, long startTime, int roundCount,
                      long workTime, int workCount,
                      long restTime, int restCount,
                      long breakTime, int breakCount)
    {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.roundCount = roundCount;

        this.workTime = workTime;
        this.workCount = workCount;
        this.restTime = restTime;
        this.restCount = restCount;
        this.breakTime = breakTime;
        this.breakCount = breakCount;

    }
}
