/*
 * Opens EditarStatusActivity for the warmup Status of AdicionarTreinoMusculacaoActivity, built
 * from the aquecimento label with warmupColorId and warmupTime as they are at tap time.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class MusculacaoWarmupClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoWarmupClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), EditarStatusActivity.class);
        intent.putExtra("status",new Status("","",0,5,activity.getString(R.string.aquecimento),activity.warmupColorId,activity.warmupTime));
        // Results return to the activity under request code 1, shared with its rest and cooldown
        // listeners, so this listener applies nothing itself.
        activity.startActivityForResult(intent,1);
    }
}
