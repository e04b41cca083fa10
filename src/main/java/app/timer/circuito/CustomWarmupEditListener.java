/*
 * Opens EditarStatusActivity to edit one CircuitoFragment phase. It sends a Status built from code
 * 5, the label R.string.aquecimento, and the fragment's corAquecimento and tempoAquecimentoMilli.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CustomWarmupEditListener implements View.OnClickListener {

    public final CircuitoFragment circuitoFragment;

    public CustomWarmupEditListener(CircuitoFragment circuitoFragment) {
        this.circuitoFragment = circuitoFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(circuitoFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 5, circuitoFragment.getString(R.string.aquecimento), circuitoFragment.corAquecimento, circuitoFragment.tempoAquecimentoMilli));
        // The activity is started from the fragment, so CircuitoFragment.onActivityResult receives
        // the edited Status with request code 1.
        circuitoFragment.startActivityForResult(intent, 1);
    }
}
