package app.ads;

import com.galdevik.timer.MainActivity;

import e.b.a.a.b_2;
import e.b.a.a.g_2;

/**
 * Ignores the result. The activity argument is never stored.
 */
public class EmptyBillingListener implements b_2 {

    public EmptyBillingListener(MainActivity mainActivity) {
    }

    @Override
    public void a(g_2 billingResult) {
    }
}
