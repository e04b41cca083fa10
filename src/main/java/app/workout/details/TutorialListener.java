/*
 * Animation callbacks for the empty-workout tutorial shown by WorkoutDetailFragment; both the
 * enter and exit end callbacks do nothing.
 */
package app.workout.details;

public class TutorialListener implements me.toptas.fancyshowcase.AnimationListener {
  public final WorkoutDetailFragment fragment;

  public TutorialListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEnterAnimationEnd() {
  }

  @Override
  public void onExitAnimationEnd() {
  }
}
