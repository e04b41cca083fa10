/*
 * Opens a new SocialDialog over MainAccountFragment on each click, tagged DialogRedesSociais in
 * the fragment's FragmentManager so it can be found by that tag.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.contact.dialog.SocialDialog;

public class SocialClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public SocialClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment redesSociaisDialog = new SocialDialog();
        redesSociaisDialog.show(this.fragment.getFragmentManager(), "DialogRedesSociais");
    }
}
