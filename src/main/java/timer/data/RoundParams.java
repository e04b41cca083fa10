/*
 * Plain serializable holder for a round-based workout: a round count plus four time-and-color
 * pairs, all public and set once by the constructor and freely changed afterward.
 */
package timer.data;

import java.io.Serializable;

/**
 * Serializable round-workout holder typed like HiitParams; field changes break reading stored
 * instances.
 */
@SuppressWarnings("WeakerAccess")
public class RoundParams implements Serializable {
    /**
     * Count of rounds, stored as given; nothing here rejects zero or negative values.
     */
    public long rounds;
    public long roundTime;
    public int roundColor;

    public long pauseTime;
    public int pauseColor;
    public long warmupTime;
    public int warmupColor;
    public long cooldownTime;
    public int cooldownColor;

    /**
     * Each time argument precedes its color.
     */
    public RoundParams(long rounds, long roundTime, int roundColor,
                     long pauseTime, int pauseColor,
                     long warmupTime, int warmupColor,
                     long cooldownTime, int cooldownColor)
    {
        // Every argument is copied straight into the field of the same name, with no checks and no
        // defaults.
        this.rounds = rounds;
        this.roundTime = roundTime;
        this.roundColor = roundColor;

        this.pauseTime = pauseTime;
        this.pauseColor = pauseColor;
        this.warmupTime = warmupTime;
        this.warmupColor = warmupColor;
        this.cooldownTime = cooldownTime;
        this.cooldownColor = cooldownColor;

    }



}
