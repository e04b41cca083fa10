/*
 * Starts the main banner fallback chain inside a container that has a progress bar. When the
 * banner it listens to gets no fill, it adds a medium-floor banner to the container and hands that
 * banner to FallbackBannerListener, which may go on to the all floor. Any other error hides the
 * container. A successful load shows the container and removes the progress bar.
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

class MainBannerListener(
    private val container: FrameLayout,
    private val progressBar: ProgressBar,
    private val context: Context
) :
    AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
            // No fill: retry with the medium-floor unit.
            val bannerView = AdView(context)
            val sharedPref = context.getSharedPreferences(
                "app_main_banner",
                Context.MODE_PRIVATE
            )
            // Reads the main banner entry that AdsLoader stored; the built-in medium-floor id
            // applies only when none is stored.
            val adsModel = Gson().fromJson(
                sharedPref.getString(
                    "app_main_banner",
                    Gson()
                        .toJson(
                            AdsModel(
                                ads_id_medium_floor = "ca-app-pub-0000000000000000/0000000006"
                            )
                        )
                ),
                AdsModel::class.java
            )
            bannerView.adUnitId = adsModel.ads_id_medium_floor
            container.addView(bannerView)
            bannerView.adListener = FallbackBannerListener(container, progressBar, context)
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
