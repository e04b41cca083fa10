/*
 * Resumes starting a rounds workout after an interstitial closes, by calling
 * RoundFragment.startTraining again with the same fragment.
 */
package app.timer.circuito;

import app.ads2.AppOpenAdManager;

public class RoundStartCallback implements AppOpenAdManager.DismissListener {

    public final RoundFragment roundFragment;

    // Construtor usado pelo RoundFragment
    public RoundStartCallback(RoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    @Override
    public void onDismissed() {
        RoundFragment.startTraining(roundFragment);
    }

}
