/*
 * Opens EditarStatusActivity for RoundFragment's warmup phase. It sends a Status with code 5, the
 * label R.string.aquecimento, warmupColor and warmupMillis.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class WarmupEditListener implements View.OnClickListener {

    public final RoundFragment roundFragment;

    // Construtor usado pelo RoundFragment
    public WarmupEditListener(RoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(roundFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 5, roundFragment.getString(R.string.aquecimento), roundFragment.warmupColor, roundFragment.warmupMillis));
        // RoundFragment.onActivityResult needs request code 1 and code 5 before it writes the
        // result into warmupColor and warmupMillis.
        roundFragment.startActivityForResult(intent, 1);
    }
}
