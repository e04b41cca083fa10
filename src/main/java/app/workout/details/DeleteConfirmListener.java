/*
 * Positive-button handler of the delete dialog: it deletes the workout through a new
 * DatabaseHelper, refreshes the rows, shows a toast and finishes the hosting activity.
 */
package app.workout.details;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.DatabaseHelper;

import com.galdevik.timer.R;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final WorkoutDetailFragment fragment;

  public DeleteConfirmListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(final DialogInterface dialog, final int which) {
    new DatabaseHelper(fragment.getContext()).deleteTreino(fragment.workoutParams);
    fragment.reloadWorkout();
    Toast.makeText(fragment.getContext(), fragment.getString(R.string.treino_excluido), Toast.LENGTH_LONG).show();
    // The toast is made before finish, while the fragment still has its context and activity.
    fragment.getActivity().finish();
    dialog.dismiss();
  }
}
