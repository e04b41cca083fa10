/*
 * Opens the purchase screen from a proposal's plans button, using the adapter's listener as the
 * landing activity that starts it for a result with request code 1.
 */
package app.landing;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityCompra.CompraFinal_1_Activity;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

public class PlansClickListener implements View.OnClickListener {

    public final ProposalAdapter proposalAdapter;

    public PlansClickListener(ProposalAdapter proposalAdapter) {
        this.proposalAdapter = proposalAdapter;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing; otherwise the listener must be a
        // LandingPage_Activity.
        if (this.proposalAdapter.listener != null) {
            LandingPage_Activity activity = (LandingPage_Activity) this.proposalAdapter.listener;
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), CompraFinal_1_Activity.class),
                    1);
        }
    }

}
