/*
 * Bridges the ad dismissal callback back into the circuit fragment, so closing the ad starts the
 * workout.
 */
package app.timer.circuito;

import app.ads2.AppOpenAdManager;

public class AdClosedListener implements AppOpenAdManager.DismissListener {
    public final CircuitoFragment fragment;
        public AdClosedListener(CircuitoFragment fragment) { this.fragment = fragment; }
        @Override public void onDismissed() { CircuitoFragment.iniciarTreino(fragment); }
    }
