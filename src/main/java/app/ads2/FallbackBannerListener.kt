/*
 * Handles the second failure step of the main banner chain, after the medium-floor retry from
 * MainBannerListener. On no fill it adds an all-floor banner to the same container and lets
 * ProgressHideListener settle the view. On any other error it hides the container. On success it
 * shows the container and hides the progress bar.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.galdevik.timer.Database.Models.AdsModel

class FallbackBannerListener(private val container: FrameLayout, private val progressBar: ProgressBar, private val context: Context) :
    AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
            // No fill: retry with the all-floor unit.
            val bannerView = AdView(context)
            val sharedPref = context.getSharedPreferences(
                "app_main_banner",
                Context.MODE_PRIVATE
            )
            // The stored main banner model takes precedence over the built-in all-floor id
            // whenever AdsLoader has saved app_main_banner.
            val adsModel = Gson().fromJson(
                sharedPref.getString(
                    "app_main_banner",
                    Gson()
                        .toJson(
                            AdsModel(
                                ads_id_all_floor = "ca-app-pub-0000000000000000/0000000007"
                            )
                        )
                ),
                AdsModel::class.java
            )
            bannerView.adUnitId = adsModel.ads_id_all_floor
            // The view is added before it loads, so the container already holds it when
            // ProgressHideListener shows or hides the container.
            container.addView(bannerView)
            bannerView.adListener = ProgressHideListener(container, progressBar)
            bannerView.adSize = AdSize.BANNER
            bannerView.loadAd(BannerAds.Loader.request)
        } else
            container.visibility = View.GONE
    }

    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
}
