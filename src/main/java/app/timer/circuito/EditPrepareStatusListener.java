/*
 * Opens the status editor for the circuit's preparation phase, seeding a Status with the localized
 * title, the fragment's preparation colour and its preparation time in milliseconds.
 */
package app.timer.circuito;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class EditPrepareStatusListener implements android.view.View.OnClickListener {
    private final CircuitoFragment fragment;

    public EditPrepareStatusListener(CircuitoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status",
            new Status("", "", 0, 0, this.fragment.getString(R.string.preparar),
                             this.fragment.corPreparacao, this.fragment.tempoPreparacaoMilli));
        // Request code 1; the fragment, not this listener, handles the returned result.
        this.fragment.startActivityForResult(intent, 1);
    }
}
