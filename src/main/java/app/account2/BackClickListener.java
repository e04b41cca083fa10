/*
 * Closes the contact screen by sending the host activity a back press when the exit view is
 * clicked.
 */
package app.account2;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final ContactFragment contact;

    public BackClickListener(ContactFragment contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        this.contact.getActivity().onBackPressed();
    }
}
