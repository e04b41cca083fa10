package app.ui.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

import java.util.List;

/**
 * Holds one CompraFinal_1_Activity reference and no other state. Receives the product details
 * and shows them on the purchase screen.
 */
public final class ActivityRef implements ProductDetailsResponseListener {
    public final CompraFinal_1_Activity activity;

    public ActivityRef(CompraFinal_1_Activity compraFinal_1_Activity) {
        this.activity = compraFinal_1_Activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        activity.runOnUiThread(new ProductDetailsUpdater(activity, billingResult, list));
    }
}
