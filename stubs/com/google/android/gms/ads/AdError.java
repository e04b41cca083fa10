// Stand-in for the Google Mobile Ads SDK (AdMob): ads are not rebuilt here; it "loads" plain
// placeholder ads and answers the callbacks so the app's ad code runs.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
