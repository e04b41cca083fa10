package app.account;

import android.view.View;

/**
 * Retorna para a tela anterior através do botão voltar de navegação.
 */
public class BackClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public BackClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Same effect as the system back button. It requires the fragment to be attached to an
        // activity.
        this.fragment.getActivity().onBackPressed();
    }
}
