/*
 * Click handler whose click does nothing; its constructor accepts the HIIT activity but keeps no
 * reference to it.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

public class HiitNoopClickListener implements View.OnClickListener {
    public HiitNoopClickListener(AdicionarTreinoHiitActivity activity) { }

    @Override
    public void onClick(View v) {}
}
