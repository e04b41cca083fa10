package app.ads;

import android.widget.Toast;

import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingSetupListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The query starts only when the response code is 0. Any other value is dropped with no callback and
        // no message.
        if (billingResult.getResponseCode() == 0) {
            // Query the active subscriptions once the client is connected.
            MainActivity activity = this.activity;
            BillingClient client = activity.billingClient;
            PurchaseUpdateListener listener = new PurchaseUpdateListener(activity);
            client.queryPurchasesAsync("subs", listener);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.inf_erro_conexao), 0).show();
    }
}
