// Stand-in for Firebase Auth (sign-in service, not rebuilt; local account, no server).
// The Google id token (an unsigned JWT from the Google Sign-In stand-in) is read locally; the
// signed-in user is kept in memory for the whole process.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final FirebaseUser user;
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8));
            // Same Google account, same uid: 28 characters derived from the account id.
            String uid = UUID.nameUUIDFromBytes(("firebase:" + claims.getString("sub")).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").substring(0, 28);
            user = new FirebaseUser(uid, claims.optString("name", null), claims.optString("email", null));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed.", e));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
