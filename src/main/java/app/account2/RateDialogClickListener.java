/*
 * Opens a new RateDialog over MainAccountFragment on each click, tagged dialogAvaliar in the
 * fragment's FragmentManager so it can be found by that tag.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.contact.dialog.RateDialog;

public class RateDialogClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public RateDialogClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment avaliarApp = new RateDialog();
        avaliarApp.show(this.fragment.getFragmentManager(), "dialogAvaliar");
    }
}
