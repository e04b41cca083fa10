/*
 * Opens the sound picker for slot 2 with the current circuitoAlertaPreparacao index; on Save, slot
 * 2 writes both circuitoAlertaPreparacao and musculacaoAlertaPreparacao.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot2ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot2ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.circuitoAlertaPreparacao, 2);
    }
}
