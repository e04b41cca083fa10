package app.workout.details;

/**
 * Passed to the tutorial tip built in WorkoutDetailFragment; it keeps a reference to that
 * fragment.
 */
public class TutorialListener implements k.a.a.a_2 {
  public final WorkoutDetailFragment fragment;

  public TutorialListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }
}
