/*
 * Opens a new FaqDialog over MainAccountFragment on each click, tagging it DialogFAQ in the
 * fragment's FragmentManager so it can be found by that tag.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.contact.dialog.FaqDialog;

public class FaqClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public FaqClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment faqDialog = new FaqDialog();
        faqDialog.show(this.fragment.getFragmentManager(), "DialogFAQ");
    }
}
