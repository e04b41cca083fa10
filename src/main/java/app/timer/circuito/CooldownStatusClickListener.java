/*
 * Opens the status editor for the cooldown of a TreinoRapidoMusculacaoFragment, seeded with that
 * fragment's current cooldown color and time. The edited status comes back to that fragment's
 * onActivityResult under request code 1.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class CooldownStatusClickListener implements View.OnClickListener {
    public final TreinoRapidoMusculacaoFragment fragment;

    public CooldownStatusClickListener(TreinoRapidoMusculacaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), EditarStatusActivity.class);
        // Type 6 is the value HiitFragment's onActivityResult treats as cooldown. The leading
        // empty strings and zero are passed as given.
        intent.putExtra("status",
                new Status(
                        "",
                        "",
                        0,
                        6,
                        fragment.getString(R.string.desaquecimento),
                        fragment.corDesaquecimento,
                        fragment.tempoDesaquecimento));

        fragment.startActivityForResult(intent, 1);
    }
}
