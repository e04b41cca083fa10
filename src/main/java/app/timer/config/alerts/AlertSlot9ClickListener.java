/*
 * Opens the sound picker for slot 9 with the current musculacaoAlertaDescanso index; on Save, slot
 * 9 also copies the choice into circuitoAlertaDescanso, like slot 4.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot9ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot9ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.musculacaoAlertaDescanso, 9);
    }
}
