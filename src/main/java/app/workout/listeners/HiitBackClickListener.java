/*
 * Click handler that sends a click on its view to the activity's onBackPressed, so the button acts
 * just like the system back key.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

public class HiitBackClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitBackClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
