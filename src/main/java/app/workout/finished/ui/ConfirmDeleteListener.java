/*
 * Runs when the delete dialog's positive button is pressed. It removes the shown finished
 * workout's row locally, mirrors the removal to cloud sync, and then closes the screen with an OK
 * result.
 */
package app.workout.finished.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.account.CloudSync;
import app.data.DatabaseHelper;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final FinishedWorkoutFragment fragment;

    public ConfirmDeleteListener(FinishedWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseHelper dh = new DatabaseHelper(fragment.getContext());
        TreinoFinalizado workout = fragment.workout;
        SQLiteDatabase database = dh.getReadableDatabase();
        // Deletes only the row whose id matches the workout's id, which is passed as a bound
        // argument.
        database.delete("TreinoFinalizado", "id=?", new String[]{workout.getId()});
        database.close();
        // Unless the helper's skipSync flag is set, a null document is written under the same id
        // and table name.
        if (!dh.skipSync) {
            CloudSync.writeDocument(workout.getId(), null, "TreinoFinalizado");
        }
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.treino_excluido), Toast.LENGTH_SHORT).show();
        // RESULT_OK goes to whichever activity started this one for a result, before finish closes
        // it.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
        dialog.dismiss();
    }
}
