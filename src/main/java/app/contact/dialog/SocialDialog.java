/*
 * Shows a social media dialog. Its Instagram card and its positive button both open the same
 * profile link through an ACTION_VIEW intent. The negative button only closes it.
 */
package app.contact.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

/**
 * Diálogo para redes sociais.
 */
public class SocialDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Infla o layout
        View userInterfaceView = getActivity().getLayoutInflater().inflate(R.layout.dialog_redes_sociais, null);
        builder.setView(userInterfaceView);

        CardView instaCard = userInterfaceView.findViewById(R.id.cardView_instagram);
        // Tapping the card opens the profile but, unlike the positive button, leaves the dialog
        // open.
        instaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleprofile/"));
                // Each of these startActivity calls throws ActivityNotFoundException when no app
                // on the device can open the link.
                startActivity(intent);
            }
        });

        builder.setPositiveButton(getString(R.string.seguir),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleprofile/"));
                        startActivity(intent);
                        dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.depois), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Later only dismisses without opening anything.
                dismiss();
            }
        });

        return builder.create();
    }
}
