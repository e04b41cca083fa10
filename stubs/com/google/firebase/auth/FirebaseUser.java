// Stand-in for Firebase Auth (sign-in service, not rebuilt; local account, no server).
package com.google.firebase.auth;

import android.net.Uri;

/** The signed-in user; no photo is known locally, so getPhotoUrl is null. */
public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;

    FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
