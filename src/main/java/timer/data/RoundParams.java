package timer.data;

import java.io.Serializable;

/**
 * Serializable holder with the same fields as HiitParams; field changes break reading stored
 * instances.
 */
@SuppressWarnings("WeakerAccess")
public class RoundParams implements Serializable {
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
    public RoundParams(long sessionId, long startTime, int roundCount,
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
