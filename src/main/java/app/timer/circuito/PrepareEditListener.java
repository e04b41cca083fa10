/*
 * Opens EditarStatusActivity to edit one TreinoRapidoMusculacaoFragment phase. It sends a Status
 * built from code 0, the label R.string.preparar, the fragment's corPreparacao and
 * tempoPreparacao, which goes in the same argument position that other listeners fill with
 * millisecond fields.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class PrepareEditListener implements View.OnClickListener {

    public final TreinoRapidoMusculacaoFragment treinoRapidoMusculacaoFragment;

    public PrepareEditListener(TreinoRapidoMusculacaoFragment treinoRapidoMusculacaoFragment) {
        this.treinoRapidoMusculacaoFragment = treinoRapidoMusculacaoFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(treinoRapidoMusculacaoFragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 0, treinoRapidoMusculacaoFragment.getString(R.string.preparar), treinoRapidoMusculacaoFragment.corPreparacao, treinoRapidoMusculacaoFragment.tempoPreparacao));
        // The activity is started from the fragment, so that fragment's onActivityResult receives
        // the edited Status under request code 1.
        treinoRapidoMusculacaoFragment.startActivityForResult(intent, 1);
    }
}
