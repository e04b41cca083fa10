package com.android.billingclient.api;

import android.content.Context;

/**
 * Test code only: sets the Play Billing stand-in's account to paid (it lives among the tests, so
 * no app code can reach it).
 */
public final class DeviceAccount {
    private DeviceAccount() {
    }

    /** The account now owns this subscription (e.g. new Purchase(json, "sig")). */
    public static void addPurchaseForTest(Context context, Purchase purchase) {
        synchronized (OwnedPurchases.class) {
            OwnedPurchases.owned(context).add(purchase);
        }
    }

    /** The subscription with this token ends (cancelled or expired). */
    public static void endPurchaseForTest(Context context, String purchaseToken) {
        synchronized (OwnedPurchases.class) {
            OwnedPurchases.owned(context).removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        }
    }
}
