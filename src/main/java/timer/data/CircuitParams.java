package timer.data;

import java.io.Serializable;

/**
 * Serializable holder for one circuit's parameters, each time paired with its color. Renaming or
 * retyping fields breaks reading instances serialized before.
 */
@SuppressWarnings("WeakerAccess")
public class CircuitParams implements Serializable {
    public long exercises;
    public long cycles;
    public long prepareTime;
    public int prepareColor;

    public long exerciseTime;
    public int exerciseColor;
    public long restTime;
    public int restColor;
    public long warmupTime;
    public int warmupColor;

    public long cooldownTime;
    public int cooldownColor;

    /**
     * Arguments follow field order: each time comes right before its color.
     */
    public CircuitParams(long exercises, long cycles, long prepareTime, int prepareColor,
                        long exerciseTime, int exerciseColor,
                        long restTime, int restColor,
                        long warmupTime, int warmupColor,
                        long cooldownTime, int cooldownColor)
    {
        this.exercises = exercises;
        this.cycles = cycles;
        this.prepareTime = prepareTime;
        this.prepareColor = prepareColor;

        this.exerciseTime = exerciseTime;
        this.exerciseColor = exerciseColor;
        this.restTime = restTime;
        this.restColor = restColor;
        this.warmupTime = warmupTime;
        this.warmupColor = warmupColor;

        this.cooldownTime = cooldownTime;
        this.cooldownColor = cooldownColor;
    }
}
