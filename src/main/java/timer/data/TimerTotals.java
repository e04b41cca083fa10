package timer.data;

import java.io.Serializable;

/**
 * Accumulated times and counts per phase. Times start at -1, which getTotalTime skips the same as
 * zero.
 */
public class TimerTotals  implements Serializable {

    public long recoveryTime;
    public int recoveryCount;
    public long restTime;
    public int restCount;
    public long cooldownTime;
    public int cooldownCount;
    public long prepTime;
    public int prepCount;
    public long roundTime;
    public int roundCount;
    public long warmupTime;
    public int warmupCount;
    public long finishTime;
    public int finishCount;
    public long stepTime;
    public int stepCount;
    public long workTime;
    public int workCount;
    public int modeIndex;
    public String label;
    public int selectedId;
    public String selectedKey;

    public TimerTotals(){

            prepTime = -1;
            prepCount = -1;
            workTime = -1;
            workCount = 2;
            restTime = -1;
            restCount = 0;

            roundTime = -1;
            roundCount = 9;
            cooldownTime = -1;
            cooldownCount = 5;
            recoveryTime = -1;
            recoveryCount = 13;
            warmupTime = -1;
            warmupCount = 9;
            finishTime = -1;
            finishCount = 0;
            stepTime = -1;
            stepCount = 9;

            modeIndex = 0;
            label = "";
            selectedId = -1;
            // Derived once here, so it starts as "-1"; later changes to selectedId do not update
            // selectedKey.
            selectedKey = String.valueOf(selectedId);
    }

        /**
         * Zeroes every time but keeps all counts, the mode, the label and the selection.
         */
        public void resetTimes() {
            prepTime = 0;
            workTime = 0;
            restTime = 0;
            roundTime = 0;
            recoveryTime = 0;
            warmupTime = 0;
            finishTime = 0;
            stepTime = 0;
            cooldownTime = 0;
        }

    /**
     * Sums only positive times, so -1 markers and zeros add nothing; e.g. prep -1, work 30000 and
     * rest 10000 give 40000.
     */
    public long getTotalTime(){
            long time = 0;
                if(prepTime > 0) time += prepTime;
                if(workTime > 0) time += workTime;
                if(restTime > 0) time += restTime;
                if(roundTime > 0) time += roundTime;
                if(recoveryTime > 0) time += recoveryTime;
                if(warmupTime > 0) time += warmupTime;
                if(finishTime > 0) time += finishTime;
                if(stepTime > 0) time += stepTime;
                if(cooldownTime > 0) time += cooldownTime;

                return time;
            }
        }
