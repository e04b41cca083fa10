/*
 * Click handler that opens EditarStatusActivity for the execution phase of a musculação workout.
 * It packs the activity's executionColorId and executionTime into a Status extra under the key
 * "status" and starts the screen for a result.
 */
package app.workout.listeners;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class MusculacaoExecuteEditClickListener implements View.OnClickListener {
    public final AdicionarTreinoMusculacaoActivity activity;

    public MusculacaoExecuteEditClickListener(AdicionarTreinoMusculacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(
                this.activity.getApplicationContext(),
                EditarStatusActivity.class
        );
        // Two empty strings, 0 and the code 1 are passed unchanged, and the label comes from the
        // executar string resource.
        i.putExtra("status", new Status(
                "",
                "",
                0,
                1,
                this.activity.getString(R.string.executar),
                this.activity.executionColorId,
                this.activity.executionTime
        ));
        // Request code 1 is the same one the other edit listeners here use.
        activity.startActivityForResult(
                i,
                1
        );
    }
}
