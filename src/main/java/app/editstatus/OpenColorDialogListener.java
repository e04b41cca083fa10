package app.editstatus;

import android.os.Bundle;
import android.view.View;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;

public class OpenColorDialogListener implements View.OnClickListener {
    public final EditarStatusActivity activity;

    public OpenColorDialogListener(EditarStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The picker reads this argument and marks the matching swatch as checked.
        bundle.putInt("idCorAtual", this.activity.status.getIdCor());

        ColorPickerDialog dialogEscolherCor = new ColorPickerDialog();
        dialogEscolherCor.setArguments(bundle);
        // host is a plain field and is not in the arguments; a recreated dialog takes its
        // activity again.
        dialogEscolherCor.host = this.activity;
        dialogEscolherCor.show(activity.getSupportFragmentManager(), "DialogEscolherCor");
    }

}
