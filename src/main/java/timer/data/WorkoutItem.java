/*
 * Mutable value object for one workout entry: its place in the plan (section, phase, series number
 * out of total), title and subtitle, a color index, and planned against elapsed milliseconds with
 * a count-up flag. The constructor copies each argument into the same-named field in declaration
 * order and does no validation.
 */
package timer.data;

public class WorkoutItem {

    public  int sectionIndex;
    public  int phase;
    public  int seriesNumber;
    public  int totalSeries;
    public  String title;
    public  String subtitle;
    public  int colorIndex;
    public  long plannedMillis;
    public  long elapsedMillis;
    public  boolean countUp;


    public WorkoutItem(int sectionIndex, int phase, int seriesNumber, int totalSeries, String title, String subtitle, int colorIndex, long plannedMillis, long elapsedMillis, boolean countUp) {
        this.sectionIndex = sectionIndex;
        this.phase = phase;
        this.seriesNumber = seriesNumber;
        this.totalSeries = totalSeries;
        this.title = title;
        this.subtitle = subtitle;
        this.colorIndex = colorIndex;
        this.plannedMillis = plannedMillis;
        this.elapsedMillis = elapsedMillis;
        this.countUp = countUp;


    }

}
