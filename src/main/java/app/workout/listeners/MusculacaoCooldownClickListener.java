/*
 * Opens EditarStatusActivity to edit the cooldown Status of AdicionarTreinoMusculacaoActivity,
 * built from the desaquecimento label, cooldownColorId and cooldownTime read when the tap happens.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class MusculacaoCooldownClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoCooldownClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("","",0,6,activity.getString(R.string.desaquecimento),activity.cooldownColorId,activity.cooldownTime));
        // Request code 1 is shared with the warmup and rest listeners for this activity, so all
        // three results come back under the same code.
        activity.startActivityForResult(intent,1);
    }
}
