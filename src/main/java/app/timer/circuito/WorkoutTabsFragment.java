/*
 * Hosts the quick-workout screen: a ViewPager of four child fragments under a tab strip, and a
 * header that shows the signed-in user's photo or a default image. onCreateView builds the pager
 * and tabs. onResume re-wires the profile click and reads the current Firebase user again each
 * time the fragment resumes, so the header matches whoever is signed in on return.
 */
package app.timer.circuito;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.galdevik.timer.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.util.calendar.CalendarUtils;

public class WorkoutTabsFragment extends Fragment {
    /**
     * Assigned in onCreateView; null before the view exists.
     */
    public ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_fragmant_main_treino_rapido, container, false);

        CalendarUtils.setStatusBarColor(getActivity(), R.color.cor_teste);

        // The child fragment manager owns the pages because they live inside this fragment, not
        // directly in the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        // Tab order is HiitFragment, CircuitoFragment, RoundFragment,
        // TreinoRapidoMusculacaoFragment, each with an empty Bundle and a full page width of 1.0.
        FragmentPagerItems adapter = new FragmentPagerItems(getContext());
        adapter.add(FragmentPagerItem.of(getString(R.string.hiit), 1.0F, HiitFragment.class, new Bundle()));
        adapter.add(FragmentPagerItem.of(getString(R.string.circuito), 1.0F, CircuitoFragment.class, new Bundle()));
        adapter.add(FragmentPagerItem.of(getString(R.string.round), 1.0F, RoundFragment.class, new Bundle()));
        adapter.add(FragmentPagerItem.of(getString(R.string.musculacao), 1.0F, TreinoRapidoMusculacaoFragment.class, new Bundle()));

        FragmentPagerItemAdapter adapterEx = new FragmentPagerItemAdapter(fragmentManager, adapter);

        pager = view.findViewById(R.id.viewPager);
        pager.setAdapter(adapterEx);

        SmartTabLayout viewPagerTab = view.findViewById(R.id.customTabLayout);
        viewPagerTab.setViewPager(pager);
        // Four indicator colours for four tabs; the tab layout picks one by the selected tab's
        // position.
        viewPagerTab.setSelectedIndicatorColors(getContext().getResources().getColor(R.color.material_amber_500), getContext().getResources().getColor(R.color.material_blue_500), getContext().getResources().getColor(R.color.material_green_500), getContext().getResources().getColor(R.color.material_red_500));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getView() is null when no view has been created, and the header is then left alone.
        if(getView() != null) {
            View view = getView();
            view.findViewById(R.id.view_profile).setOnClickListener(new OpenProfileClickListener(this));

            // Any NullPointerException from the auth lookup is swallowed and treated as no user,
            // which leads to the default image.
            FirebaseUser mAuth = null;
            try { mAuth = (FirebaseAuth.getInstance()).getCurrentUser(); } catch (NullPointerException npe) { }

            if(mAuth != null) {
                // Loads the user's photo URL, shows the default user drawable until it arrives,
                // and crops the image to a circle.
                RequestBuilder<Drawable> request = Glide.with(getContext()).load(mAuth.getPhotoUrl());
                BaseRequestOptions<?> options = new RequestOptions().placeholder(R.drawable.ic_default_user)
                    .circleCrop();
                request.apply(options)
                .into((ImageView) view.findViewById(R.id.imageView_imagem_usuario));

                // In either branch exactly one of the two header image views is visible.
                view.findViewById(R.id.view_image_user).setVisibility(View.VISIBLE);
                view.findViewById(R.id.view_image_default).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.view_image_user).setVisibility(View.GONE);
                view.findViewById(R.id.view_image_default).setVisibility(View.VISIBLE);
            }
        }
    }
}
