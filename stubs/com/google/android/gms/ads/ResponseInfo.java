// Stand-in for the Google Mobile Ads SDK (AdMob): ads are not rebuilt here; it "loads" plain
// placeholder ads and answers the callbacks so the app's ad code runs.
package com.google.android.gms.ads;

/** Placeholder ads come from no mediation network, so there is nothing to report. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
