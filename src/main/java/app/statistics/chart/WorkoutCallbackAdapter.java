/*
 * Wraps a WorkoutSheet as a FinishStatsAdapter.StatsHost; it adds no methods of its own.
 */
package app.statistics.chart;

public class WorkoutCallbackAdapter implements FinishStatsAdapter.StatsHost {

    public final WorkoutSheet sheet;

    public WorkoutCallbackAdapter(WorkoutSheet sheet){
        this.sheet = sheet;
    }

}
