/*
 * When clicked, starts EditarStatusActivity with a Status that carries the fixed type 8, the
 * R.string.baixa_intensidade label, and HiitFragment's lowIntensityColorId and lowIntensityTime.
 * The activity is started through the fragment with request code 1, so the edited result comes
 * back to that fragment's onActivityResult.
 */
package app.timer.circuito;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class BaixaIntensidadeListener implements View.OnClickListener {
    private final HiitFragment fragment;

    public BaixaIntensidadeListener(HiitFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent_status = new Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent_status.putExtra("status", new Status("", "", 0, 8, this.fragment.getString(R.string.baixa_intensidade), this.fragment.lowIntensityColorId, this.fragment.lowIntensityTime));
        this.fragment.startActivityForResult(intent_status, 1);
    }
}
