/*
 * Opens EditarStatusActivity to edit the execution Status of AdicionarTreinoCircuitoActivity,
 * sending a Status built from the executar label plus the activity's executionColor and
 * executionTime.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CircuitoExecuteClickListener implements View.OnClickListener {
    public final AdicionarTreinoCircuitoActivity activity;

    public CircuitoExecuteClickListener(AdicionarTreinoCircuitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        intent.putExtra("status",new Status("","",0,1,activity.getString(R.string.executar),activity.executionColor,activity.executionTime));
        // Request code 1 matches the other status listeners for this activity, so every edited
        // Status reaches the activity under the same code.
        activity.startActivityForResult(intent,1);
    }
}
