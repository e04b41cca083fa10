/*
 * Opens the store page of the app behind a promotion card: position 0 maps to one package and any
 * other position to the other, and each click first logs a matching Firebase Analytics event.
 */
package app.account2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public class StoreLinkClickListener implements View.OnClickListener {

    public final PromoAdapter adapter;
    public final int position;

    public StoreLinkClickListener(PromoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String packageName;
        if (this.position == 0) {
            if (this.adapter.context != null) {
                FirebaseAnalytics.getInstance(this.adapter.context)
                        .logEvent("abriu_propaganda_gym", null);
            }
            packageName = "com.example.gymWorkoutPlan";
        } else {
            if (this.adapter.context != null) {
                FirebaseAnalytics.getInstance(this.adapter.context)
                        .logEvent("abriu_propaganda_alimentese", null);
            }
            packageName = "com.example.alimentese";
        }


        // The market scheme opens an installed store app; when no activity handles it,
        // ActivityNotFoundException leads to the same page through the web store URL, for example
        // in a browser.
        try {
            this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException exception) {
            this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
