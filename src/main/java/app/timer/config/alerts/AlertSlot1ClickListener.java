/*
 * Opens the sound picker for alert slot 1, passing the activity, its current
 * alertSettings.hiitAlertaBaixaIntensidade index and slot number 1, which the dialog's Save switch
 * maps to this field.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot1ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot1ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.hiitAlertaBaixaIntensidade, 1);
    }
}
