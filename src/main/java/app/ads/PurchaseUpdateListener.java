package app.ads;

import com.galdevik.timer.MainActivity;

import e.b.a.a.g_2;
import e.b.a.a.k_2;

import java.util.List;

public final class PurchaseUpdateListener implements k_2 {

    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(g_2 billingResult, List list) {
        // The billing result is not checked; only the purchase list reaches PurchaseProcessor,
        // which runs on the UI thread.
        this.activity.runOnUiThread(new PurchaseProcessor(activity, list));
    }
}
