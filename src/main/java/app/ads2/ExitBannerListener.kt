/*
 * Handles the medium-floor step of the exit banner chain that BannerAds.loadBanner starts. A
 * successful load marks the shared banner ready, and any failure clears the flag. Only a no-fill
 * failure starts a final all-floor banner, whose result InterstitialFlagListener records. Other
 * error codes end the chain and leave the failed view in place.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.galdevik.timer.Database.Models.AdsModel

class ExitBannerListener(private val context: Context) : AdListener() {
    override fun onAdLoaded() {
        BannerAds.Loader.bannerReady = true
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Cleared first, so the flag is false while the all-floor retry loads.
        BannerAds.Loader.bannerReady = false
        if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
            // No fill: retry with the all-floor unit.
            val bannerView = AdView(context)
            val sharedPref = context.getSharedPreferences(
                "app_exit_banner",
                Context.MODE_PRIVATE
            )
            // The built-in all-floor id is used only when nothing is stored for the entry.
            val adsModel = Gson().fromJson(
                sharedPref.getString(
                    "app_exit_banner",
                    Gson()
                        .toJson(
                            AdsModel(
                                ads_id_all_floor = "ca-app-pub-0000000000000000/0000000008"
                            )
                        )
                ),
                AdsModel::class.java
            )
            bannerView.adUnitId = adsModel.ads_id_all_floor
            bannerView.adListener = InterstitialFlagListener()
            bannerView.adSize = AdSize.MEDIUM_RECTANGLE
            bannerView.loadAd(BannerAds.Loader.request)
            // Replaces the shared banner, so callers never see the failed medium-floor view; that
            // view is destroyed.
            BannerAds.Loader.banner?.destroy()
            BannerAds.Loader.banner = bannerView
        }
    }
}
