package timer.data;

/**
 * Plain row model with public mutable fields, all set by the constructor. Unlike the stats classes
 * it is not Serializable.
 */
public class WorkoutItem {

    public  int id;
    public  int rounds;
    public  int sets;
    public  int repeats;
    public  String title;
    public  String subtitle;
    public  int colorIndex;
    public  long startTime;
    public  long duration;
    public  boolean enabled;


    public WorkoutItem(int id, int rounds, int sets, int repeats, String title, String subtitle, int colorIndex, long startTime, long duration, boolean enabled) {
        this.id = id;
        this.rounds = rounds;
        this.sets = sets;
        this.repeats = repeats;
        this.title = title;
        this.subtitle = subtitle;
        this.colorIndex = colorIndex;
        this.startTime = startTime;
        this.duration = duration;
        this.enabled = enabled;


    }

}
