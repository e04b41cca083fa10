/*
 * Click handler that runs the purchase screen's back handling, the same path the system back
 * button takes.
 */
package app.ui.purchase;

import android.view.View;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

public class BackClickListener implements View.OnClickListener {
    public final CompraFinal_1_Activity activity;

    public BackClickListener(CompraFinal_1_Activity compraFinal_1_Activity) {
        this.activity = compraFinal_1_Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
