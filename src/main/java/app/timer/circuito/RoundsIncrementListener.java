/*
 * Raises RoundFragment's round count by one, with no upper limit. It writes the count into
 * roundConfig, saves it, then refreshes the count text and the total time.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class RoundsIncrementListener implements View.OnClickListener {

    public final RoundFragment roundFragment;

    // Construtor usado pelo RoundFragment
    public RoundsIncrementListener(RoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    public void onClick(View view) {
        roundFragment.rounds++;

        // Save config on persistence layer
        roundFragment.roundConfig.setRound_rounds(roundFragment.rounds);

        DatabaseHelper dbHelper = new DatabaseHelper(roundFragment.getContext());
        dbHelper.saveTemposTreinosRapidos(roundFragment.roundConfig);

        roundFragment.roundsCountText.setText(Integer.toString(roundFragment.rounds));

        // Update Total Time
        roundFragment.updateTotalTime();
    }
}
