/*
 * Opens the workout configuration screen from the timer. The running service is handed over
 * through a static field of ConfiguracaoTreinoActivity before the start, and the activity's mode
 * is passed as the tipoTreino extra.
 */
package app.timer.adapter;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class OpenConfigListener implements View.OnClickListener {
    public final TimerActivity activity;

    public OpenConfigListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfiguracaoTreinoActivity.runningService = this.activity.workoutService;

        Intent intent = new Intent(this.activity.getApplicationContext(), ConfiguracaoTreinoActivity.class);
        intent.putExtra("tipoTreino", this.activity.mode);
        this.activity.startActivity(intent);
    }
}
