/*
 * Builds the color picker as an alert dialog with a four-column grid of color cards and a cancel
 * button. The current id comes from the "idCorAtual" argument, so arguments must be set before the
 * dialog is created. The grid's adapter gets this dialog as its listener, and ColorClickListener
 * goes through it and host to store the chosen color and dismiss. onStart then restyles the
 * created dialog through CalendarUtils.
 */
package app.editstatus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.util.calendar.CalendarUtils;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class ColorPickerDialog extends DialogFragment implements ColorAdapter.ColorSelectListener {


    /**
     * OpenColorDialogListener sets this before showing. It is not saved in the arguments, so a
     * recreated dialog takes its activity again.
     */
    public ColorPickerHost host;

    /**
     * Starts at -1 and is replaced from the arguments in onCreateDialog.
     */
    public int currentColorId = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A host set from outside is kept; otherwise the activity must implement ColorPickerHost,
        // or this cast throws ClassCastException.
        if (host == null) host = (ColorPickerHost) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_escolher_color, null);
        builder.setView(v);
        this.currentColorId = getArguments().getInt("idCorAtual");

        String title = getString(R.string.selecione_cor) + ":";
        builder.setTitle(title);

        // Ids 0 to 18, nineteen colors, fill the four-column grid as four full rows and a last row
        // of three.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0); colors.add(1); colors.add(2);
        colors.add(3); colors.add(4);	colors.add(5);
        colors.add(6); colors.add(7); colors.add(8);
        colors.add(9); colors.add(10); colors.add(11);
        colors.add(12); colors.add(13); colors.add(14);
        colors.add(15); colors.add(16); colors.add(17); colors.add(18);

        final RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(new ColorAdapter(getContext(), colors, currentColorId, this));

        builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            // Nothing to do here: AlertDialog closes itself after a button click, leaving the
            // status unchanged.
            public void onClick(DialogInterface dialog, int indice) {
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        CalendarUtils.styleDialog(getContext(), (AlertDialog)getDialog(), getString(R.string.selecione_cor) + ":", "");
    }

    public interface ColorPickerHost {
    }

}
