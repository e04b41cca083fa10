/*
 * Click listener for the premium text of MainAccountFragment that launches LandingPage_Activity
 * with an explicit intent built from the fragment's context and started through the fragment.
 */
package app.account2;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

public class LandingPageClickListener implements View.OnClickListener {

    public final MainAccountFragment fragment;

    public LandingPageClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.fragment.getContext(), LandingPage_Activity.class);
        this.fragment.startActivity(intent);

    }
};
