/*
 * Keeps the PRO state in the app's package-named SharedPreferences and reacts when it changes.
 * applyPurchaseStatus logs a price-test event for each purchased product and stores the new isPRO
 * flag. Outside an active trial, it also records the purchase or cancellation time and opens
 * DefaultActivity with openFragment 7 for a new purchase or 8 for a loss of PRO. isPro counts a
 * running trial as PRO.
 */
package app.ui.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.ActivityDefault.DefaultActivity;

import app.login.config.ConfigHolder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.List;

public class ProStatusManager {
    public Context context;

    public ProStatusManager(Context context) {
        this.context = context;
    }

    /**
     * Events are logged only for a valid purchase with ids, but the isPRO write and the transition
     * checks run on every call.
     */
    public void applyPurchaseStatus(boolean isPurchaseValid, List<String> productIds) {
        if (isPurchaseValid && !productIds.isEmpty()) {
            for (String sku : productIds) {
                if (!sku.equals("")) {
                    Context context = this.context;
                    if (context != null) {
                        FirebaseRemoteConfig config = ConfigHolder.config;
                        String baseKey = ConfigHolder.config.getString("FR_VERSION_TESTE_PRECO");
                        // The event name is the remote price-test key plus "_ano" or "_mes", taken
                        // from the product id. With key "v2", the id "pro_ano" logs "v2_ano"; an
                        // id with neither part logs "default".
                        String eventName = sku.contains("ano") ? baseKey + "_ano" :
                                sku.contains("mes") ? baseKey + "_mes" : "default";
                        Bundle bundle = null;
                        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
                    }
                }
            }
        }
        // The old state is read before the new flag is written, so the checks below compare old
        // against new.
        boolean earlierIsPRO = isPro();
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        editor.putBoolean("isPRO", isPurchaseValid);
        editor.commit();
        // During an active trial no timestamp is stored and no screen opens; only the isPRO flag
        // above changes.
        if (!isTrialAtivo()) {
            if (isPurchaseValid && !earlierIsPRO) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putBoolean("usuario_comprador", true);
                editor2.commit();

                Long now = Calendar.getInstance().getTimeInMillis();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences(context.getPackageName(), 0);
                SharedPreferences.Editor editor3 = sharedPreferences2.edit();
                editor3.putLong("data_compra", now);
                editor3.commit();

                Intent it = new Intent(context, DefaultActivity.class);
                it.putExtra("openFragment", 7);
                it.setFlags(268435456);

                // If starting from this context fails with an AndroidRuntimeException, the
                // exception is dropped; the stored state stays updated.
                try {
                    context.startActivity(it);
                } catch (AndroidRuntimeException ignored2) {

                }
            }

            if (!isPurchaseValid && earlierIsPRO) {
                Long now = Calendar.getInstance().getTimeInMillis();
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putLong("data_cancelamento", now);
                editor2.commit();

                // Log cancellations made within eight days of the purchase.
                Calendar calCompra = Calendar.getInstance();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences(context.getPackageName(), 0);
                // With no stored purchase date, the default -1 places the purchase at the epoch,
                // so the day difference is huge and no event is logged.
                Long dataCompra = sharedPreferences2.getLong("data_compra", -1L);
                calCompra.setTimeInMillis(dataCompra);
                Calendar calAtual = Calendar.getInstance();
                long msDiff = calAtual.getTimeInMillis() - calCompra.getTimeInMillis();
                // Whole days come from integer division. Eight days and 23 hours gives 8, which
                // still logs cancelou_apos_teste; nine full days does not.
                long diasDiff = msDiff / (1000 * 60 * 60 * 24);
                if (diasDiff <= 8) {
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("cancelou_apos_teste", null);
                    }
                }

                Intent it = new Intent(context, DefaultActivity.class);
                it.putExtra("openFragment", 8);
                it.setFlags(268435456);
                try {
                    context.startActivity(it);
                } catch (AndroidRuntimeException ignored2) {

                }
            }
        }
    }

    public boolean isPro() {
        if (isTrialAtivo() || context.getSharedPreferences(context.getPackageName(), 0).getBoolean("isPRO", false)) {
            return true;
        }
        return false;
    }

    public final boolean isTrialAtivo() {
        long deadline = context.getSharedPreferences(context.getPackageName(), 0).getLong("data_codigo_ativacao", -1);
        // A missing deadline reads as -1, which any current time exceeds, so with no stored code
        // there is no trial.
        boolean willRemove = Calendar.getInstance().getTimeInMillis() < deadline;
        return willRemove;
    }
}
