package app.ui.purchase;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

import e.b.a.a.g_2;
import e.b.a.a.k_2;

import java.util.List;

public final class PurchasePageUpdateListener implements k_2 {
    public final CompraFinal_1_Activity activity;

    public PurchasePageUpdateListener(CompraFinal_1_Activity compraFinal_1_Activity) {
        this.activity = compraFinal_1_Activity;
    }

    @Override
    public final void a(g_2 billingResult, List list) {
        // Same flow as PurchaseUpdateListener, but for the purchase screen. The billing result is
        // ignored.
        this.activity.runOnUiThread(new PurchasePageProcessor(activity, list));
    }
}
