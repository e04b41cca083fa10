/*
 * On the confirm button, deletes the training selected in the list fragment, reloads the list,
 * shows a confirmation toast and closes the dialog.
 */
package app.timer.ui.list;

import android.widget.Toast;

import com.galdevik.timer.R;

import app.data.DatabaseHelper;

public class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    private final TrainingListFragment fragment;

    public ConfirmDeleteListener(TrainingListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        TrainingListFragment trainingListFragment = fragment;
        DatabaseHelper dbHelper = new DatabaseHelper(trainingListFragment.getContext());
        // selectedTraining must be set before the dialog is shown. The reload runs after the
        // delete, so the removed training no longer appears.
        dbHelper.deleteTreino(trainingListFragment.selectedTraining);
        trainingListFragment.loadTrainings();
        Toast.makeText(trainingListFragment.getContext(), trainingListFragment.getString(R.string.treino_excluido), Toast.LENGTH_LONG).show();
        dialogInterface.dismiss();
    }
}
