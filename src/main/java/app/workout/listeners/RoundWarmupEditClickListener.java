/*
 * Click handler that opens EditarStatusActivity for the warm-up phase of a round workout. It packs
 * the activity's warmupColorId and warmupTime into a Status extra under the key "status" and
 * starts the screen for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class RoundWarmupEditClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundWarmupEditClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                this.activity.getApplicationContext(),
                EditarStatusActivity.class
        );
        // Two empty strings, 0 and the code 5 (the same code the HIIT warm-up uses) are passed
        // unchanged, and the label comes from the aquecimento resource.
        i.putExtra("status", new Status("",
                "",
                0,
                5,
                activity.getString(R.string.aquecimento),
                activity.warmupColorId,
                activity.warmupTime));
        // Request code 1 is the same one the other edit listeners here use.
        this.activity.startActivityForResult(
                i,
                1
        );
    }
}
