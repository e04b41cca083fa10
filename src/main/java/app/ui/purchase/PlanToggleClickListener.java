/*
 * Buys whichever plan is currently selected. A selectedPlan of 0 starts the first (annual)
 * product; any other value, such as the 1 set by MonthlyPlanClickListener, starts the second.
 */
package app.ui.purchase;

import android.view.View;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

public class PlanToggleClickListener implements View.OnClickListener {
    public final CompraFinal_1_Activity activity;

    public PlanToggleClickListener(CompraFinal_1_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = this.activity.selectedPlan;
        if (i == 0) {
            CompraFinal_1_Activity.buyFirstProduct(activity);
        } else {
            CompraFinal_1_Activity.buySecondProduct(activity);
        }
    }
}
