/*
 * Opens EditarStatusActivity to edit one CircuitoFragment phase. It sends a Status built from code
 * 6, the label R.string.desaquecimento, and the fragment's corDesaquecimento and
 * tempoDesaquecimentoMilli.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CooldownEditListener implements View.OnClickListener {

    public final CircuitoFragment circuitoFragment;

    public CooldownEditListener(CircuitoFragment circuitoFragment) {
        this.circuitoFragment = circuitoFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(circuitoFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 6, circuitoFragment.getString(R.string.desaquecimento), circuitoFragment.corDesaquecimento, circuitoFragment.tempoDesaquecimentoMilli));
        // The activity is started from the fragment rather than its activity, so the result comes
        // back to CircuitoFragment.onActivityResult with request code 1.
        circuitoFragment.startActivityForResult(intent, 1);
    }
}
