/*
 * Builds the contact screen. onCreate logs an analytics event. onCreateView then inflates the
 * layout, keeps the four text fields and the send button in public fields, and attaches three
 * click listeners. Each listener holds this fragment and reads back through it, so those fields
 * are filled only once onCreateView has run.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

import app.util.helpers.AppUtils;

public class ContactFragment extends Fragment {


    /** Campo para o nome */
    public EditText nameField;
    /** Campo para o email */
    public EditText emailField;
    /** Campo para o assunto */
    public EditText subjectField;
    /** Campo para a mensagem */
    public EditText messageField;

    /** Botão para enviar e-mail */
    public Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs a fragment_create event naming this screen each time a fragment instance is
        // created.
        Bundle params = AppUtils.createStringBundle("fragment_name", "FragmentContato");

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.logEvent("fragment_create", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_contato, container, false);
        this.nameField = view.findViewById(R.id.editText_nome);
        this.emailField = view.findViewById(R.id.editText_email);
        this.subjectField = view.findViewById(R.id.editText_assunto);
        this.messageField = view.findViewById(R.id.editText_menssagem);
        this.sendButton = view.findViewById(R.id.button_enviar_email);

        // The send listener gets this fragment so it can read the fields stored just above.
        this.sendButton.setOnClickListener(new SendEmailClickListener(this));

        TextView duvidasText = view.findViewById(R.id.textView_duvidas);
        duvidasText.setOnClickListener(new FaqOpenListener(this));

        // The exit view gets its own listener that sends a back press to the activity.
        View exitView = view.findViewById(R.id.view_voltar);
        exitView.setOnClickListener(new BackClickListener(this));

        return view;
    }

}
