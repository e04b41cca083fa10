/*
 * Opens the sound picker for slot 3 with the current circuitoAlertaExecucao index; on Save, slot 3
 * writes both circuitoAlertaExecucao and musculacaoAlertaExecucao.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot3ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot3ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.circuitoAlertaExecucao, 3);
    }
}
