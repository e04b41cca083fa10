/*
 * Opens the sound picker for slot 4 with the current circuitoAlertaDescanso index; on Save, slot 4
 * writes both circuitoAlertaDescanso and musculacaoAlertaDescanso.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot4ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot4ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.circuitoAlertaDescanso, 4);
    }
}
