/*
 * Click handler that opens EditarStatusActivity for the HIIT warm-up phase. It packs the
 * activity's warmupColor and warmupMillis into a Status extra under the key "status" and starts
 * the screen for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class HiitWarmupEditClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitWarmupEditClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                this.activity.getApplicationContext(),
                EditarStatusActivity.class
        );
        // Two empty strings, 0 and the code 5 are passed unchanged, and the label comes from the
        // aquecimento string resource.
        i.putExtra("status", new Status(
                "",
                "",
                0,
                5,
                this.activity.getString(R.string.aquecimento),
                this.activity.warmupColor,
                this.activity.warmupMillis
        ));
        // Request code 1 is the same one the other edit listeners here use.
        this.activity.startActivityForResult(
                i,
                1
        );
    }
}
