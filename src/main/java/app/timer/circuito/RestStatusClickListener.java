/*
 * Opens the status editor for the rest phase of a TreinoRapidoMusculacaoFragment, seeded with that
 * fragment's current rest color and time. The edited status returns to that fragment's
 * onActivityResult under request code 1.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class RestStatusClickListener implements View.OnClickListener {
    public final TreinoRapidoMusculacaoFragment fragment;

    public RestStatusClickListener(TreinoRapidoMusculacaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), EditarStatusActivity.class);
        // The editor is seeded with type 2 and the rest label, color and time. The leading empty
        // strings and zero are passed as given.
        intent.putExtra("status",
                new Status(
                        "",
                        "",
                        0,
                        2,
                        fragment.getString(R.string.descansar),
                        fragment.corDescanso,
                        fragment.tempoDescanso));

        fragment.startActivityForResult(intent, 1);
    }
}
