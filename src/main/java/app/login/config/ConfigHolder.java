package app.login.config;

import e.i.d.b0.k_2;

/**
 * Holds one static value, assigned once when the class is first loaded.
 */
public class ConfigHolder {
    public static k_2 config = null;

    static {
        config = k_2.d();
    }
}
