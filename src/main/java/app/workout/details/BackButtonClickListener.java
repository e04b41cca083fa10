/*
 * Handles the back arrow by passing it to the hosting activity's back handling, which needs the
 * fragment to still be attached.
 */
package app.workout.details;

import android.view.View;

public class BackButtonClickListener implements View.OnClickListener {
  public final WorkoutDetailFragment fragment;

  public BackButtonClickListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().onBackPressed();
  }
}
