/*
 * On a click, starts the purchase flow for the first product, the annual plan in the activity's
 * product list, then marks the annual plan as selected on the screen.
 */
package app.ui.purchase;

import android.view.View;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

public class AnnualPlanClickListener implements View.OnClickListener {
    public final CompraFinal_1_Activity activity;

    public AnnualPlanClickListener(CompraFinal_1_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompraFinal_1_Activity.buyFirstProduct(this.activity);
        this.activity.selectAnnualPlan();
    }
}
