package com.galdevik.timer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.ads.AdsInitListener;
import app.ads.SplashTimer;
import app.ads2.AdsPolicy;
import app.ads2.AppOpenAdManager;

/**
 * The launcher: for users the ad policy allows, starts the ads SDK and loads the app-open ad while
 * the splash waits (at most SPLASH_MILLIS), shows it, then opens MainActivity.
 */
public class SplashActivityAds extends AppCompatActivity implements AppOpenAdManager.AdLoadListener {
    public static final long SPLASH_MILLIS = 5000;
    public boolean isSkipped = false;
    public boolean isAdsEnabled = false;
    public AppOpenAdManager appOpenAdManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        isAdsEnabled = AdsPolicy.shouldShowAdByPolicy(this, "app_open");
        if (isAdsEnabled) {
            MobileAds.initialize(this, AdsInitListener.INSTANCE);
            appOpenAdManager = new AppOpenAdManager(this);
            appOpenAdManager.loadAd(this);
        } else {
            // nothing to wait for
            isSkipped = true;
        }
        new SplashTimer(this, SPLASH_MILLIS).start();
    }

    @Override
    public void onLoadSucceeded() {
        isSkipped = true;
    }

    @Override
    public void onLoadFailed() {
        isSkipped = true;
    }

    public void proceedAfterAd() {
        proceedToApp();
    }

    public void proceedToApp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
