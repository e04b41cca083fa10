/*
 * Holds one shared exit banner in a companion object and loads it through a three-step floor
 * chain. loadBanner starts with the stored high-floor unit id. ExitBannerFailListener retries with
 * the medium floor on no fill, and ExitBannerListener then tries the all floor. Each step destroys
 * the previous view and stores the new one in banner, while bannerReady tracks whether the current
 * view has loaded. The ad request is built once on first use and reused by every loader here.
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

class BannerAds {
    companion object Loader {
        var banner: AdView? = null

        var bannerReady = false

        private val requestLazy: Lazy<AdRequest> = lazy { AdRequest.Builder().build() }

        val request: AdRequest by requestLazy

        fun loadBanner(context: Context) {
            val bannerView = AdView(context)
            val sharedPref = context.getSharedPreferences(
                "app_exit_banner",
                Context.MODE_PRIVATE
            )
            // getString returns the default JSON only when nothing is stored under
            // app_exit_banner; once AdsLoader has written that entry, its high-floor id is used
            // instead.
            val adsModel = Gson().fromJson(
                sharedPref.getString(
                "app_exit_banner",
                    Gson()
                    .toJson(
                        AdsModel(
                            ads_id_high_floor = "ca-app-pub-0000000000000000/0000000004"
                        )
                    )
            ), AdsModel::class.java)

            bannerView.adUnitId = adsModel.ads_id_high_floor
            // Cleared before the load, so a reader does not treat the new, still loading view as
            // ready.
            bannerReady = false
            bannerView.adListener = ExitBannerFailListener(context)
            bannerView.adSize = AdSize.MEDIUM_RECTANGLE
            bannerView.loadAd(request)
            // The field is replaced at once, before loading finishes; the previous view is destroyed.
            banner?.destroy()
            banner = bannerView
        }

        class ExitBannerFailListener(private val context: Context) : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
                    // No fill: retry with the medium-floor unit.
                    val bannerView = AdView(context)
                    val sharedPref = context.getSharedPreferences(
                        "app_exit_banner",
                        Context.MODE_PRIVATE
                    )
                    val adsModel = Gson().fromJson(
                        sharedPref.getString(
                            "app_exit_banner",
                            Gson()
                                .toJson(
                                    AdsModel(
                                        ads_id_medium_floor = "ca-app-pub-0000000000000000/0000000005"
                                    )
                                )
                        ), AdsModel::class.java
                    )
                    bannerView.adUnitId = adsModel.ads_id_medium_floor
                    bannerView.adListener = ExitBannerListener(context)
                    bannerView.adSize = AdSize.MEDIUM_RECTANGLE
                    bannerView.loadAd(request)
                    banner?.destroy()
                    banner = bannerView
                }
                // Reached on every failure, including the no-fill retry, so the flag stays false
                // until the medium-floor view reports through ExitBannerListener.
                bannerReady = false
            }

            override fun onAdLoaded() {
                bannerReady = true
            }
        }
    }


}
