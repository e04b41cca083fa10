/*
 * Opens the sound picker for slot 7 with the current musculacaoAlertaPreparacao index; on Save,
 * slot 7 also copies the choice into circuitoAlertaPreparacao, like slot 2 does.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot7ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot7ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.musculacaoAlertaPreparacao, 7);
    }
}
