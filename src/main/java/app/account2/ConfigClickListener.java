/*
 * Click listener set on the settings card; it keeps no reference to the fragment and reacts to no
 * click.
 */
package app.account2;

import android.view.View;

public class ConfigClickListener implements View.OnClickListener {
    public ConfigClickListener(MainAccountFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        // nenhuma acao ao clicar
    }
}
