package app.ads;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;

import e.b.a.a.c_2;
import e.b.a.a.d_2;
import e.b.a.a.e_2;
import e.b.a.a.g_2;
import e.b.a.a.p;
import e.b.a.a.s;
import e.b.a.a.x;

public class BillingSetupListener implements e_2 {
    public final MainActivity activity;

    public BillingSetupListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(g_2 billingResult) {
        // The query starts only when field a is 0. Any other value is dropped with no callback and
        // no message.
        if (billingResult.a == 0) {
            // Query the active subscriptions once the client is connected.
            MainActivity activity = this.activity;
            c_2 client = activity.billingClient;
            PurchaseUpdateListener listener = new PurchaseUpdateListener(activity);
            d_2 clientImpl = (d_2) client;
            // On each early exit the listener is still called, so PurchaseProcessor runs even when
            // the query never starts.
            if (!clientImpl.b()) {
                listener.a(x.j, zzu.zzl());
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                listener.a(x.e, zzu.zzl());
            } else if (clientImpl.h(new s(clientImpl, "subs", listener), 30000L, new p(listener), clientImpl.d()) == null) {
                listener.a(clientImpl.f(), zzu.zzl());
            }
        }
    }

    @Override
    public void b() {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.inf_erro_conexao), 0).show();
    }
}
