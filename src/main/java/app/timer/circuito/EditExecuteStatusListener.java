/*
 * Opens the status editor for the strength workout's execution phase, passing a Status that
 * carries the localized title and the fragment's current execution colour and time.
 */
package app.timer.circuito;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class EditExecuteStatusListener implements android.view.View.OnClickListener {
    private final TreinoRapidoMusculacaoFragment fragment;

    public EditExecuteStatusListener(TreinoRapidoMusculacaoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status",
            new Status("", "", 0, 1, this.fragment.getString(R.string.executar),
                                             this.fragment.corExecucao, this.fragment.tempoExecucao));
        // Launched through the fragment, whose onActivityResult receives the edited status under
        // request code 1; this listener keeps no state of its own.
        this.fragment.startActivityForResult(intent, 1);
    }
}
