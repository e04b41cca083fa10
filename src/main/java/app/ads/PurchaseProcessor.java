/*
 * Runs on the UI thread after a subscription query. Each returned purchase goes to the activity's
 * handlePurchase. An empty list means there is no active subscription, so PRO is revoked and the
 * calendar refreshed if either the activation deadline or the stored isPRO flag still grants it.
 */
package app.ads;

import com.android.billingclient.api.Purchase;
import com.galdevik.timer.MainActivity;

import app.ui.purchase.ProStatusManager;
import app.util.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class PurchaseProcessor implements Runnable {
    public final MainActivity activity;
    public final List purchases;

    public PurchaseProcessor(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.purchases = list;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        List list = this.purchases;
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            activity.handlePurchase((Purchase) it2.next());
        }
        if (list.isEmpty()) {
            // No active purchases: revoke PRO if it is still granted.
            boolean activationValid = Calendar.getInstance().getTimeInMillis() < activity.getSharedPreferences(activity.getPackageName(), 0).getLong("data_codigo_ativacao", -1L);
            // The deadline defaults to -1, so with no stored value the time test is false and only
            // isPRO decides. A deadline one hour ahead still triggers the revoke.
            if (activationValid || activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("isPRO", false)) {
                new ProStatusManager(activity).applyPurchaseStatus(false, new ArrayList<>());
                CalendarUtils.refresh(activity);
            }
        }
    }
}
