/*
 * Handles the full-screen events of an app-open ad for an AppOpenAdManager. Dismissal and a
 * failure to show both clear the manager's ad and showing flag and notify the dismiss listener; a
 * failure also starts a new load using the activity as context. When the ad appears, it increments
 * the COUNT_SHOW_DIALOG_PROMOTION counter and sets the static isAdShowing flag.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.login.config.ConfigHolder;
import app.util.calendar.CalendarUtils;

public class FullScreenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager.DismissListener dismissListener;
    public final AppOpenAdManager manager;
    public final Activity activity;

    public FullScreenShowCallback(AppOpenAdManager manager,
                                  AppOpenAdManager.DismissListener dismissListener,
                                  Activity activity) {
        this.manager = manager;
        this.dismissListener = dismissListener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing ad makes isAdAvailable false, so the same ad is not shown twice and loadAd may
        // fetch a new one.
        manager.ad = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

        dismissListener.onDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        manager.ad = null;
        manager.isShowingAd = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

        dismissListener.onDismissed();
        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");

        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = ConfigHolder.config;
        //Incrementa o contador do pop de promocao
        long countrShowDialogPromotion = CalendarUtils.getLong("COUNT_SHOW_DIALOG_PROMOTION", activity, 1);
        CalendarUtils.putLong("COUNT_SHOW_DIALOG_PROMOTION", countrShowDialogPromotion + 1, activity);

        AppOpenAdManager.isAdShowing = true;
    }
}
