/*
 * Holds a shared FirebaseRemoteConfig instance, set by the static initializer when the class first
 * loads.
 */
package app.login.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConfigHolder {
    public static FirebaseRemoteConfig config = null;

    static {
        config = FirebaseRemoteConfig.getInstance();
    }
}
