// Stand-in for the Google Mobile Ads SDK (AdMob): ads are not rebuilt here; it "loads" plain
// placeholder ads and answers the callbacks so the app's ad code runs.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
