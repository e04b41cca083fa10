/*
 * When clicked, starts EditarStatusActivity with a Status that carries the fixed type 5, the
 * R.string.aquecimento label, and HiitFragment's warmupColorId and warmupTime. The activity is
 * started through the fragment with request code 1, so the edited result comes back to that
 * fragment's onActivityResult.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class AquecimentoListener implements View.OnClickListener {
    private final HiitFragment fragment;

    public AquecimentoListener(HiitFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent_aquecimento = new Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent_aquecimento.putExtra("status", new Status("", "", 0, 5, this.fragment.getString(R.string.aquecimento), this.fragment.warmupColorId, this.fragment.warmupTime));
        this.fragment.startActivityForResult(intent_aquecimento, 1);
    }
}
