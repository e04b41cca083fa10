/*
 * Opens EditarStatusActivity so the rest Status of AdicionarTreinoCircuitoActivity can be changed,
 * seeding it with the descanso label, restColor and restTime read at tap time.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CircuitoRestClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoRestClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("","",0,2,activity.getString(R.string.descanso),activity.restColor,activity.restTime));
        // Any edited value arrives through the activity's result callback under request code 1;
        // nothing is written back here.
        activity.startActivityForResult(intent,1);
    }
}
