/*
 * Forwards a tap on the back button of AdicionarTreinoCircuitoActivity to the activity's own
 * onBackPressed, so the button and the system back key follow one path.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;

public class CircuitoBackClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoBackClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
