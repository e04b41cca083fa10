/*
 * Thank-you screen. When created it logs a fragment_create analytics event named
 * "FragmentAgradecimento", and its inflated layout has one close link that runs the host
 * activity's back handling.
 */
package app.ui.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

public class ThankYouFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = new Bundle();
        params.putString("fragment_name", "FragmentAgradecimento");
        FirebaseAnalytics.getInstance(this.getContext()).logEvent("fragment_create", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agradecimento, container, false);


        v.findViewById(R.id.textView_fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the cancellation screen, there is no landing-page link here. Closing goes
                // through the activity's back handling, like the system back button.
                ThankYouFragment.this.getActivity().onBackPressed();
            }
        });
        return v;
    }
}
