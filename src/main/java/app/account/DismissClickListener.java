package app.account;

import android.content.DialogInterface;

/**
 * Listener responsável por fechar o diálogo sem realizar nenhuma ação de desconexão.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * The fragment argument is not kept; clicking only closes the dialog.
     */
    public DismissClickListener(LoginFragment loginFragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
