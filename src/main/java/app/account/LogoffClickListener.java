package app.account;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galdevik.timer.R;

/**
 * Exibe um AlertDialog questionando o usuário sobre o logoff.
 */
public class LogoffClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LogoffClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // The positive button logs off through LogoutClickListener; the negative one only closes
        // the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(loginFragment.getContext()).create();
        alertDialog.setMessage(loginFragment.getString(R.string.inf_logoff));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, loginFragment.getString(R.string.logoff), new LogoutClickListener(loginFragment));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, loginFragment.getString(R.string.cancelar), new DismissClickListener(loginFragment));
        alertDialog.show();
    }
}
