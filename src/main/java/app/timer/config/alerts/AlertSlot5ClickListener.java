/*
 * Opens the sound picker for slot 5 with the current roundAlertaExecucao index; on Save, slot 5
 * updates only that field and the textAlertaRoundExecucao label.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot5ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot5ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.roundAlertaExecucao, 5);
    }
}
