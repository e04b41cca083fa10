/*
 * Acknowledge-purchase callback that does nothing with the result. A failed acknowledgement is
 * neither logged nor retried, and the constructor argument is not stored.
 */
package app.ads;

import com.galdevik.timer.MainActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public class EmptyBillingListener implements AcknowledgePurchaseResponseListener {

    public EmptyBillingListener(MainActivity mainActivity) {
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
