/*
 * Shows an info dialog for a proposal card: the card's position picks a title and description
 * string, and the dialog is built on the adapter's listener, taken as the landing activity, with
 * one close button. Positions 0 and 1 have their own texts, and every other position uses the
 * third pair.
 */
package app.landing;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;

public class ProposalInfoListener implements View.OnClickListener {

    public final ProposalAdapter proposalAdapter2;
    public final int position;

    public ProposalInfoListener(ProposalAdapter proposalAdapter, int position) {
        this.proposalAdapter2 = proposalAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener, since the strings and the dialog need the activity.
        if (this.proposalAdapter2.listener != null) {
            LandingPage_Activity activity = (LandingPage_Activity) this.proposalAdapter2.listener;
            String title;
            String description;
            if (this.position == 0) {
                title = activity.getString(R.string.inf_proposta_gratis_titulo);
                description = activity.getString(R.string.inf_proposta_gratis_descricao);
            } else if (this.position == 1) {
                title = activity.getString(R.string.inf_proposta_reembolso_titulo);
                description = activity.getString(R.string.inf_proposta_reembolso_descricao);
            } else {
                title = activity.getString(R.string.inf_proposta_compra_segura_titulo);
                description = activity.getString(R.string.inf_proposta_compra_segura_descricao);
            }
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(title);
            dialog.setMessage(description);
            // The positive button only dismisses; DismissDialogListener ignores the activity it is
            // given.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.fechar),
                    new DismissDialogListener(activity));
            dialog.show();
        }
    }

}
