/*
 * Robolectric tests for the contact form in DefaultActivity. Each test opens the form through the
 * same openScreen call as the contact row, fills fields by setting text directly, and presses
 * send. A complete form must produce a mailto VIEW intent whose encoded subject and body survive
 * reserved characters; a form with an empty field starts nothing and shows a toast.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;

import app.util.calendar.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15: the contact form (DA 5) validates its fields, then hands a mailto: link to a mail app. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    private DefaultActivity host;

    @Before
    public void openForm() {
        // the contact row's call: DefaultActivity with openFragment 5
        CalendarUtils.openScreen(RuntimeEnvironment.getApplication(), 5, null);
        // openScreen only starts an Intent; building the activity from that Intent gives the form
        // the app's own extras.
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        host = Robolectric.buildActivity(DefaultActivity.class, screen).setup().get();
    }

    private void type(int id, String value) {
        ((EditText) host.findViewById(id)).setText(value);
    }

    /**
     * Returns null when the form refuses to send, which the empty-field test relies on.
     */
    private Intent send() {
        host.findViewById(R.id.button_enviar_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void sendsAFilledFormAsAMailtoLink() {
        type(R.id.editText_nome, "Ana");
        type(R.id.editText_email, "ana@example.com");
        // The '&' in the subject must be percent-encoded; left raw, it would split the query into
        // an extra field and break the count of 3 below.
        type(R.id.editText_assunto, "Treinos & planos");
        // '?' and '#' are reserved in URIs too, so the body shows they are encoded as well.
        type(R.id.editText_menssagem, "Olá? Tabata #2");
        Intent mail = send();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // A mail app splits the query at '&' and decodes each field.
        String[] link = mail.getData().getEncodedSchemeSpecificPart().split("[?&]");
        assertEquals(3, link.length);
        assertEquals("contato@example.com", link[0]);
        assertEquals("subject=Timer - Treinos & planos", Uri.decode(link[1]));
        // The body puts the name and the email on separate lines, then two blank lines, then the
        // message.
        assertEquals("body=Ana\nana@example.com\n\n\nOlá? Tabata #2", Uri.decode(link[2]));
    }

    @Test
    public void refusesTheFormWhileAFieldIsEmpty() {
        // The subject is left empty on purpose, so the form refuses to send.
        type(R.id.editText_nome, "Ana");
        type(R.id.editText_email, "ana@example.com");
        type(R.id.editText_menssagem, "Olá");
        assertNull(send());
        assertEquals("Preencha todos os campos para enviar.", ShadowToast.getTextOfLatestToast());
    }
}
