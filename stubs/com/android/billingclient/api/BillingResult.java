// Stand-in for Google Play Billing's BillingResult (billing service, not rebuilt).
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        /**
         * Unlike the library, every build() call on one Builder returns the same object, which
         * later setResponseCode calls change.
         */
        public BillingResult build() {
            return result;
        }
    }
}
