/*
 * Opens EditarStatusActivity for RoundFragment's rest phase. It sends a Status with code 10, the
 * label R.string.parada, restColor and restMillis, which is the per-round rest time.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class RestEditListener implements View.OnClickListener {

    public final RoundFragment roundFragment;

    // Construtor usado pelo RoundFragment
    public RestEditListener(RoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(roundFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 10, roundFragment.getString(R.string.parada), roundFragment.restColor, roundFragment.restMillis));
        // RoundFragment.onActivityResult needs request code 1 and code 10 before it writes the
        // result into restColor and restMillis.
        roundFragment.startActivityForResult(intent, 1);
    }
}
