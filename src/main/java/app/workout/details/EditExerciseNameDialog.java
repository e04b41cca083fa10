/*
 * Shows a rename dialog prefilled with an exercise name from the arguments, and on save writes the
 * new name to the block at the host fragment's selected position. onCreateDialog builds the layout
 * and the buttons. onStart runs once the dialog exists and takes over the save button so it can
 * check the input before closing. An empty name shows a toast and leaves the dialog open; a
 * non-empty name is stored, saved through the host fragment, and the dialog is dismissed.
 */
package app.workout.details;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;

import com.galdevik.timer.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditExerciseNameDialog extends DialogFragment {
    /**
     * Bound in onCreateDialog and read by the save handler set up in onStart.
     */
    public MaterialEditText nameInput;
    public String exerciseName;
    /**
     * Must be set before saving; when null, the new name only lands in exerciseName and nothing is
     * persisted.
     */
    public ExerciseNameListener listener;

    public interface ExerciseNameListener {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_editar_nome_exercicio, null);
        builder.setView(view);

        // Requires arguments holding the current name under "nomeExercicio".
        exerciseName = getArguments().getString("nomeExercicio");
        nameInput = view.findViewById(R.id.materialEditText);
        nameInput.setText(exerciseName);

        // Add action buttons; the positive button is wired up in onStart
        builder.setPositiveButton(getString(R.string.salvar), new Dialog.OnClickListener() {
            // Left empty so the button exists; if it did the work, AlertDialog would dismiss after
            // every click, even with an empty name.
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        })
                .setNegativeButton(getString(R.string.cancelar), new Dialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        CalendarUtils.styleDialog(getContext(), (AlertDialog) getDialog(), "", "");
        final AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // Replacing the button's View listener skips AlertDialog's automatic dismiss, so the
            // dialog closes only through the explicit dismiss below.
            d.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isTextEqual(nameInput, "")) {
                        //se o nome está vazio
                        Toast.makeText(getContext(), getString(R.string.informe_nome_exercicio), Toast.LENGTH_SHORT).show();
                    } else {
                        //se o nome foi informado
                        exerciseName = nameInput.getText().toString();
                        if (listener != null) {
                            // The listener must be a WorkoutDetailFragment whose selectedPosition
                            // points at a BlockEntry; both casts rely on it.
                            WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                            ((WorkoutDetailsAdapter.BlockEntry) fragment.items.get(fragment.selectedPosition)).block.setNome(exerciseName);
                            // Persist first, then reload the workout and refresh only the changed
                            // row.
                            fragment.database.saveBlocoStatus(((WorkoutDetailsAdapter.BlockEntry) fragment.items.get(fragment.selectedPosition)).block);
                            fragment.reloadWorkout();
                            fragment.adapter.notifyItemChanged(fragment.selectedPosition);
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.salvo), Toast.LENGTH_SHORT).show();
                        }
                        EditExerciseNameDialog.this.dismiss();
                    }
                }
            });
        }
    }
}
