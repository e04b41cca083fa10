/*
 * Opens the FAQ dialog on click by showing a new FaqDialog through the parent fragment's manager
 * under the tag DialogFAQ.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.contact.dialog.FaqDialog;

/**
 * Abre o diálogo de FAQ.
 */
public class FaqOpenListener implements View.OnClickListener {

    /** Fragment pai */
    public final ContactFragment contact;

    public FaqOpenListener(ContactFragment contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // Returns the manager the fragment is attached to, which is null before attachment.
        FragmentManager fm = this.contact.getFragmentManager();

        FaqDialog dialog = new FaqDialog();
        dialog.show(fm, "DialogFAQ");
    }
}
