/*
 * When clicked, starts EditarStatusActivity with a Status that carries the fixed type 6, the
 * R.string.desaquecimento label, and RoundFragment's cooldownColor and cooldownMillis. The
 * activity is started through the fragment with request code 1, so the edited result is delivered
 * back to that fragment's onActivityResult.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class DesaquecimentoListener implements View.OnClickListener {
    private final RoundFragment fragment;

    public DesaquecimentoListener(RoundFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent_desaquecimento = new Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent_desaquecimento.putExtra("status", new Status("", "", 0, 6, this.fragment.getString(R.string.desaquecimento), this.fragment.cooldownColor, this.fragment.cooldownMillis));
        this.fragment.startActivityForResult(intent_desaquecimento, 1);
    }
}
