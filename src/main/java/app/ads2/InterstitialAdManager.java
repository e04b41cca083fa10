package app.ads2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.helpers.AppUtils;

/**
 * Loads and shows interstitial ads.
 */
public class InterstitialAdManager {

    public InterstitialAd interstitialAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;
    /**
     * Kept so showAd can reload the last unit when nothing is available. Empty until a load
     * starts.
     */
    public String adUnitId = "";
    public AdRequest adRequest = new AdRequest.Builder().build();

   /**
     * Constructor.
     */
    public InterstitialAdManager() {

    }

    public long loadTime = 0;

    /**
     * Check if ad exists and is not expired.
     */
    public boolean isAdAvailable() {
        long numMilliSecondsPerHour = 3600000;
        // Same 4 h expiry as app-open ads: 14,400,000 ms after load.
        return interstitialAd != null && (AppUtils.currentTimeMillis() - loadTime < (numMilliSecondsPerHour * 4));
    }

    /**
    * Load an ad.
    *
    * @param context the context.
    * @param adUnitId the ad unit ID.
    */
    public void loadAd(Context context, String adUnitId) {
        // Do not load ad if there is already an ad or is loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // Recorded only when a load actually starts. An early return keeps the previous unit.
        this.adUnitId = adUnitId;
        // Set before the asynchronous call so overlapping calls return early.
        isLoading = true;
        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        isLoading = false;
                        loadTime = AppUtils.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Failure only clears the flag. Nothing retries until the next loadAd or
                        // showAd.
                        isLoading = false;
                    }
                });
    }

    public void showAd(Activity activity, AppOpenAdManager.DismissListener dismissListener) {
        // If the ad is already showing, exit.
        if (isShowing) {
            return;
        }

        // If an ad is not available, exit.
        if (!isAdAvailable()) {
            // Callers always get onDismissed, even with no ad, so their flow continues. A reload
            // is queued for next time.
            dismissListener.onDismissed();
            loadAd(activity, adUnitId);
            return;
        }

        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                        isShowing = false;

                        dismissListener.onDismissed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also discards the ad, which lets the reload below proceed.
                        interstitialAd = null;
                        isShowing = false;

                        dismissListener.onDismissed();
                        loadAd(activity, adUnitId);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                }
        );
        // Set before show so a second showAd during display returns at once.
        isShowing = true;
        interstitialAd.show(activity);
    }
}
