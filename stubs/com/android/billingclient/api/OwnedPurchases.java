// Part of the stand-in for Google Play Billing (billing service, not rebuilt): the purchases owned
// by this device's account, kept in process per application. It starts empty, so the account is
// unpaid. Package-private: no app code can add a purchase; only test code in this package can
// (src/test/.../DeviceAccount).
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class OwnedPurchases {
    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();

    private OwnedPurchases() {
    }

    static synchronized List<Purchase> purchases(Context context) {
        return new ArrayList<>(owned(context));
    }

    static synchronized boolean acknowledge(Context context, String purchaseToken) {
        List<Purchase> owned = owned(context);
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(purchase.json.toString()).put("acknowledged", true);
                    owned.set(i, new Purchase(json.toString(), purchase.signature));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    static List<Purchase> owned(Context context) {
        Context app = context.getApplicationContext();
        List<Purchase> list = OWNED.get(app);
        if (list == null) {
            list = new ArrayList<>();
            OWNED.put(app, list);
        }
        return list;
    }
}
