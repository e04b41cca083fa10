/*
 * After the interstitial shown by iniciarTreino is dismissed, this calls iniciarTreino again for
 * the same fragment. That call repeats its limit and ad checks before any workout starts.
 */
package app.timer.circuito;

import app.ads2.AppOpenAdManager;

public class TreinoInterstitialCallback implements AppOpenAdManager.DismissListener {
    private final TreinoRapidoMusculacaoFragment fragment;

    public TreinoInterstitialCallback(TreinoRapidoMusculacaoFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismissed() {
        // Quando o anúncio for fechado, iniciar o treino
        TreinoRapidoMusculacaoFragment.iniciarTreino(fragment);
    }
}
