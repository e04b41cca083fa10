/*
 * Saves the AdicionarTreinoRoundActivity workout on a confirm tap through the static saveTraining,
 * the same call RoundConfirmListener makes after an ad dismissal.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

public class RoundConfirmClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundConfirmClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdicionarTreinoRoundActivity.saveTraining(activity);
    }
}
