// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served by any registry).
// With no server there is no fetch interval or timeout to hold.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
