/*
 * Click handler whose click does nothing; its constructor accepts the round activity but keeps no
 * reference to it.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

public class RoundNoopClickListener implements View.OnClickListener {
    public RoundNoopClickListener(AdicionarTreinoRoundActivity activity) {
    }

    @Override
    public void onClick(View v) {}
}
