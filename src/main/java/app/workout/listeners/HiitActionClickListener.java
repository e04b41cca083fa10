/*
 * Click handler that saves the HIIT workout being edited: any click on its view hands the owning
 * activity to the static saveWorkout method.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

public class HiitActionClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitActionClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        AdicionarTreinoHiitActivity.saveWorkout(this.activity);
    }
}
