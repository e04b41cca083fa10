/*
 * When the app-open ad is dismissed, tells the splash activity to continue through proceedAfterAd.
 * The callback holds only that activity reference.
 */
package app.ads;

import com.galdevik.timer.SplashActivityAds;

import app.ads2.AppOpenAdManager;

public final class SplashAdsCallback implements AppOpenAdManager.DismissListener {
    public final SplashActivityAds activity;

    public SplashAdsCallback(SplashActivityAds splashActivityAds) {
        this.activity = splashActivityAds;
    }

    @Override
    public final void onDismissed() {
        SplashActivityAds splashActivityAds = this.activity;
        splashActivityAds.proceedAfterAd();
    }
}
