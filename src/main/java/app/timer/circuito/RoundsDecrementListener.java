/*
 * Lowers RoundFragment's round count by one, never below 1. It writes the new count into
 * roundConfig, saves it, then refreshes the count text and the total time.
 */
package app.timer.circuito;

import android.view.View;

import app.data.DatabaseHelper;

public class RoundsDecrementListener implements View.OnClickListener {

    public final RoundFragment roundFragment;

    // Construtor usado pelo RoundFragment
    public RoundsDecrementListener(RoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    public void onClick(View view) {
        // At 1 it returns before any change, so nothing is saved and the total stays the same.
        if (roundFragment.rounds == 1) return;
        roundFragment.rounds--;

        // The count goes into roundConfig before saving, so the stored config matches the screen.
        roundFragment.roundConfig.setRound_rounds(roundFragment.rounds);

        // Save config on persistence layer
        DatabaseHelper dbHelper = new DatabaseHelper(roundFragment.getContext());
        dbHelper.saveTemposTreinosRapidos(roundFragment.roundConfig);

        roundFragment.roundsCountText.setText(Integer.toString(roundFragment.rounds));

        // Update Total Time
        roundFragment.updateTotalTime();
    }
}
