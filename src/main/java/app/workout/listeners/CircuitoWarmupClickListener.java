/*
 * Opens EditarStatusActivity for the warmup Status of AdicionarTreinoCircuitoActivity, seeding a
 * Status with the aquecimento label and the activity's warmupColor and warmupTime.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CircuitoWarmupClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoWarmupClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        intent.putExtra("status",new Status("","",0,5,activity.getString(R.string.aquecimento),activity.warmupColor,activity.warmupTime));
        // Uses request code 1 like the other status listeners for this activity, so results from
        // all of them reach it under one code.
        activity.startActivityForResult(intent,1);
    }
}
