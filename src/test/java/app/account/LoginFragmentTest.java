/*
 * Robolectric tests for the sign-in screen. Each test opens LoginFragment inside DefaultActivity
 * through the same openScreen call the app uses, answers the sign-in request through the activity
 * shadow, and then checks the profile view, the cloud sync done by SyncBackupService, sign-out,
 * and the cancelled path. Setup must run first: it sets the sign-in properties, builds the screen
 * from the started Intent, and drains the main looper.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.Firebase.BackgroundService.SyncBackupService;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: LoginFragment in DefaultActivity (DA 11); the sign-in screen is answered through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private ActivityController<DefaultActivity> screen;
    private DefaultActivity host;
    private LoginFragment login;

    @Before
    public void openLogin() {
        // The profile name asserted after signIn is the value set here, so the property must be in
        // place before any sign-in runs.
        System.setProperty("signin.name", "Bruno Lima");
        System.setProperty("signin.email", "bruno@example.com");
        // the "my account" row's call: DefaultActivity with openFragment 11
        CalendarUtils.openScreen(RuntimeEnvironment.getApplication(), 11);
        // openScreen only starts an Intent. The test takes that Intent and builds the activity
        // from it, so the extras are exactly the ones the app sends.
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        this.screen = Robolectric.buildActivity(DefaultActivity.class, screen).setup();
        host = this.screen.get();
        login = (LoginFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        idle();
    }

    @After
    public void signOut() {
        // FirebaseAuth is one process-wide instance, so signing out after each test keeps one
        // test's user from carrying into the next.
        FirebaseAuth.getInstance().signOut();
    }

    private static void idle() {
        // Runs every main-looper task that is due now; without it, callbacks queued by clicks or
        // results would not have run yet when the assertions read views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the sign-in button and answers the sign-in screen; a null answer is a cancel. */
    private void signIn(Intent answer) {
        host.findViewById(R.id.sign_in_button).performClick();
        // The click must have started an activity for result. That same request intent is answered
        // with RESULT_OK and the given data.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
    }

    private static CollectionReference cloud(String collection) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Documents sit under user_data/uid/collection, so this needs a signed-in user; signed
        // out, getCurrentUser() is null and the call throws.
        return FirebaseFirestore.getInstance().collection("user_data").document(uid).collection(collection);
    }

    private static ParametrosTreinoPersonalizado treino(String id, String nome) {
        // Every row built here has the same HIIT numbers; only the id and the name vary between
        // calls.
        return new ParametrosTreinoPersonalizado(id, nome, "", ParametrosTreinoPersonalizado.TIPO_TREINO_HIIT,
                0, 8, 0, 0, 0, 60000, 1, 0, 2, 300000);
    }

    private static ArrayList<String> ids(ArrayList<ParametrosTreinoPersonalizado> treinos) {
        ArrayList<String> ids = new ArrayList<>();
        for (ParametrosTreinoPersonalizado t : treinos) {
            ids.add(t.getId());
        }
        return ids;
    }

    @Test
    public void signInSyncsCloudRowsIntoSqliteAndLocalWritesReachTheCloud() throws Exception {
        DatabaseHelper db = new DatabaseHelper(host);
        // Saved before sign-in, so this row starts out only in SQLite; finding it in the cloud
        // later shows the sync uploads local rows.
        String localOnly = db.saveTreino(treino("", "Treino local"));

        signIn(new Intent());
        assertEquals("Bruno Lima", ((TextView) host.findViewById(R.id.textView_nome_perfil)).getText().toString());
        // Written straight to the cloud after sign-in, so it can reach SQLite only through the
        // sync service's download.
        cloud("Treino").document("nuvem1").set(treino("nuvem1", "Treino da nuvem"));

        // Sign-in must have started SyncBackupService. Robolectric records started services
        // without running them, so the test creates the service itself.
        Intent service = shadowOf(host).getNextStartedService();
        assertEquals(SyncBackupService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SyncBackupService.class, service).create();
        // Polls up to 250 times at 20 ms, about 5 s, idling the looper each pass, because the sync
        // ends through callbacks; the assertion below fails if the success toast never shows.
        for (int i = 0; i < 250 && !"Sincronização concluída.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Sincronização concluída.", ShadowToast.getTextOfLatestToast());
        assertTrue(ids(db.getTreinos()).contains("nuvem1"));
        assertNotNull(cloud("Treino").document(localOnly).get().getResult().toObject(ParametrosTreinoPersonalizado.class));

        // Saved after the sync has finished, so its presence in the cloud shows ordinary local
        // writes upload on their own.
        String later = db.saveTreino(treino("", "Treino novo"));
        assertNotNull(cloud("Treino").document(later).get().getResult().toObject(ParametrosTreinoPersonalizado.class));

        // the 60 s watchdog stays quiet after a finished sync
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Idling 61 s runs any delayed task due within that time; the latest toast still being the
        // success text shows no failure was reported afterwards.
        assertEquals("Sincronização concluída.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSyncThatEndsWhileTheScreenIsStoppedStillClosesItsDialog() throws Exception {
        signIn(new Intent());
        // The latest dialog right after sign-in is the sync progress dialog; the reference is kept
        // so the test can check it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The screen is stopped before the service is created, so the sync ends while the activity
        // is stopped.
        screen.pause().stop();
        Robolectric.buildService(SyncBackupService.class, shadowOf(host).getNextStartedService()).create();
        for (int i = 0; i < 250 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The screen is brought back before the final check, so the assertion covers what the user
        // sees on return.
        screen.start().resume();
        idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void signOutClearsTheUser() {
        signIn(new Intent());
        host.findViewById(R.id.linearLayout_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_tela).getVisibility());
        assertEquals("desconectado", ((TextView) host.findViewById(R.id.textView_email_perfil)).getText().toString());
    }

    @Test
    public void aCancelledSignInStaysSignedOutAndBackOffersToCreateTheAccountLater() {
        // Without result data no account comes back, so the user stays null and the profile
        // section stays hidden.
        signIn(null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.GONE, host.findViewById(R.id.perfil_tela).getVisibility());
        // Back is dispatched to the fragment's own view, not the activity, so it reaches the
        // fragment's key handling; the tagged dialog checked next is what that handling shows.
        login.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("DialogCriarContaMaisTarde"));
    }
}
