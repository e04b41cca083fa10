/*
 * Saves the workout when confirm is tapped by calling the static saveWorkout with the held
 * activity; MusculacaoTimerFinishedListener makes the identical call after an ad dismissal.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

public class MusculacaoConfirmClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoConfirmClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdicionarTreinoMusculacaoActivity.saveWorkout(activity);
    }
}
