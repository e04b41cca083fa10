/*
 * Second step of the app-open load cascade, receiving the manager and a context from
 * AppOpenAdManager. A success stores the ad and its load time on the manager and reports success.
 * A no-fill error reads the all-floor unit id from the "app_open" JSON and loads it with
 * LowFloorLoadCallback; any other error reports failure.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.galdevik.timer.Database.Models.AdsModel;

import app.util.helpers.AppUtils;

public class MediumFloorLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
      public final AppOpenAdManager manager;
      public final Context context;

      public MediumFloorLoadCallback(AppOpenAdManager manager, Context context) {
         this.manager = manager;
         this.context = context;
      }

      @Override
      public void onAdLoaded(AppOpenAd appOpenAd) {
         AppOpenAdManager appOpenManager = this.manager;
         appOpenManager.ad = appOpenAd;
         appOpenManager.isLoading = false;
         appOpenManager.loadTime = AppUtils.currentTimeMillis();
         this.manager.listener.onLoadSucceeded();
         Log.d("AppOpenAdManager", "onAdLoaded. Medium");
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
         // Cleared first so the guard below can pass; it is set again only if the next load
         // starts.
         this.manager.isLoading = false;
         Log.d("AppOpenAdManager", "onAdFailedToLoad: Medium" + loadAdError.getMessage());
         if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
            AppOpenAdManager appOpenManager = this.manager;
            Context appContext = this.context;
            // If an ad is already available, the cascade stops here and the listener hears neither
            // success nor failure.
            if (!appOpenManager.isLoading && !appOpenManager.isAdAvailable()) {
               appOpenManager.isLoading = true;
               SharedPreferences prefs = appContext.getSharedPreferences("app_open", Context.MODE_PRIVATE);
               Gson gson = new Gson();
               // Used only when "app_open" is missing; it carries just the all-floor placeholder
               // id.
               AdsModel defaultModel = new AdsModel(false, "YOUR_ALL_FLOOR_AD_UNIT_ID", null, null, null, null, 0L, 0L);
               String defaultJson = gson.toJson(defaultModel);
               String adJson = prefs.getString("app_open", defaultJson);
               AdsModel model = gson.fromJson(adJson, AdsModel.class);
               String adId = model.getAds_id_all_floor();
               AppOpenAd.load(appContext, adId, appOpenManager.adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new LowFloorLoadCallback(appOpenManager));
            }
         } else {
            this.manager.listener.onLoadFailed();
         }

      }
   }
