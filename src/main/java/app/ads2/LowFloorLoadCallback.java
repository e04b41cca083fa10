/*
 * Last step of the app-open load cascade: it stores a loaded ad and its load time on the manager,
 * or clears isLoading and reports failure for any error, with no further fallback.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.util.helpers.AppUtils;

public class LowFloorLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

   public final AppOpenAdManager manager;

   public LowFloorLoadCallback(AppOpenAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void onAdLoaded(AppOpenAd appOpenAd) {
      manager.ad = appOpenAd;
      manager.isLoading = false;
      manager.loadTime = AppUtils.currentTimeMillis();
      // The listener is called without a check, so it must be set.
      manager.listener.onLoadSucceeded();
      Log.d("AppOpenAdManager", "onAdLoaded. Low");
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {
      manager.isLoading = false;
      manager.listener.onLoadFailed();
      Log.d("AppOpenAdManager", "onAdFailedToLoad: low "+loadAdError.getMessage());
   }
}
