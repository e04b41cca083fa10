// Stand-in for Google Play Billing's ProductDetails (billing service, not rebuilt): one
// subscription with one offer of one pricing phase, as the BillingClient stand-in's catalogue
// lists it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    final String productId;
    final String productType;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType, String offerToken, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(offerToken, formattedPrice));
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns the single offer even for an in-app product, whereas the library gives null for any
     * product that is not a subscription.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
