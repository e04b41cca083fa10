/*
 * Opens the sound picker for slot 6 with the current roundAlertaParada index; on Save, slot 6
 * updates only that field and the textAlertaRoundParada label.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class AlertSlot6ClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public AlertSlot6ClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfiguracaoTreinoActivity.showAlertDialog(activity, activity.alertSettings.roundAlertaParada, 6);
    }
}
