/*
 * Forwards the subscription query result to a PurchaseProcessor run on the activity's UI thread.
 * The BillingResult is not checked, so the list is processed whatever the response code.
 */
package app.ads;

import com.galdevik.timer.MainActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesResponseListener {

    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        this.activity.runOnUiThread(new PurchaseProcessor(activity, list));
    }
}
