/*
 * Dialog for changing a finished workout's date. onCreateDialog reads the starting timestamp from
 * the "data" argument, shows it formatted, and opens a DatePickerFragment when the date text is
 * tapped; the picker then calls onDateChosen. On save, the timestamp is truncated to the start of
 * its day, written into the fragment's workout and saved through DatabaseHelper. Cancel does
 * nothing beyond the default dismiss, and onStart styles the created dialog.
 */
package app.workout.finished.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

import app.data.DatabaseHelper;
import app.datepicker.DatePickerFragment;
import androidx.appcompat.app.AlertDialog;
import app.util.calendar.CalendarUtils;

public class EditDateDialog extends DialogFragment implements DatePickerFragment.DateSetListener {


    /**
     * The caller sets this before show. The save button only does anything when it is set, and it
     * must then be a FinishedWorkoutFragment.
     */
    public EditDateDialog.DateChangeListener listener;
    public TextView dateView;
    /**
     * Selected date in milliseconds. It starts at the argument value and is replaced by each
     * picker choice.
     */
    public long timestamp;

    @Override
    public void onDateChosen(long timestamp) {
        this.timestamp = timestamp;
        dateView.setText(CalendarUtils.formatDate(timestamp));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_editar_data, null);
        builder.setView(v);

        // Requires the "data" argument. If the picker is never opened, saving stores this starting
        // value truncated to its day.
        timestamp = getArguments().getLong("data");
        dateView = v.findViewById(R.id.textView_data);
        dateView.setText(CalendarUtils.formatDate(timestamp));

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("data", timestamp);
                DatePickerFragment pFragment = new DatePickerFragment();
                pFragment.setArguments(bundle);
                // The picker reports back through onDateChosen on this dialog, which updates both
                // the field and the shown text.
                pFragment.listener = EditDateDialog.this;
                pFragment.show(getFragmentManager(), "DatePickerFragment");
            }
        });

        builder.setPositiveButton(getString(R.string.salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    // Saves the new date on the finished workout shown by the fragment
                    FinishedWorkoutFragment fragment = (FinishedWorkoutFragment) listener;
                    // Truncating to the start of the day means the saved value carries no time of
                    // day, whatever time the picker returned.
                    long idData = CalendarUtils.startOfDay(timestamp);
                    fragment.workout.setIdData(idData);
                    new DatabaseHelper(fragment.getContext()).saveTreinoFinalizado(fragment.workout);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.data_editada), Toast.LENGTH_LONG).show();
                    // The activity's result is marked OK without finishing it, so the change is
                    // reported whenever the screen later closes.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                }
            }
        });

        builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling runs in onStart because getDialog returns the dialog built in onCreateDialog
        // only after it has been created. Empty strings are passed for both text arguments.
        CalendarUtils.styleDialog(getContext(),
                (AlertDialog) getDialog(), "", "");
    }

    /**
     * Marker interface with no methods; implementing it is what lets the fragment be assigned as
     * the listener.
     */
    public interface DateChangeListener {
    }
}
