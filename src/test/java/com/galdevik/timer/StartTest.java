/*
 * Drives the app's start under Robolectric, from the home-screen launcher through the splash into
 * MainActivity, and then its tabs, Back handling, ad gates, access counters, update screen,
 * premium account and watch messages. Every test goes through launch(), which builds the
 * launcher's activity, advances the main looper six simulated seconds, and then builds
 * MainActivity from the exact intent the splash started. The helpers read the fragment in the main
 * container, the bottom bar's item views, started intents and shared preferences, so the
 * assertions check only what the app shows or stores. Launches within one test share the
 * application, its preferences and static state such as AppOpenAdManager.isAdShowing, and the
 * splash field keeps only the latest splash.
 */
package com.galdevik.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.DeviceAccount;
import com.android.billingclient.api.Purchase;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.MessageEvent;

import app.ads2.AppOpenAdManager;
import app.statistics.StatisticsFragment;
import app.timer.circuito.WorkoutTabsFragment;
import app.timer.main.util.wear.MessageDecoder;
import it.sephiroth.android.library.bottomnavigation.BottomNavigation;
import timer.ui.dialog.SettingsDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1/J20/J21: launcher → splash (app-open ad) → main window, its tabs, Back, ads gates, watch link. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * One launch in a test sees the preferences written by an earlier launch in the same test,
     * because both use this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The launcher as the home screen starts it, followed to the activity it opens. */
    private SplashActivityAds splash;

    private MainActivity launch() {
        // Clears the queue of started activities, so the next-started intent read below comes from
        // this launch and not from an earlier one.
        shadowOf(app).clearNextStartedActivities();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = (SplashActivityAds) Robolectric.buildActivity(SplashActivityAds.class, launch).setup().get();
        // Six simulated seconds must be enough for the splash to start the main window; if it
        // starts nothing, next is null and getComponent throws.
        idle(6);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main window is built from the splash's own intent so that any extras it carries
        // reach MainActivity; idle(1) then runs the work that setup posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1);
        return main;
    }

    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Indexes count from 0 in display order, so index 3 is the premium item; a click on the
     * returned view acts as a user's tap.
     */
    private static View bottomItem(MainActivity main, int index) {
        ViewGroup items = main.getBottomNavigation().findViewById(
                it.sephiroth.android.library.bottonnavigation.R.id.bbn_layoutManager);
        return items.getChildAt(index);
    }

    /**
     * Drains started intents until one targets cls and discards the ones before it, so a second
     * call will not find the same intent; null means none was started since the last clear or
     * drain.
     */
    private Intent startedAfter(MainActivity main, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(main).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void launcherReachesMainWindowWithFiveItemsQuickTabAndBanner() {
        assertEquals(SplashActivityAds.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        MainActivity main = launch();
        BottomNavigation nav = main.getBottomNavigation();
        assertEquals(5, nav.getMenuItemCount());
        assertEquals(R.id.bbn_item_premium, nav.getMenuItemId(3));
        assertEquals(0, nav.getSelectedIndex());
        assertTrue(tab(main) instanceof WorkoutTabsFragment);
        // free user: the main banner waterfall shows an ad in the bottom frame
        View ads = main.findViewById(R.id.frameLayout_ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The AdView is child 1 of the ad frame, not child 0.
        assertTrue(((ViewGroup) ads).getChildAt(1) instanceof AdView);
        // no watch paired: the watch button stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.fab_wear_available).getVisibility());
    }

    @Test
    public void bottomItemsSwitchTabAndPremiumOpensLandingPage() {
        MainActivity main = launch();
        bottomItem(main, 4).performClick();
        idle(1);
        assertTrue(tab(main) instanceof app.account2.MainAccountFragment);
        bottomItem(main, 2).performClick();
        idle(1);
        assertTrue(tab(main) instanceof StatisticsFragment);
        // The first launch of a free user already starts the landing page, so the queue is cleared
        // to prove that the premium tap starts it again.
        shadowOf(main).clearNextStartedActivities();
        bottomItem(main, 3).performClick();
        idle(1);
        assertNotNull(startedAfter(main, LandingPage_Activity.class));
        // Premium opens a screen instead of a tab, so the selection stays on index 2, the tab
        // chosen before the tap.
        assertEquals(2, main.getBottomNavigation().getSelectedIndex());
    }

    @Test
    public void backReturnsToQuickTabThenShowsExitSheetWhoseButtonExits() {
        MainActivity main = launch();
        bottomItem(main, 1).performClick();
        idle(1);
        // The first Back from a tab other than the first returns to the first tab; the second
        // Back, on the first tab, opens the exit sheet.
        main.onBackPressed();
        idle(1);
        assertTrue(tab(main) instanceof WorkoutTabsFragment);
        main.onBackPressed();
        idle(1);
        SettingsDialog sheet = (SettingsDialog) main.getSupportFragmentManager().findFragmentByTag("");
        // Null here means the second Back did not open the exit sheet.
        assertNotNull(sheet);
        assertTrue(((ViewGroup) sheet.getView().findViewById(R.id.frameLayout_banner_sair)).getChildAt(0) instanceof AdView);
        sheet.getView().findViewById(R.id.button_sair).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void accessCountersCountLaunchesAndFreeUserGetsLandingPageOnFirstAndFifthLaunch() {
        MainActivity first = launch();
        assertNotNull(startedAfter(first, LandingPage_Activity.class));
        launch();
        // After two launches the two counters disagree: KEY_VEZES_ENTROU is 2 and NUMBER_OF_ACCESS
        // is 3.
        assertEquals(2, prefs("VARIAVEIS_CONFG").getInt("KEY_VEZES_ENTROU", 0));
        assertEquals(3, prefs(app.getPackageName()).getInt("NUMBER_OF_ACCESS", 0));
        assertTrue(prefs(app.getPackageName()).getLong("FIRST_APP_ACCESS", -1) > 0);
        // With 5 stored before the next launch, a free user gets the landing page again.
        prefs("VARIAVEIS_CONFG").edit().putInt("KEY_VEZES_ENTROU", 5).commit();
        assertNotNull(startedAfter(launch(), LandingPage_Activity.class));
    }

    @Test
    public void olderStoredVersionOpensUpdateScreen() {
        // A stored version of 300, lower than the app's, makes launch open the update screen and
        // store 371 in its place.
        prefs(app.getPackageName()).edit().putInt("versao_antiga", 300).commit();
        MainActivity main = launch();
        assertNotNull(startedAfter(main, com.galdevik.timer.ActivityAtualizou.AtualizouActivity.class));
        assertEquals(371, prefs(app.getPackageName()).getInt("versao_antiga", 0));
    }

    @Test
    public void freeUserSeesAppOpenAdOnTheSplash() {
        launch(); // the main window sets the Remote Config defaults (app_open_active)
        // Resets the static flag so that the assertion below proves this launch's splash showed
        // the ad.
        AppOpenAdManager.isAdShowing = false;
        // The default of 1 is read both times, so the check holds even if the key was never stored
        // before.
        long shown = prefs(app.getPackageName()).getLong("COUNT_SHOW_DIALOG_PROMOTION", 1);
        launch();
        assertTrue(splash.isAdsEnabled);
        assertTrue(AppOpenAdManager.isAdShowing);
        assertEquals(shown + 1, prefs(app.getPackageName()).getLong("COUNT_SHOW_DIALOG_PROMOTION", 1));
    }

    @Test
    public void paidAccountBecomesPremiumAndThenSeesNoAdsNoLandingPageNoExitSheet() throws Exception {
        DeviceAccount.addPurchaseForTest(app, new Purchase(
                "{\"productId\":\"com.galdevik.timer.ano.v1.c\",\"purchaseToken\":\"tok\",\"purchaseState\":1}", "sig"));
        launch();
        assertTrue(prefs(app.getPackageName()).getBoolean("isPRO", false));

        // The same value that gives a free user the landing page must give nothing to a premium
        // account.
        prefs("VARIAVEIS_CONFG").edit().putInt("KEY_VEZES_ENTROU", 5).commit();
        MainActivity main = launch();
        assertFalse(splash.isAdsEnabled);
        assertNull(splash.appOpenAdManager);
        assertNull(startedAfter(main, LandingPage_Activity.class));
        assertEquals(View.GONE, main.findViewById(R.id.frameLayout_ads).getVisibility());
        // A premium account gets no exit sheet: the first Back only shows the "tap twice" toast,
        // and the second Back finishes the activity.
        main.onBackPressed();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(main.getString(R.string.inf_tocar_duas_vezes), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void watchReplyThatAWorkoutRunsThereShowsDialog() {
        MainActivity main = launch();
        // Delivers a watch message the way the Wearable API calls the listener, with only the path
        // and the data filled in.
        main.onMessageReceived(new MessageEvent() {
            public String getPath() { return "/message-from-wear"; }
            public byte[] getData() { return MessageDecoder.toBytes(37); }
        });
        assertTrue(prefs("Configuracao de Conexao").getBoolean("wearConnected", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
