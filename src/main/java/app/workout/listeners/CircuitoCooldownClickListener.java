/*
 * Opens EditarStatusActivity to edit the cooldown Status of AdicionarTreinoCircuitoActivity,
 * packing the activity's current cooldownColor and cooldownTime into a Status extra and waiting
 * for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CircuitoCooldownClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoCooldownClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        // The label comes from the desaquecimento string resource, and colour and time are read
        // from the activity's fields as they stand at tap time.
        intent.putExtra("status",new Status("","",0,6,activity.getString(R.string.desaquecimento),activity.cooldownColor,activity.cooldownTime));
        activity.startActivityForResult(intent,1);
    }
}
