/*
 * Opens the status editor for the warmup of a TreinoRapidoMusculacaoFragment, seeded with that
 * fragment's current warmup color and time. The result returns to that fragment's onActivityResult
 * under request code 1.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class WarmupStatusClickListener implements View.OnClickListener {
    public final TreinoRapidoMusculacaoFragment fragment;

    public WarmupStatusClickListener(TreinoRapidoMusculacaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), EditarStatusActivity.class);
        // Type 5 is the value HiitFragment's onActivityResult treats as warmup. The leading empty
        // strings and zero are passed as given.
        intent.putExtra("status",
                new Status(
                        "",
                        "",
                        0,
                        5,
                        fragment.getString(R.string.aquecimento),
                        fragment.corAquecimento,
                        fragment.tempoAquecimento));

        fragment.startActivityForResult(intent, 1);
    }
}
