/*
 * Copies each new checked state of the switch into alertSettings.vibrar and persists it at once
 * through saveSettings, so the flag needs no separate save step.
 */
package app.timer.config.alerts;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;
import com.suke.widget.SwitchButton;

public class SecondSwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final ConfiguracaoTreinoActivity activity;

    public SecondSwitchChangeListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.alertSettings.vibrar = isChecked;
        activity.saveSettings();
    }
}
