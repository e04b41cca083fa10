package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless, so the single shared INSTANCE can be passed to every ads initialisation call.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // Nothing to do once the ads SDK has initialised.
    }
}
