/*
 * Checks the four fields of ContactFragment and, when all are filled, opens a mailto link to the
 * official contact address with the app name prefixed to the subject and the sender's name and
 * email placed above the message.
 */
package app.account2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galdevik.timer.R;

public class SendEmailClickListener implements
        View.OnClickListener {

    public final ContactFragment contactFragment;

    public SendEmailClickListener(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onClick(View v) {
        ContactFragment contactFragment = this.contactFragment;

        // equals("") rejects only truly empty fields; a field holding only spaces passes.
        if (
                (contactFragment.nameField.getText().toString().equals("")) ||
                (contactFragment.emailField.getText().toString().equals("")) ||
                (contactFragment.subjectField.getText().toString().equals("")) ||
                (contactFragment.messageField.getText().toString().equals(""))){
            Toast.makeText(
                    contactFragment.getContext(),
                    contactFragment.getString(R.string.preencha_dados_para_enviar),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            String recipientList = contactFragment.getString(R.string.email_contato_oficial);
            String subject = contactFragment.subjectField.getText().toString();
            String message = contactFragment.messageField.getText().toString();
            // The body is the name, a newline, the email, three newlines, then the message.
            message = contactFragment.nameField.getText().toString() + "\n" +
                    contactFragment.emailField.getText().toString() + "\n\n\n" + message;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode percent-escapes subject and body so characters such as & or ? cannot
            // break the query; for example "Oi & tchau" becomes Oi%20%26%20tchau.
            Uri data = Uri.parse("mailto:" + recipientList + "?subject=" +
                    Uri.encode(contactFragment.getString(R.string.app_name) + " - " +
                    subject) + "&body=" + Uri.encode(message));
            intent.setData(data);
            try {
                contactFragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Aplicativo de e-mail não encontrado
            }
        }
    }


}
