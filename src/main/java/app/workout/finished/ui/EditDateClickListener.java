/*
 * Opens EditDateDialog for the shown workout, passing its current date under the "data" key and
 * setting the fragment as the listener that the dialog's save button casts back to.
 */
package app.workout.finished.ui;

import android.os.Bundle;
import android.view.View;

public class EditDateClickListener implements View.OnClickListener {
    public final FinishedWorkoutFragment fragment;

    public EditDateClickListener(FinishedWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("data", fragment.workout.getIdData());
        EditDateDialog dialog = new EditDateDialog();
        dialog.listener = fragment;
        dialog.setArguments(bundle);
        dialog.show(fragment.getFragmentManager(), "DialogEditarData");
    }
}
