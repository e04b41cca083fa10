/*
 * Behaves like MusculacaoNoopClickListener: the activity argument is discarded and each click
 * passes through with no effect on any field or view.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

public class MusculacaoPlaceholderClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public MusculacaoPlaceholderClickListener(AdicionarTreinoMusculacaoActivity activity) {
        // Placeholder - does nothing
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
