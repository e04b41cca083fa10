/*
 * Inverts the held SwitchButton on each click of the view it is attached to, reading isChecked
 * first so that repeated clicks alternate between on and off.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;
import com.suke.widget.SwitchButton;

public class FirstToggleClickListener implements View.OnClickListener {
    public final SwitchButton switchButton;

    public FirstToggleClickListener(ConfiguracaoTreinoActivity activity, SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View v) {
        switchButton.setChecked(!switchButton.isChecked());
    }
}
