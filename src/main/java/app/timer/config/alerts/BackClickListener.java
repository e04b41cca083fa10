/*
 * Forwards a click on its view to the activity's onBackPressed, so that view leaves the screen the
 * same way the system Back action does.
 */
package app.timer.config.alerts;

import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;

public class BackClickListener implements View.OnClickListener {
    public final ConfiguracaoTreinoActivity activity;

    public BackClickListener(ConfiguracaoTreinoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
