/*
 * Builds the FAQ dialog as an AlertDialog around the dialog_faq layout, with a title and a single
 * close button that dismisses it. As a DialogFragment, the dialog is rebuilt through
 * onCreateDialog whenever the fragment is recreated.
 */
package app.contact.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

/**
 * Diálogo de perguntas mais frequentes.
 */
public class FaqDialog extends DialogFragment  {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null parent is used because the AlertDialog gives the view its own container once
        // setView receives it.
        View userInterfaceView =  getActivity().getLayoutInflater().inflate(R.layout.dialog_faq, null);

        builder.setView(userInterfaceView);
        builder.setTitle(getString(R.string.duvidas_frequentes));
        builder.setPositiveButton(getString(R.string.fechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });

        return builder.create();
    }
}
