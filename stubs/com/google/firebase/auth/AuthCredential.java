// Stand-in for Firebase Auth (sign-in service, not rebuilt; local account, no server).
package com.google.firebase.auth;

/** Tokens handed to FirebaseAuth.signInWithCredential. */
public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
