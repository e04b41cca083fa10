/*
 * Opens the sound picker for slot 8 with the current musculacaoAlertaExecucao index; on Save, slot
 * 8 also copies the choice into circuitoAlertaExecucao, like slot 3.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot8ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot8ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.musculacaoAlertaExecucao, 8);
    }
}
