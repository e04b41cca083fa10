/*
 * Robolectric tests for two rules the cloud sync depends on: uploads split into batches must still
 * store every row, and SyncBackupService must broadcast a failure once its 60 s watchdog expires
 * without a finished sync. Each test signs out afterwards so no user leaks into the next.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdevik.timer.Firebase.BackgroundService.SyncBackupService;
import com.galdevik.timer.common.model.Status;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the cloud sync rests on: batched uploads and the service's 60 s watchdog. */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

    private String result;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void uploadBatchStoresEveryRowAcrossTheBatchLimits() {
        // Signs in through the same Google token to Firebase credential path the app uses, so a
        // uid exists for the user_data path the upload writes to.
        System.setProperty("signin.email", "lotes@example.com");
        String token = Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent()).getSignInAccount().getIdToken();
        String uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null)).getResult()
                .getUser().getUid();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<Status> rows = new ArrayList<>();
        // Firestore caps a write batch at 500 operations, so 1001 rows split into 500, 500 and 1,
        // covering both a full batch boundary and a one-row remainder.
        for (int i = 0; i < 1001; i++) {
            ids.add("s" + i);
            rows.add(new Status("s" + i, "b1", i, 1, "Executar", 3, 30000));
        }
        CloudSync.uploadBatch(ids, rows, "Status");
        // Lets the batch commit callbacks run before the collection is counted.
        shadowOf(Looper.getMainLooper()).idle();

        int stored = 0;
        // Every stored document is counted, so both dropped rows and extra documents make the
        // exact 1001 check fail.
        for (QueryDocumentSnapshot ignored : FirebaseFirestore.getInstance()
                .collection("user_data").document(uid).collection("Status").get().getResult()) {
            stored++;
        }
        assertEquals(1001, stored);
    }

    @Test
    public void theWatchdogReportsAFailureWhenTheSyncNeverEnds() {
        // The receiver is registered before the service is created, so a result broadcast at the
        // watchdog deadline cannot be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result = intent.getStringExtra("SYNC_RESULT");
            }
        }, new IntentFilter("SERVICE_RESULT"));
        // signed out: the service has nothing to fetch, so no sync ever ends
        Robolectric.buildService(SyncBackupService.class).create();
        // A null result at 59 s and SYNC_FAILURE by 61 s pin the watchdog's firing time between
        // those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("SYNC_FAILURE", result);
    }
}
