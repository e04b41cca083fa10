/*
 * Ends the splash countdown when time runs out, or at the next one-second tick after the activity
 * reports a skip. At the end it shows an app open ad only if ads are enabled, a manager exists and
 * the remote flag app_open_active is true; otherwise it goes straight into the app. A missing ad
 * continues the splash through the callback at once and starts a load for later.
 */
package app.ads

import android.os.CountDownTimer
import android.util.Log
import app.ads2.FullScreenShowCallback
import com.galdevik.timer.SplashActivityAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SplashTimer constructor(private val ads: SplashActivityAds, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (ads.isSkipped) {
            // Cancelling before the direct onFinish call keeps the timer from calling onFinish
            // again itself.
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        if (ads.isAdsEnabled && ads.appOpenAdManager != null && FirebaseRemoteConfig.getInstance().getBoolean("app_open_active")) {
            val appOpenAdManager = ads.appOpenAdManager
            val callback = SplashAdsCallback(ads)
            if (appOpenAdManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.")
            } else if (!appOpenAdManager.isAdAvailable()) {
                // No ad yet: let the splash continue and start loading one for later.
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
                callback.onDismissed()
                appOpenAdManager.loadAd(ads)
            } else {
                Log.d("AppOpenAdManager", "Will show ad.")
                appOpenAdManager.ad.fullScreenContentCallback =
                    FullScreenShowCallback(appOpenAdManager, callback, ads)
                // Set before show, so a second finish sees the ad as already showing and only
                // logs.
                appOpenAdManager.isShowingAd = true
                appOpenAdManager.ad.show(ads)
            }
        } else {
            ads.proceedToApp()
        }
    }
}
