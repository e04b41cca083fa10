/*
 * Opens the status editor for the HIIT cooldown phase, passing a Status built from the localized
 * cooldown title and the fragment's current cooldown colour and time.
 */
package app.timer.circuito;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

public class EditCooldownStatusListener implements android.view.View.OnClickListener {
    private final HiitFragment fragment;

    public EditCooldownStatusListener(HiitFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.fragment.getContext(), EditarStatusActivity.class);
        intent.putExtra("status",
            new Status("", "", 0, 6, this.fragment.getString(R.string.desaquecimento),
                         this.fragment.cooldownColorId, this.fragment.cooldownTime));
        // Started from the fragment under request code 1, so the edited result comes back to the
        // fragment's onActivityResult, not to this listener.
        this.fragment.startActivityForResult(intent, 1);
    }
}
