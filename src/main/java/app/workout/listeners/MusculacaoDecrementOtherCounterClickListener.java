/*
 * Lowers seriesCount by one per tap and rewrites seriesText, mirroring
 * MusculacaoIncrementOtherCounterClickListener on the same field.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

/**
 * Listener for decrement series counter button
 */
public class MusculacaoDecrementOtherCounterClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoDecrementOtherCounterClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early at exactly 1, so from 3 two taps reach 1 and later taps leave both count
        // and text unchanged.
        if (activity.seriesCount == 1)
            return;
        activity.seriesCount--;
        activity.seriesText.setText(Integer.toString(activity.seriesCount));
    }
}
