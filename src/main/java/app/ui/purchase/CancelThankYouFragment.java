/*
 * Screen shown after a cancellation. It logs a fragment_create analytics event when created, then
 * inflates its layout. A close link runs the host activity's back handling, and a premium link
 * opens the landing page activity.
 */
package app.ui.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;

public class CancelThankYouFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = new Bundle();
        // The logged name is the same one ThankYouFragment sends, so the two screens cannot be
        // told apart in these events.
        params.putString("fragment_name", "FragmentAgradecimento");
        FirebaseAnalytics.getInstance(this.getContext()).logEvent("fragment_create", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agradecimento_cancelamento, container, false);


        v.findViewById(R.id.textView_fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the host activity's back handling instead of removing the fragment
                // directly.
                CancelThankYouFragment.this.getActivity().onBackPressed();
            }
        });
        v.findViewById(R.id.textView_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the landing page on top; this fragment stays in place underneath.
                CancelThankYouFragment.this.startActivity(new Intent(CancelThankYouFragment.this.getContext(), LandingPage_Activity.class));
            }
        });
        return v;
    }
}
