/*
 * Moves a subscription query result from the billing callback onto the purchase screen's UI thread
 * by wrapping it in a PurchasePageProcessor. The BillingResult is not inspected, so the list is
 * processed whatever the response code.
 */
package app.ui.purchase;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchasePageUpdateListener implements PurchasesResponseListener {
    public final CompraFinal_1_Activity activity;

    public PurchasePageUpdateListener(CompraFinal_1_Activity compraFinal_1_Activity) {
        this.activity = compraFinal_1_Activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        this.activity.runOnUiThread(new PurchasePageProcessor(activity, list));
    }
}
