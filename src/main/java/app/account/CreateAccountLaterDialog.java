/*
 * Builds an alert dialog that explains creating an account later and offers two choices. The
 * positive button leaves the current screen through the activity's back handling and then
 * dismisses the dialog; the negative button only dismisses it.
 */
package app.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

public class CreateAccountLaterDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against any container.
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_criar_conta_depois, null));
        builder.setMessage(getString(R.string.inf_criar_conta_depois));
        builder.setPositiveButton(getResources().getString(R.string.criar_depois), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                // Back is pressed before dismiss, while getActivity still returns the host
                // activity.
                CreateAccountLaterDialog.this.getActivity().onBackPressed();
                CreateAccountLaterDialog.this.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                CreateAccountLaterDialog.this.dismiss();
            }
        });
        return builder.create();
    }
}
