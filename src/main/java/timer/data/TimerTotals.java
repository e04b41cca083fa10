package timer.data;

import java.io.Serializable;

/**
 * Accumulated times and colors per phase. Times start at -1, which getTotalTime skips the same as
 * zero.
 */
public class TimerTotals  implements Serializable {

    public long highIntensityTime;
    public int cooldownColor;
    public long exerciseTime;
    public int prepareColor;
    public long cooldownTime;
    public int restColor;
    public long warmupTime;
    public int currentPhase;
    public long restTime;
    public int exerciseColor;
    public long lowIntensityTime;
    public int highIntensityColor;
    public long roundTime;
    public int lowIntensityColor;
    public long stopTime;
    public int roundColor;
    public long prepareTime;
    public int warmupColor;
    public int stopColor;
    public String workoutName;
    public int workoutType;
    public String workoutId;

    public TimerTotals(){

            warmupTime = -1;
            currentPhase = -1;
            prepareTime = -1;
            warmupColor = 2;
            exerciseTime = -1;
            prepareColor = 0;

            restTime = -1;
            exerciseColor = 9;
            cooldownTime = -1;
            restColor = 5;
            highIntensityTime = -1;
            cooldownColor = 13;
            lowIntensityTime = -1;
            highIntensityColor = 9;
            roundTime = -1;
            lowIntensityColor = 0;
            stopTime = -1;
            roundColor = 9;

            stopColor = 0;
            workoutName = "";
            workoutType = -1;
            // Derived once here, so it starts as "-1"; later changes to workoutType do not update
            // workoutId.
            workoutId = String.valueOf(workoutType);
    }

        /**
         * Zeroes every time but keeps all colors, the current phase, the workout type, name and id.
         */
        public void resetTimes() {
            warmupTime = 0;
            prepareTime = 0;
            exerciseTime = 0;
            restTime = 0;
            highIntensityTime = 0;
            lowIntensityTime = 0;
            roundTime = 0;
            stopTime = 0;
            cooldownTime = 0;
        }

    /**
     * Sums only positive times, so -1 markers and zeros add nothing; e.g. warmup -1, prepare
     * 30000 and exercise 10000 give 40000.
     */
    public long getTotalTime(){
            long time = 0;
                if(warmupTime > 0) time += warmupTime;
                if(prepareTime > 0) time += prepareTime;
                if(exerciseTime > 0) time += exerciseTime;
                if(restTime > 0) time += restTime;
                if(highIntensityTime > 0) time += highIntensityTime;
                if(lowIntensityTime > 0) time += lowIntensityTime;
                if(roundTime > 0) time += roundTime;
                if(stopTime > 0) time += stopTime;
                if(cooldownTime > 0) time += cooldownTime;

                return time;
            }
        }
