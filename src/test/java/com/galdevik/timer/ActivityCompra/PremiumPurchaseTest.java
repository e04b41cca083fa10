/*
 * Follows the purchase path from the landing page to the plans screen and on to the thank-you
 * screens. Ownership of a subscription is set through DeviceAccount before the plans screen checks
 * it. A @Before step gives the remote config defaults that the landing page and plans screen read,
 * including the annual and monthly product ids. Premium state is read from the "isPRO" flag in the
 * app's shared preferences, and screens 7 and 8 of DefaultActivity are checked for their fragment
 * classes. The tests cover staying free after a cancelled choice, becoming premium with
 * acknowledgement, losing premium when the subscription ends, and the premium dialog leading to
 * the landing page.
 */
package com.galdevik.timer.ActivityCompra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.DeviceAccount;
import com.android.billingclient.api.Purchase;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;

import app.login.config.ConfigHolder;
import app.ui.purchase.CancelThankYouFragment;
import app.ui.purchase.PremiumDialogFragment;
import app.ui.purchase.ThankYouFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: landing page → plans (billing stand-in) → ProStatusManager → thank-you screens. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    /**
     * The same id serves as the config's annual SKU and as the productId in each test purchase, so
     * an owned purchase matches the annual plan.
     */
    private static final String ANNUAL = "com.galdevik.timer.ano.v1.c";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void remoteConfigAsMainActivitySetsIt() {
        // The keys are the remote config names that the landing page and plans screen read; the
        // opinion text comes back as the first landing-page review the helper checks.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("FR_SKU_PRECO_ANO", ANNUAL);
        defaults.put("FR_SKU_PRECO_MES", "com.galdevik.timer.mes.v1.c");
        defaults.put("FR_SHOW_OPTION_MES", true);
        defaults.put("FR_LANDING_PAGE_OPINIAO_1", "Ótimo app");
        defaults.put("FR_LANDING_PAGE_AUTOR_1", "Ana");
        ConfigHolder.config.setDefaultsAsync(defaults);
    }

    /**
     * Runs every message queued on the main looper, letting posted billing callbacks and UI
     * updates finish before an assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The preferences are named after the package and use the key "isPRO"; a missing key reads as
     * false, so a user with no stored state counts as free.
     */
    private boolean isPro() {
        return app.getSharedPreferences(app.getPackageName(), 0).getBoolean("isPRO", false);
    }

    /** Landing page → "Ver planos" → the plans screen, as the landing page starts it. */
    private CompraFinal_1_Activity openPlansFromLandingPage() {
        LandingPage_Activity landing = Robolectric.buildActivity(LandingPage_Activity.class).setup().get();
        idle();
        RecyclerView opinions = landing.findViewById(R.id.recyclerView_opinioes);
        assertEquals("Ótimo app", ((TextView) opinions.getChildAt(0).findViewById(R.id.textView_opiniao)).getText().toString());
        RecyclerView proposals = landing.findViewById(R.id.recyclerView_propostas);
        proposals.getChildAt(0).findViewById(R.id.view_info).performClick();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        proposals.getChildAt(0).findViewById(R.id.view_ver_planos).performClick();
        assertEquals(1, shadowOf(landing).getNextStartedActivityForResult().requestCode);
        Intent plans = shadowOf(landing).getNextStartedActivity();
        assertEquals(CompraFinal_1_Activity.class.getName(), plans.getComponent().getClassName());
        // The plans screen is built from the intent the landing page started, then the looper is
        // drained so its purchase check completes before the caller asserts.
        CompraFinal_1_Activity activity = Robolectric.buildActivity(CompraFinal_1_Activity.class, plans).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads started intents from the application's shadow rather than from a particular
     * activity's.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds DefaultActivity from the given intent and returns the fragment in its container,
     * which is how a screen number such as 7 or 8 is tied to its fragment class.
     */
    private Fragment openDefaultActivity(Intent intent) {
        FragmentActivity da = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
        idle();
        return da.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void landingPageOpensPlansWithStandInPricesAndChoosingOneLeavesUserFree() {
        CompraFinal_1_Activity plans = openPlansFromLandingPage();
        assertEquals("R$ 59,90", ((TextView) plans.findViewById(R.id.textView_preco_anual)).getText().toString());
        assertEquals("R$ 9,90", ((TextView) plans.findViewById(R.id.textView_preco_trimestral)).getText().toString());
        assertTrue(((TextView) plans.findViewById(R.id.textViewTermos)).getText().toString().contains("R$ 59,90"));

        // Choosing the monthly plan switches the terms text to its price; with no purchase owned,
        // the flow ends with the cancelled toast, no premium flag and no new screen.
        plans.findViewById(R.id.view_plano_mensal).performClick();
        idle();
        assertTrue(((TextView) plans.findViewById(R.id.textViewTermos)).getText().toString().contains("R$ 9,90"));
        assertEquals(plans.getString(R.string.compra_cancelada), ShadowToast.getTextOfLatestToast());
        assertFalse(isPro());
        assertNull(nextStarted());
    }

    @Test
    public void paidSubscriptionMakesUserPremiumShowsThankYouAndIsAcknowledged() throws Exception {
        // The purchase is added unacknowledged so the test can see the plans screen's check
        // acknowledge it.
        DeviceAccount.addPurchaseForTest(app, new Purchase("{\"productId\":\"" + ANNUAL
                + "\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0,\"acknowledged\":false}", "sig"));
        openPlansFromLandingPage();
        assertTrue(isPro());
        Intent thanks = nextStarted();
        assertEquals(7, thanks.getIntExtra("openFragment", -1));
        assertTrue(openDefaultActivity(thanks) instanceof ThankYouFragment);

        final List<Purchase> owned = new ArrayList<>();
        // A separate client with an empty listener is used only to read back what the account owns
        // after the plans screen ran.
        BillingClient client = BillingClient.newBuilder(app).setListener((r, l) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // The callback adds the owned list only once the main looper is drained, so owned stays
        // empty until idle runs.
        client.queryPurchasesAsync("subs", (r, list) -> owned.addAll(list));
        idle();
        // get(0) throws if nothing is owned, so this also fails when the purchase has vanished.
        assertTrue(owned.get(0).isAcknowledged());
    }

    @Test
    public void premiumUserGoesToPremiumScreenAndLosesPremiumWhenSubscriptionEnds() throws Exception {
        // The purchase is added already acknowledged, since this test is about routing and
        // revoking rather than acknowledgement.
        DeviceAccount.addPurchaseForTest(app, new Purchase("{\"productId\":\"" + ANNUAL
                + "\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0,\"acknowledged\":true}", "sig"));
        openPlansFromLandingPage();
        assertEquals(7, nextStarted().getIntExtra("openFragment", -1));

        // Premium now: the plans screen sends the user to the premium screen instead.
        CompraFinal_1_Activity again = Robolectric.buildActivity(CompraFinal_1_Activity.class).setup().get();
        idle();
        assertTrue(again.isFinishing());
        Intent premiumScreen = nextStarted();
        assertEquals(VersaoPremiumAtiva_Activity.class.getName(), premiumScreen.getComponent().getClassName());

        // The subscription ends; "Trocar de plano" reopens the plans screen, whose check revokes.
        DeviceAccount.endPurchaseForTest(app, "tok-1");
        Activity premium = Robolectric.buildActivity(VersaoPremiumAtiva_Activity.class, premiumScreen).setup().get();
        premium.findViewById(R.id.view_acao).performClick();
        Intent change = nextStarted();
        // The "flag_trocar_plano" extra marks a plans screen opened from the premium screen.
        assertTrue(change.getBooleanExtra("flag_trocar_plano", false));
        Robolectric.buildActivity(CompraFinal_1_Activity.class, change).setup();
        idle();
        assertFalse(isPro());
        // With the purchase gone, the plans check clears the premium flag and opens screen 8.
        Intent cancelled = nextStarted();
        assertEquals(8, cancelled.getIntExtra("openFragment", -1));
        assertTrue(openDefaultActivity(cancelled) instanceof CancelThankYouFragment);
    }

    @Test
    public void premiumDialogLeadsToLandingPage() {
        // A bare FragmentActivity is enough as a host for showing the dialog fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PremiumDialogFragment dialog = new PremiumDialogFragment();
        Bundle args = new Bundle();
        // The "mensagem_premium" argument is the text the dialog shows in R.id.textView_mensagem.
        args.putString("mensagem_premium", "Recurso da versão Premium");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "premium");
        idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals("Recurso da versão Premium", ((TextView) shown.findViewById(R.id.textView_mensagem)).getText().toString());
        // The next started intent after this tap is read from the application's shadow and must
        // target the landing page.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LandingPage_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
