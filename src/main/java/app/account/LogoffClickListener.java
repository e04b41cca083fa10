package app.account;

import android.view.View;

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
        int i = LoginFragment.DEFAULT_VALUE;
        // Buttons -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The positive
        // one logs off through LogoutClickListener; the negative one only closes the dialog.
        c.b.c.h_2 alertDialog = new c.b.c.h_2.a_2(loginFragment.getContext()).a();
        alertDialog.g(loginFragment.getString(R.string.inf_logoff));
        alertDialog.f(-1, loginFragment.getString(R.string.logoff), new LogoutClickListener(loginFragment));
        alertDialog.f(-2, loginFragment.getString(R.string.cancelar), new DismissClickListener(loginFragment));
        alertDialog.show();
    }
}
