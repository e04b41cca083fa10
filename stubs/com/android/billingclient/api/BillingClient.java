// Stand-in for Google Play Billing's BillingClient (billing service, not rebuilt).
// No Play Store here: it answers as for an account that has bought nothing. Products come from a
// small in-process catalogue, owned purchases from OwnedPurchases (empty unless test code adds
// one), and a purchase flow never completes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing in this stub, whereas the library uses this call to enable pending
         * purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Always connects at once and reports OK; the library binds to the Play Store service and
        // can fail or later call onBillingServiceDisconnected, which this stub never calls.
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        final BillingResult result = connected ? result(BillingResponseCode.OK) : disconnected();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.products) {
                // Every requested id gets an invented product, whereas the library returns only
                // the products set up for the app.
                found.add(catalogue(product.productId, product.productType));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        final List<Purchase> owned = new ArrayList<>();
        final BillingResult result = connected ? result(BillingResponseCode.OK) : disconnected();
        // The account's purchases are all subscriptions.
        if (connected && "subs".equals(productType)) {
            owned.addAll(OwnedPurchases.purchases(context));
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /** No payment sheet exists here: the flow ends as if the user backed out, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = connected ? result(BillingResponseCode.USER_CANCELED) : disconnected();
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!connected) {
            result = disconnected();
        } else if (OwnedPurchases.acknowledge(context, params.purchaseToken)) {
            result = result(BillingResponseCode.OK);
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED);
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** The catalogue: a yearly plan when the id names one ("ano"), a monthly plan otherwise. */
    private static ProductDetails catalogue(String productId, String productType) {
        String price = productId.contains("ano") ? "R$ 59,90" : "R$ 9,90";
        return new ProductDetails(productId, productType, "offer-" + productId, price);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
