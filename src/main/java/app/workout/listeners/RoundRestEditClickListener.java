/*
 * Click handler that opens EditarStatusActivity for the rest phase of a round workout. It packs
 * the activity's pauseColorId and pauseTime into a Status extra under the key "status" and starts
 * the screen for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class RoundRestEditClickListener implements View.OnClickListener {
    public final AdicionarTreinoRoundActivity activity;

    public RoundRestEditClickListener(AdicionarTreinoRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                this.activity.getApplicationContext(),
                EditarStatusActivity.class
        );
        // Two empty strings, 0 and the code 10 are passed unchanged, and the label comes from the
        // parada string resource.
        i.putExtra("status", new Status(
                "",
                "",
                0,
                10,
                activity.getString(R.string.parada),
                activity.pauseColorId,
                activity.pauseTime
        ));
        // Request code 1 is the same one the other edit listeners here use.
        this.activity.startActivityForResult(
                i,
                1
        );
    }
}
