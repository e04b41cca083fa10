/*
 * Click handler that performs a back press on whichever activity hosts the given fragment at the
 * moment of the tap.
 */
package app.workout.summary;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public BackClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
