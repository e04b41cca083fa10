// Part of the stand-in for Google Play Billing (billing service, not rebuilt): the purchases owned
// by this device's account, kept in process per application. It starts empty, so the account is
// unpaid. Only TEST code may call addPurchaseForTest / endPurchaseForTest; nothing in the app does.
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DeviceAccount {
    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();

    private DeviceAccount() {
    }

    /** For tests only: the account now owns this subscription (e.g. new Purchase(json, "sig")). */
    public static synchronized void addPurchaseForTest(Context context, Purchase purchase) {
        owned(context).add(purchase);
    }

    /** For tests only: the subscription with this token ends (cancelled or expired). */
    public static synchronized void endPurchaseForTest(Context context, String purchaseToken) {
        owned(context).removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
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

    private static List<Purchase> owned(Context context) {
        Context app = context.getApplicationContext();
        List<Purchase> list = OWNED.get(app);
        if (list == null) {
            list = new ArrayList<>();
            OWNED.put(app, list);
        }
        return list;
    }
}
