// Stand-in for Google Sign-In (sign-in service, not rebuilt; local account, no server).
// The sign-in screen is the host's part: getSignInIntent asks for ACTION_SIGN_IN in the app's own
// package, and whoever answers it (a test with shadowOf(activity).receiveResult, or any activity
// filtering that action) returns a result intent for the account, or no intent when left
// (cancelled, status 12501). The account comes from the system properties signin.name and
// signin.email; its id token is an unsigned JWT that the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Auth {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    private static final int SIGN_IN_CANCELLED = 12501;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.getContext().getPackageName());
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
            }
            String name = System.getProperty("signin.name", "Usuário Local");
            String email = System.getProperty("signin.email", "usuario@example.com");
            // Same email, same 21-digit account id.
            UUID hash = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8));
            String id = new BigInteger(hash.toString().replace("-", ""), 16).toString().substring(0, 21);
            String idToken;
            try {
                JSONObject claims = new JSONObject().put("sub", id).put("email", email).put("name", name);
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                idToken = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                        + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
            } catch (Exception e) {
                return new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(id, name, idToken), Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }
}
