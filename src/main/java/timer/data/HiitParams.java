package timer.data;

import java.io.Serializable;

/**
 * Serializable HIIT parameters: a time and color per phase. Its field types match RoundParams, but
 * the two types are not interchangeable.
 */
@SuppressWarnings("WeakerAccess")
public class HiitParams implements Serializable {
    public long intervals;
    public long highIntensityTime;
    public int highIntensityColor;

    public long lowIntensityTime;
    public int lowIntensityColor;
    public long warmupTime;
    public int warmupColor;
    public long cooldownTime;
    public int cooldownColor;


    /**
     * Each time argument precedes its color.
     */
    public HiitParams(long intervals, long highIntensityTime, int highIntensityColor,
                      long lowIntensityTime, int lowIntensityColor,
                      long warmupTime, int warmupColor,
                      long cooldownTime, int cooldownColor)
    {
        this.intervals = intervals;
        this.highIntensityTime = highIntensityTime;
        this.highIntensityColor = highIntensityColor;

        this.lowIntensityTime = lowIntensityTime;
        this.lowIntensityColor = lowIntensityColor;
        this.warmupTime = warmupTime;
        this.warmupColor = warmupColor;
        this.cooldownTime = cooldownTime;
        this.cooldownColor = cooldownColor;

    }
}
