/*
 * Keeps the host's month title in step with the ViewPager. Each selected page index is looked up
 * in host.months, turned into a Calendar on day 1 of that month and year, then formatted and
 * capitalised.
 */
package app.ui.history;

import androidx.viewpager.widget.ViewPager;

import app.util.calendar.CalendarUtils;

import java.util.Calendar;

/**
 * ViewPager page change listener that updates the month title.
 */
public class MonthPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HistoryFragment host;

    public MonthPageChangeListener(HistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Calendar cal = Calendar.getInstance();
        // Setting day 1 before the month keeps the date valid, so being on the 31st cannot roll a
        // 30-day month into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, host.months.get(position).month);
        cal.set(Calendar.YEAR, host.months.get(position).year);

        String monthFormatted = CalendarUtils.formatMonthYear(cal.getTimeInMillis());
        host.titleView.setText(monthFormatted.substring(0, 1).toUpperCase() + monthFormatted.substring(1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
