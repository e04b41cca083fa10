package app.contact.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import c.b.c.h_2;
import c.o.b.k_2;

import com.galdevik.timer.R;

/**
 * Diálogo de perguntas mais frequentes.
 */
public class FaqDialog extends k_2  {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        h_2.a_2 builder = new h_2.a_2(getActivity());

        // Inflating with a null parent means layout params from the layout file's root are not
        // applied.
        View userInterfaceView =  getActivity().getLayoutInflater().inflate(R.layout.dialog_faq, null);

        builder.d(userInterfaceView);
        builder.a.d = getString(R.string.duvidas_frequentes);
        // This button only closes the dialog and stores nothing.
        builder.c(getString(R.string.fechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });

        return builder.a();
    }
}
