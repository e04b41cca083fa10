/*
 * Handles the minus button on the HIIT screen. It lowers the repetition count by one, stores it in
 * the shared trainingTimes and the database, then refreshes the count label and the total time.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class RepetitionsDecreaseListener implements View.OnClickListener {

    public final HiitFragment fragment;

    public RepetitionsDecreaseListener(HiitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Stops only when the count is exactly 1, so a count of 1 stays as it is.
        if (fragment.repetitions == 1) return;

        fragment.repetitions--;

        fragment.trainingTimes.setHiit_intervalos(fragment.repetitions);

        DatabaseHelper db = new DatabaseHelper(fragment.getContext());
        db.saveTemposTreinosRapidos(fragment.trainingTimes);

        fragment.repetitionsText.setText(Integer.toString(fragment.repetitions));

        fragment.updateTotalTime();
    }
}
