/*
 * Holds the state of one app-open ad and loads it through a cascade of floors. It tries the
 * high-floor unit first. On a no-fill error it tries the medium-floor unit through
 * MediumFloorLoadCallback, which in turn falls back to the all-floor unit. Unit ids come from the
 * JSON stored under "app_open". The fields are public because those callbacks and
 * FullScreenShowCallback write ad, isLoading and loadTime directly and call the listener.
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

public class AppOpenAdManager {

    /**
     * Static, so it is shared by every manager; FullScreenShowCallback sets it when an ad appears.
     */
    public static boolean isAdShowing = false;
    public AppOpenAd ad = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Called without a null check on success and when the cascade ends in failure, so it must be
     * set before a load finishes.
     */
    public AdLoadListener listener = null;

    public interface AdLoadListener {
        void onLoadSucceeded();
        void onLoadFailed();
    }

    public interface DismissListener {
        void onDismissed();
    }

    public AppOpenAdManager(AdLoadListener listener) {
        this.listener = listener;
    }

    public long loadTime = 0;

    public boolean isAdAvailable() {
        // An ad counts as usable for four hours (14,400,000 ms) after loadTime; after that it is
        // treated as absent and a new load is allowed.
        long numMilliSecondsPerHour = 3600000;
        return ad != null
                && (AppUtils.currentTimeMillis() - loadTime < (numMilliSecondsPerHour*4));
    }

    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    public void loadAd(final Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // Set before the asynchronous load so repeated calls return early until a callback clears
        // it.
        isLoading = true;
        SharedPreferences prefs = context.getSharedPreferences("app_open", Context.MODE_PRIVATE);
        // When "app_open" is absent, each floor builds its own default model holding only that
        // floor's placeholder id.
        String adJson = prefs.getString("app_open",
                new Gson().toJson(new AdsModel(false, null,
                        "YOUR_HIGH_FLOOR_AD_UNIT_ID",
                        null, null,null, 0, 0)));
        String adUnitId = new Gson().fromJson(adJson,
                AdsModel.class).getAds_id_high_floor();
        AppOpenAd.load(context, adUnitId, adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                        isLoading = false;
                        loadTime = AppUtils.currentTimeMillis();

                        listener.onLoadSucceeded();

                        Log.d("AppOpenAdManager", "onAdLoaded.high");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: high" + loadAdError.getMessage());

                        if(loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            Context appContext = context;
                            // isLoading was just cleared, so this passes unless an ad became
                            // available meanwhile; if it fails, the listener is not notified.
                            if (!isLoading && !isAdAvailable()) {
                                isLoading = true;
                                SharedPreferences prefs = appContext.getSharedPreferences("app_open", Context.MODE_PRIVATE);
                                String adJson = prefs.getString("app_open",
                                        new Gson().toJson(new AdsModel(false, null, null,
                                                "YOUR_MEDIUM_FLOOR_AD_UNIT_ID",
                                                null, null, 0, 0)));
                                String adUnitId = new Gson().fromJson(adJson,
                                        AdsModel.class).getAds_id_medium_floor();
                                // The callback gets the manager so it can update its fields
                                // directly, and the context so it can read the config for the
                                // all-floor step.
                                AppOpenAd.load(appContext, adUnitId, adRequest,
                                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                        new MediumFloorLoadCallback(AppOpenAdManager.this, appContext));
                            }
                        } else {
                            listener.onLoadFailed();
                        }
                    }
                });
    }

}
