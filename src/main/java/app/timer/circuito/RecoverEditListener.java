/*
 * Opens EditarStatusActivity to edit one CircuitoFragment phase. It sends a Status built from code
 * 2, the label R.string.descansar, and the fragment's corDescanso and tempoDescansoMilli.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class RecoverEditListener implements View.OnClickListener {

    public final CircuitoFragment circuitoFragment;

    public RecoverEditListener(CircuitoFragment circuitoFragment) {
        this.circuitoFragment = circuitoFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(circuitoFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 2, circuitoFragment.getString(R.string.descansar), circuitoFragment.corDescanso, circuitoFragment.tempoDescansoMilli));
        // The activity is started from the fragment, so CircuitoFragment.onActivityResult gets the
        // edited Status with request code 1.
        circuitoFragment.startActivityForResult(intent, 1);
    }
}
