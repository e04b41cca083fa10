/*
 * Records only whether the all-floor exit banner loaded, and leaves the view itself untouched.
 */
package app.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class InterstitialFlagListener: AdListener() {
    override fun onAdLoaded() {
        BannerAds.Loader.bannerReady = true
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        BannerAds.Loader.bannerReady = false
    }
}
