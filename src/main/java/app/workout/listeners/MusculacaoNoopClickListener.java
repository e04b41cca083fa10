/*
 * Click handler whose constructor accepts AdicionarTreinoMusculacaoActivity like its sibling
 * listeners but keeps no reference, and whose onClick ignores every tap.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

public class MusculacaoNoopClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    public MusculacaoNoopClickListener(AdicionarTreinoMusculacaoActivity activity) {
        // No-op: does nothing
    }

    @Override
    public void onClick(View v) {
        // No-op: do nothing
    }
}
