/*
 * Ends the main banner chain: a load shows the container and hides the progress bar, while any
 * failure hides the whole container with no further retry.
 */
package app.ads2

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class ProgressHideListener(private val container: FrameLayout, private val progressBar: ProgressBar) :
    AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        container.visibility = View.GONE
    }

    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
}
