/*
 * Builds an alert dialog that tells the user a feature is premium, with the "mensagem_premium"
 * argument as its message. The positive button opens the landing page and then dismisses the
 * dialog; the negative button only dismisses it.
 */
package app.ui.purchase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;

public class PremiumDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // A null parent is passed because the builder takes the inflated view through setView, not
        // through a view group.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_funcionalidade_premium, null);
        builder.setView(view);
        // Arguments must be set before the dialog is created, or getArguments returns null and
        // this line throws. A missing key gives a null message.
        String mensagem = getArguments().getString("mensagem_premium");
        ((TextView) view.findViewById(R.id.textView_mensagem)).setText(mensagem);
        builder.setPositiveButton(getString(R.string.saiba_mais), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PremiumDialogFragment.this.startActivity(new Intent(PremiumDialogFragment.this.getContext(), LandingPage_Activity.class));
                // The landing page is started before the dialog closes itself, while the fragment
                // is still attached to its context.
                PremiumDialogFragment.this.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.depois), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PremiumDialogFragment.this.dismiss();
            }
        });
        return builder.create();
    }
}
