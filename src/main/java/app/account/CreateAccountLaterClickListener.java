/*
 * Opens the create-account-later dialog when its view is tapped, using the fragment's
 * FragmentManager.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Mostra o diálogo de aviso através do FragmentManager.
 */
public class CreateAccountLaterClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public CreateAccountLaterClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // The tag DialogCriarContaMaisTarde lets the shown dialog be found again through the same
        // FragmentManager.
        new CreateAccountLaterDialog().show(fragmentManager, "DialogCriarContaMaisTarde");
    }
}
