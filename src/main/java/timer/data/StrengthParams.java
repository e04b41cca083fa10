/*
 * Serializable holder for a strength workout: an exercise count and a set count plus five
 * time-and-color pairs. The constructor fills every field at once, and the public fields can be
 * read or overwritten afterward.
 */
package timer.data;

import java.io.Serializable;

/**
 * Serializable strength workout: prepare, work, rest, warmup and cooldown pairs. Changing fields
 * breaks reading instances serialized before.
 */
@SuppressWarnings("WeakerAccess")
public class StrengthParams implements Serializable {
    /**
     * Exercise and set counts are independent here: nothing ties one to the other or bounds
     * either.
     */
    public long exercises;
    public long sets;
    public long prepareTime;
    public int prepareColor;

    public long workTime;
    public int workColor;
    public long restTime;
    public int restColor;
    public long warmupTime;
    public int warmupColor;

    public long cooldownTime;
    public int cooldownColor;

    /**
     * Argument order matches field order; times precede their colors.
     */
    public StrengthParams(long exercises, long sets, long prepareTime, int prepareColor,
                        long workTime, int workColor,
                        long restTime, int restColor, long warmupTime, int warmupColor,
                        long cooldownTime, int cooldownColor)
    {
        // Values are stored exactly as passed, so zero counts or negative times survive into the
        // object unchanged.
        this.exercises = exercises;
        this.sets = sets;
        this.prepareTime = prepareTime;
        this.prepareColor = prepareColor;

        this.workTime = workTime;
        this.workColor = workColor;
        this.restTime = restTime;
        this.restColor = restColor;
        this.warmupTime = warmupTime;
        this.warmupColor = warmupColor;

        this.cooldownTime = cooldownTime;
        this.cooldownColor = cooldownColor;
    }
}
