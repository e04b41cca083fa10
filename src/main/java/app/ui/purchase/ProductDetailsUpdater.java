package app.ui.purchase;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;
import com.galdevik.timer.R;

import e.b.a.a.g_2;

import java.util.List;

public final class ProductDetailsUpdater implements Runnable {

    public final CompraFinal_1_Activity activity;
    public final g_2 billingResult;
    public final List products;

    public ProductDetailsUpdater(CompraFinal_1_Activity compraFinal_1_Activity, g_2 result, List list) {
        this.activity = compraFinal_1_Activity;
        this.billingResult = result;
        this.products = list;
    }

    @Override
    public final void run() {
        e.b.a.a.g_2 result = billingResult;
        List list = products;
        // Only a result with a equal to 0 and a non-empty list replaces productDetailsList.
        // Otherwise the screen keeps its current texts.
        if (result.a == 0 && list != null && !list.isEmpty()) {
            this.activity.productDetailsList.clear();
            this.activity.productDetailsList.addAll(list);
            // Order is fixed: index 0 is read as annual and index 1 as monthly, so at least two
            // entries are required.
            e.b.a.a.j_2 annualProduct = (e.b.a.a.j_2) list.get(0);
            e.b.a.a.j_2 monthlyProduct = (e.b.a.a.j_2) list.get(1);
            String string = this.activity.getString(R.string.plano_anual);
            String outro = ((e.b.a.a.j_2.d_2) annualProduct.g.get(0)).b.a.get(0).a;
            String string2 = this.activity.getString(R.string.barra_ano);
            String string3 = this.activity.getString(R.string.teste_gratis);
            this.activity.annualTermsPrice = ((e.b.a.a.j_2.d_2) annualProduct.g.get(0)).b.a.get(0).a;
            this.activity.annualTermsValidity = "12 " + this.activity.getString(R.string.meses);
            String string4 = this.activity.getString(R.string.plano_mensal_);
            String outro3 = ((e.b.a.a.j_2.d_2) monthlyProduct.g.get(0)).b.a.get(0).a;
            String string5 = this.activity.getString(R.string.barra_mes);
            String string6 = this.activity.getString(R.string.teste_gratis);
            this.activity.monthlyTermsPrice = ((e.b.a.a.j_2.d_2) monthlyProduct.g.get(0)).b.a.get(0).a;
            this.activity.monthlyTermsValidity = this.activity.getString(R.string.mes);
            this.activity.monthlyLabel.setText(string4);
            // The monthly plan's texts go into the quarterly* views. Both total-price labels show
            // the free-trial text, not a price.
            this.activity.quarterlyTotalPrice.setText(string6);
            this.activity.quarterlyPrice.setText(outro3);
            this.activity.quarterlyValidity.setText(string5);
            this.activity.annualLabel.setText(string);
            this.activity.annualTotalPrice.setText(string3);
            this.activity.annualPrice.setText(outro);
            this.activity.annualValidity.setText(string2);
            // Terms start on plan 0, the annual plan, the same index PlanToggleClickListener buys
            // first.
            this.activity.updateTermsText(0);
        }
    }
}
