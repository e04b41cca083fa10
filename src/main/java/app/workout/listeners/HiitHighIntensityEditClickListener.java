/*
 * Click handler that opens EditarStatusActivity for the high-intensity phase. It packs the
 * activity's current color and millisecond duration into a Status extra under the key "status" and
 * starts the screen for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class HiitHighIntensityEditClickListener implements View.OnClickListener {

    public final AdicionarTreinoHiitActivity activity;

    public HiitHighIntensityEditClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                this.activity.getApplicationContext(),
                EditarStatusActivity.class
        );
        // Two empty strings, 0 and the code 7 are passed unchanged, and the label comes from the
        // alta_intensidade string resource.
        i.putExtra("status", new Status(
                "",
                "",
                0,
                7,
                this.activity.getString(R.string.alta_intensidade),
                this.activity.highIntensityColor,
                this.activity.highIntensityMillis
        ));
        // Every edit listener in this package starts its screen with request code 1.
        this.activity.startActivityForResult(
                i,
                1
        );
    }
}
