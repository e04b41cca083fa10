/*
 * Forwards a tap to the host activity's back handling, the same path as pressing the system back
 * key.
 */
package app.workout.finished.ui;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final FinishedWorkoutFragment fragment;

    public BackButtonListener(FinishedWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
