/*
 * Opens the sound picker for alert slot 0, passing the activity, its current
 * alertSettings.hiitAlertaAltaIntensidade index and slot number 0, which the dialog's Save switch
 * maps to this field.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot0ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot0ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.hiitAlertaAltaIntensidade, 0);
    }
}
