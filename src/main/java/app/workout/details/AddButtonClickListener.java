/*
 * Handles the add button by scrolling the workout list to its end and starting the delayed section
 * insert.
 */
package app.workout.details;

import android.view.View;

public class AddButtonClickListener implements View.OnClickListener {
  public final WorkoutDetailFragment fragment;

  public AddButtonClickListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    WorkoutDetailFragment.scrollAndStart(fragment);
  }
}
