// Stand-in for Firebase Auth (sign-in service, not rebuilt; local account, no server).
package com.google.firebase.auth;

/** Outcome of a successful sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
