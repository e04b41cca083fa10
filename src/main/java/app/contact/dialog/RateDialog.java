/*
 * Shows a rating prompt. The positive button opens the app's store page and stores
 * KEY_DIALOG_DESATIVADO as true in the VARIAVEIS_CONFG preferences. The negative button only
 * closes the dialog. Nothing in this class reads the flag back; other code can check it before
 * showing the prompt.
 */
package app.contact.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

/**
 * Diálogo para a avaliação do aplicativo.
 */
public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View userInterfaceView =  getActivity().getLayoutInflater().inflate(R.layout.dialog_avaliar, null);

        builder.setView(userInterfaceView);
        builder.setPositiveButton(getString(R.string.cinco_estrelas), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // startActivity runs first and throws ActivityNotFoundException when no app can
                // open the link, in which case the flag below is not written.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.timer"));
                startActivity(intent);

                /* Deixa o diálogo desativado */
                SharedPreferences prefs = getContext().getSharedPreferences("VARIAVEIS_CONFG", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("KEY_DIALOG_DESATIVADO", true);
                // commit writes synchronously on this thread, so the flag is stored before dismiss
                // runs.
                edit.commit();

                dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.depois), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Later only dismisses and leaves the stored flag untouched.
                dismiss();
            }
        });

        return builder.create();
    }
}
