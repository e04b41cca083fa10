/*
 * On a click, starts the purchase of the second product, the monthly plan, then marks it as
 * selected. selectedPlan becomes 1, the annual card is greyed and unchecked, the monthly card gets
 * the accent colour and background, and the terms text is rebuilt for plan 1.
 */
package app.ui.purchase;

import android.view.View;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;
import com.galdevik.timer.R;

public class MonthlyPlanClickListener implements View.OnClickListener {
    public final CompraFinal_1_Activity activity;

    public MonthlyPlanClickListener(CompraFinal_1_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompraFinal_1_Activity.buySecondProduct(this.activity);
        CompraFinal_1_Activity activity = this.activity;
        activity.selectedPlan = 1;
        activity.annualLabel.setTextColor(activity.getResources().getColor(R.color.material_grey_100));
        activity.annualPlanView.setBackground(activity.getResources().getDrawable(R.drawable.bg_corner_line));
        activity.annualRadio.setChecked(false);
        activity.monthlyLabel.setTextColor(activity.getResources().getColor(R.color.cor_teste_accent));
        activity.monthlyPlanView.setBackground(activity.getResources().getDrawable(R.drawable.bg_corner_accent));
        // The monthly card's radio is the field named quarterlyRadio. Checking it is the
        // counterpart of unchecking annualRadio above.
        activity.quarterlyRadio.setChecked(true);
        activity.updateTermsText(1);
    }
}
