/*
 * Lowers exerciseCount by one per tap and shows the new value in exercisesText, paired with
 * MusculacaoIncrementCounterClickListener on the same field.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

/**
 * Listener for decrement exercise counter button
 */
public class MusculacaoDecrementCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoDecrementCounterClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The floor is 1: from 2 a tap gives 1, and any tap at 1 returns without touching the
        // field or the text.
        if (activity.exerciseCount == 1)
            return;
        activity.exerciseCount--;
        activity.exercisesText.setText(Integer.toString(activity.exerciseCount));
    }
}
