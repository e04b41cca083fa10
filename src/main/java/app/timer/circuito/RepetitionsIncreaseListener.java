/*
 * Handles the plus button on the HIIT screen. It raises the repetition count by one, stores it in
 * the shared trainingTimes and the database, then refreshes the count label and the total.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class RepetitionsIncreaseListener implements View.OnClickListener{

    public final HiitFragment fragment;

    public RepetitionsIncreaseListener(HiitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Each click adds one, and no upper limit is applied here.
        fragment.repetitions++;
        fragment.trainingTimes.setHiit_intervalos(fragment.repetitions);

        DatabaseHelper db = new DatabaseHelper(fragment.getContext());
        db.saveTemposTreinosRapidos(fragment.trainingTimes);

        fragment.repetitionsText.setText(Integer.toString(fragment.repetitions));

        fragment.updateTotalTime();
    }
}
