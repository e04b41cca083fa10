package app.account2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the privacy policy page when the privacy row is tapped.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public PrivacyClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.example.com/politica-de-privacidade")));
    }
}
