/*
 * Resumes a HIIT start once the interstitial is dismissed by calling HiitFragment.startTraining
 * again, which repeats the limit and ad checks.
 */
package app.timer.circuito;

import app.ads2.AppOpenAdManager;

public class StartTrainingAfterAdListener implements AppOpenAdManager.DismissListener {
    public final HiitFragment fragment;

    public StartTrainingAfterAdListener(HiitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        HiitFragment.startTraining(fragment);
    }
}
