/*
 * Opens EditarStatusActivity to edit the cooldown Status of AdicionarTreinoHiitActivity, packing
 * the desaquecimento label with the activity's cooldownColor and cooldownMillis into a Status
 * extra.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class HiitCooldownClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitCooldownClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        // Fields are read at tap time, so the editor opens with whatever values the screen
        // currently holds; request code 1 routes the result back to the activity.
        intent.putExtra("status", new Status("","",0,6,activity.getString(R.string.desaquecimento),activity.cooldownColor,activity.cooldownMillis));
        activity.startActivityForResult(intent,1);
    }
}
