/*
 * Shows workout history as a horizontally paged calendar with one page per month, from about five
 * years back to five years ahead. onCreateView fills the months list, and the pager adapter turns
 * each index into a CalendarHistoryFragment whose arguments carry that month's first day in epoch
 * milliseconds. The pager opens on the middle index, which is the current month, and a custom
 * transformer shrinks pages leaving to the left while fading the incoming page in place.
 */
package app.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.util.helpers.AppUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryFragment extends Fragment {

    public ViewPager viewPager;
    public TextView titleView;
    public ArrayList<MonthItem> months = new ArrayList<>();

    public HistoryFragment() {
        Calendar.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = AppUtils.createStringBundle("fragment_name", "FragmentHistorico");
        // Logs a fragment_create analytics event carrying this screen's name, once per creation of
        // the fragment.
        FirebaseAnalytics.getInstance(getContext()).logEvent("fragment_create", bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_historico, container, false);

        // Voltar mês
        v.findViewById(R.id.view_calendar_back).setOnClickListener(new PreviousMonthClickListener(this));

        // Avançar mês
        v.findViewById(R.id.view_calendar_next).setOnClickListener(new NextMonthClickListener(this));

        v.findViewById(R.id.view_voltar).setOnClickListener(new BackClickListener(this));

        titleView = v.findViewById(R.id.textiView_titulo);

        // Gerar meses
        Calendar iterator = Calendar.getInstance();
        iterator.add(Calendar.YEAR, -5);
        Calendar today = Calendar.getInstance();
        today.add(Calendar.YEAR, 5);
        // Cleared because onCreateView runs again whenever the view is rebuilt, and the list would
        // otherwise gain a second copy of every month.
        months.clear();
        // The strict comparison stops before the month exactly five years ahead, giving 120
        // entries; if add has clamped a day like the 31st down to the 28th, the last step falls
        // short of the bound and a 121st month gets in.
        while(iterator.getTimeInMillis() < today.getTimeInMillis()){
            // Month is Calendar's zero-based value, January being 0, which getItem passes back
            // into Calendar.set unchanged.
            months.add(new MonthItem(iterator.get(Calendar.MONTH), iterator.get(Calendar.YEAR)));
            iterator.add(Calendar.MONTH, 1);
        }

        // Criar adapter e adicionar
        viewPager = v.findViewById(R.id.viewpager);
        // The page count is copied here, so months must not change size while this adapter is in
        // use.
        MonthPagerAdapter adapter = new MonthPagerAdapter(getChildFragmentManager(), months.size());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageTransformer(true, new MonthPageTransformer());
        viewPager.addOnPageChangeListener(new MonthPageChangeListener(this));
        // months.size() / 2 is 60 for both 120 and 121 entries, which is the current month; the
        // adapter is set first so that index exists.
        viewPager.setCurrentItem(months.size() / 2);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class MonthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                // Resets the alpha and translation that the fade branch may have left on this
                // view.
                view.setAlpha(1);
                view.setTranslationX(0);

                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));

                // Scale the page down (between 0.85 and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);

            }
        }

    }

    public class MonthItem {
        public int month;
        public int year;

        public MonthItem(int month, int year) {
            this.month = month;
            this.year = year;
        }
    }

    public class MonthPagerAdapter extends FragmentStatePagerAdapter {

        public int count = 0;
        public MonthPagerAdapter(FragmentManager fm, int count){
            super(fm);
            this.count = count;
        }

        /**
         * Day 1 of the page's month and year; the time of day comes from the current moment.
         */
        @Override
        public Fragment getItem(int i) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(Calendar.YEAR, months.get(i).year);
            mCalendar.set(Calendar.MONTH, months.get(i).month);

            Bundle bundle = new Bundle();
            bundle.putLong("date_milliseconds", mCalendar.getTimeInMillis());
            Fragment fragment = new CalendarHistoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return this.count;
        }
    }

}
