/*
 * Raises exerciseCount by one per tap and refreshes exercisesText; there is no upper check here,
 * so only the decrement listener bounds this field, and only from below.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

/**
 * Listener for increment exercise counter button
 */
public class MusculacaoIncrementCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoIncrementCounterClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exerciseCount++;
        activity.exercisesText.setText(Integer.toString(activity.exerciseCount));
    }
}
