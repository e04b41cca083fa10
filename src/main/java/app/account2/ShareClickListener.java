/*
 * Opens the system chooser to share a plain-text recommendation of the app, with a subject built
 * from app_name and a message that ends with the app's store link.
 */
package app.account2;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.R;

public class ShareClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public ShareClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String message = "Estou usando o App " +
                this.fragment.getString(R.string.app_name) +
                ".\nÉ um aplicativo para gerenciar o tempo dos seus treinos, achei muito interessante.\n" +
                "Segue o link para você instalar.\n" +
                "https://play.google.com/store/apps/details?id=com.example.timer";
        String assunto = "Dica de App: " +
                this.fragment.getString(R.string.app_name);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, assunto);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser makes the picker appear every time, even if the user has set a default app
        // for text sharing.
        this.fragment.startActivity(Intent.createChooser(shareIntent, "Compartilhar com"));
    }
}
