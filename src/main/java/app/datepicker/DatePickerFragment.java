/*
 * Dialog fragment that opens a date picker at the date held in its "data" argument and reports the
 * chosen date to the public listener as epoch milliseconds.
 */
package app.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public DateSetListener listener;

    public interface DateSetListener{
        void onDateChosen(long time);
    }

    public DatePickerFragment(){
        super();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Arguments holding a "data" long must be set before the dialog is created; an absent key
        // reads as 0.
        long time = getArguments().getLong("data");
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(),this,year,month,day);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        //Monta o long da data escolhida
        Calendar c = Calendar.getInstance();
        // set changes only the date fields, so the result is the chosen day at the current hour,
        // minute and second.
        c.set(year,month,dayOfMonth);
        long timeInMillis = c.getTimeInMillis();

        //Avisa que o usuario escolheu um dia
        // With no listener attached, the dialog just closes.
        if (this.listener != null) {
            this.listener.onDateChosen(timeInMillis);
        } else {
            this.dismiss();
        }

    }

}
