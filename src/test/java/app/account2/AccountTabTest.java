/*
 * Robolectric tests for the account tab of the main window. openAccountTab walks the same path a
 * user takes: launcher Intent, splash, MainActivity, then the fifth bottom item. It returns a
 * controller whose started-activity queue is empty, so the tests read only the intents their own
 * row clicks start. The tests then check the signed-in and signed-out texts, where each row leads,
 * and the rating dialog's stored flag.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.SplashActivityAds;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J14: the account tab (MainAccountFragment), reached from the launcher through bottom item bbn_item4. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    private ActivityController<MainActivity> main;
    private MainActivity host;

    @Before
    public void openTab() {
        main = openAccountTab();
        host = main.get();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Launcher → splash → main window → bottom item 4 (bbn_item4), as a user reaches the tab. */
    public static ActivityController<MainActivity> openAccountTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package manager's launch Intent, so the splash activity built is the one the
        // launcher would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivityAds.class, launch).setup().get();
        // Six seconds of looper time lets the splash start its next activity, and that started
        // Intent is then used to build MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // The bottom bar's item views are children of the library's layout manager view; child 4
        // is the fifth item.
        ViewGroup items = main.getBottomNavigation().findViewById(
                it.sephiroth.android.library.bottonnavigation.R.id.bbn_layoutManager);
        items.getChildAt(4).performClick();
        // One second of looper time lets the fragment change settle before the container is
        // checked for MainAccountFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainAccountFragment);
        // Clears what the splash and main window started, so later reads of the next started
        // activity return only intents from the test's clicks.
        shadowOf(app).clearNextStartedActivities();
        return controller;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row, drains the looper, and returns the Intent it started, or null if the row
     * started none.
     */
    private Intent click(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserAndEachRowGoesToItsScreen() {
        // "my account" opens the sign-in screen (DA 11); the user signs in there and comes back
        assertEquals(11, click(R.id.linearLayout_minha_conta).getIntExtra("openFragment", -1));
        // The name and email rows asserted below show the values set here.
        System.setProperty("signin.name", "Ana Souza");
        System.setProperty("signin.email", "ana@example.com");
        String token = Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent()).getSignInAccount().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));

        // The tab shows the new user only after the activity passes through pause and resume, the
        // same sequence as returning from the sign-in screen.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ana Souza", text(R.id.textView_nome_user));
        assertEquals("ana@example.com", text(R.id.textView_email_user));
        // A signed-in user without premium sees this prompt text in the premium row.
        assertEquals("Seja Premium", text(R.id.textiView_premium));

        // The contact row opens DefaultActivity with openFragment 5, the form covered by
        // ContactFragmentTest.
        assertEquals(5, click(R.id.linearLayout_contato).getIntExtra("openFragment", -1));
        assertEquals("https://www.example.com/politica-de-privacidade",
                click(R.id.linearLayout_privacidade).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.linearLayout_compartilhar).getAction());
        // The promo-code row starts no activity; it shows a dialog fragment, which is found by its
        // tag.
        click(R.id.linearLayout_codigo_promocional);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("PromoCodeDialog"));
    }

    @Test
    public void rateFiveStarsOpensTheStoreAndStopsAskingForARating() {
        click(R.id.linearLayout_avaliar);
        // The rating dialog is a DialogFragment found by its tag; its AlertDialog's positive
        // button is the five-star choice.
        AlertDialog rate = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialogAvaliar")).getDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.timer",
                shadowOf(host).getNextStartedActivity().getDataString());
        // Once this flag is true in the VARIAVEIS_CONFG preferences, the rating prompt is switched
        // off.
        assertTrue(host.getSharedPreferences("VARIAVEIS_CONFG", 0).getBoolean("KEY_DIALOG_DESATIVADO", false));
    }

    @Test
    public void signedOutShowsTheAnonymousUserAndTheSignInPrompt() {
        // No user is signed in at the start of a test, so the tab shows the anonymous name and the
        // sign-in prompt instead of an email.
        assertEquals("Usuário anônimo", text(R.id.textView_nome_user));
        assertEquals("Entrar", text(R.id.textView_email_user));
    }
}
