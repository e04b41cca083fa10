/*
 * Runs on the purchase screen's UI thread with the result of a product details query. On a
 * successful, non-empty reply it rebuilds the activity's productDetailsList as [annual, monthly].
 * It reads the first pricing phase of each product's first offer, fills the plan labels, prices,
 * validity texts and term fields, then refreshes the terms text for plan 0.
 */
package app.ui.purchase;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;
import com.galdevik.timer.R;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import app.login.config.ConfigHolder;

import java.util.List;

public final class ProductDetailsUpdater implements Runnable {

    public final CompraFinal_1_Activity activity;
    public final BillingResult billingResult;
    public final List products;

    public ProductDetailsUpdater(CompraFinal_1_Activity compraFinal_1_Activity, BillingResult result, List list) {
        this.activity = compraFinal_1_Activity;
        this.billingResult = result;
        this.products = list;
    }

    @Override
    public final void run() {
        BillingResult result = billingResult;
        List list = products;
        // Only a result with response code 0 and a non-empty list replaces productDetailsList.
        // Otherwise the screen keeps its current texts.
        if (result.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            this.activity.productDetailsList.clear();
            // Play need not answer in the query's order: the annual plan is found by its product id,
            // and the list is kept as [annual, monthly], the order buyFirst/SecondProduct read.
            int annual = ((ProductDetails) list.get(0)).getProductId().equals(ConfigHolder.config.getString("FR_SKU_PRECO_ANO")) ? 0 : 1;
            ProductDetails annualProduct = (ProductDetails) list.get(annual);
            ProductDetails monthlyProduct = (ProductDetails) list.get(1 - annual);
            this.activity.productDetailsList.add(annualProduct);
            this.activity.productDetailsList.add(monthlyProduct);
            String string = this.activity.getString(R.string.plano_anual);
            // Each shown price is the formatted price of the first pricing phase of the first
            // subscription offer, so the order of offers and phases in the reply decides which
            // price appears.
            String outro = annualProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            String string2 = this.activity.getString(R.string.barra_ano);
            String string3 = this.activity.getString(R.string.teste_gratis);
            // These fields keep the annual price and validity for updateTermsText, separate from
            // the visible labels.
            this.activity.annualTermsPrice = annualProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            this.activity.annualTermsValidity = "12 " + this.activity.getString(R.string.meses);
            String string4 = this.activity.getString(R.string.plano_mensal_);
            String outro3 = monthlyProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            String string5 = this.activity.getString(R.string.barra_mes);
            String string6 = this.activity.getString(R.string.teste_gratis);
            this.activity.monthlyTermsPrice = monthlyProduct.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            this.activity.monthlyTermsValidity = this.activity.getString(R.string.mes);
            this.activity.monthlyLabel.setText(string4);
            // The monthly texts go into the views named quarterly. Both total-price views show the
            // free-trial string rather than a price.
            this.activity.quarterlyTotalPrice.setText(string6);
            this.activity.quarterlyPrice.setText(outro3);
            this.activity.quarterlyValidity.setText(string5);
            this.activity.annualLabel.setText(string);
            this.activity.annualTotalPrice.setText(string3);
            this.activity.annualPrice.setText(outro);
            this.activity.annualValidity.setText(string2);
            // Terms are rebuilt for plan 0, the annual plan in the [annual, monthly] order.
            this.activity.updateTermsText(0);
        }
    }
}
