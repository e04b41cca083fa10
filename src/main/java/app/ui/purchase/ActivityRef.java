package app.ui.purchase;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;

/**
 * Holds one CompraFinal_1_Activity reference and no other state.
 */
public final class ActivityRef {
    public final CompraFinal_1_Activity activity;

    public ActivityRef(CompraFinal_1_Activity compraFinal_1_Activity) {
        this.activity = compraFinal_1_Activity;
    }
}
