package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the account tab (MainAccountFragment) in a plain host, as MainActivity shows it for bbn_item4. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    private AppCompatActivity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private MainAccountFragment openTab() {
        MainAccountFragment tab = new MainAccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserAndEachRowGoesToItsScreen() {
        System.setProperty("signin.name", "Ana Souza");
        System.setProperty("signin.email", "ana@example.com");
        String token = Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent()).getSignInAccount().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));

        openTab();
        assertEquals("Ana Souza", text(R.id.textView_nome_user));
        assertEquals("ana@example.com", text(R.id.textView_email_user));
        assertEquals("Seja Premium", text(R.id.textiView_premium));

        assertEquals(11, click(R.id.linearLayout_minha_conta).getIntExtra("openFragment", -1));
        assertEquals(5, click(R.id.linearLayout_contato).getIntExtra("openFragment", -1));
        assertEquals("https://www.example.com/politica-de-privacidade",
                click(R.id.linearLayout_privacidade).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.linearLayout_compartilhar).getAction());
        click(R.id.linearLayout_codigo_promocional);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("PromoCodeDialog"));
    }

    @Test
    public void rateFiveStarsOpensTheStoreAndStopsAskingForARating() {
        openTab();
        click(R.id.linearLayout_avaliar);
        AlertDialog rate = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialogAvaliar")).getDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.timer",
                shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(host.getSharedPreferences("VARIAVEIS_CONFG", 0).getBoolean("KEY_DIALOG_DESATIVADO", false));
    }

    @Test
    public void signedOutShowsTheAnonymousUserAndTheSignInPrompt() {
        openTab();
        assertEquals("Usuário anônimo", text(R.id.textView_nome_user));
        assertEquals("Entrar", text(R.id.textView_email_user));
    }
}
