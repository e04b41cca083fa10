/*
 * Purchase-screen counterpart of PurchaseProcessor. On the UI thread, each returned purchase goes
 * to the activity's handlePurchase. An empty list revokes PRO through ProStatusManager, then
 * refreshes the calendar, when the activation deadline is still ahead or isPRO is set.
 */
package app.ui.purchase;

import com.android.billingclient.api.Purchase;
import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

import app.util.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class PurchasePageProcessor implements Runnable {
    public final CompraFinal_1_Activity activity;
    public final List purchases;

    public PurchasePageProcessor(CompraFinal_1_Activity compraFinal_1_Activity, List list) {
        this.activity = compraFinal_1_Activity;
        this.purchases = list;
    }

    @Override
    public final void run() {
        CompraFinal_1_Activity activity = this.activity;
        List list = this.purchases;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            activity.handlePurchase((Purchase) it.next());
        }
        if (list.isEmpty()) {
            // No active purchases: revoke PRO if it is still granted.
            boolean activationValid = Calendar.getInstance().getTimeInMillis() < activity.getSharedPreferences(activity.getPackageName(), 0).getLong("data_codigo_ativacao", -1);
            // Revoking only when something is granted keeps applyPurchaseStatus from running on
            // every empty query. A user who never bought, with no deadline stored (-1) and isPRO
            // false, is left alone.
            if (activationValid || activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("isPRO", false)) {
                new ProStatusManager(activity).applyPurchaseStatus(false, new ArrayList<>());
                CalendarUtils.refresh(activity);
            }
        }
    }
}
