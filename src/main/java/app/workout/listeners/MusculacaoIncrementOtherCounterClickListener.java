/*
 * Raises seriesCount by one per tap and rewrites seriesText from it, because changing the field
 * alone does not update the shown number; no upper limit applies.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

/**
 * Listener for increment series counter button
 */
public class MusculacaoIncrementOtherCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoIncrementOtherCounterClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seriesCount++;
        activity.seriesText.setText(Integer.toString(activity.seriesCount));
    }
}
