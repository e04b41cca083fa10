/*
 * Checks the history calendar that DefaultActivity shows for openFragment 9. finish writes
 * finished workouts straight through DatabaseHelper. openHistory starts the screen with
 * CalendarUtils.openScreen and builds the activity from the intent that was started. page asks the
 * month ViewPager's adapter for the CalendarHistoryFragment at the current item. Each month page
 * holds a grid of day cells and a list of workout rows, and tests check cell markers, row texts,
 * lock icons and the intent a row tap starts. The default time zone is restored after each test
 * because one test replaces it, and the last test drives CalendarAdapter alone on a plain
 * activity.
 */
package app.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.data.DatabaseHelper;
import app.ui.purchase.PremiumDialogFragment;
import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the history calendar (DA 9), opened from the summary or the statistics calendar. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Read when the test instance is created, which is before any test changes the default zone,
     * so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private AppCompatActivity host;
    private HistoryFragment history;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private TreinoFinalizado finish(String nome, Calendar day) {
        // Stores the date as the start of the given day and the workout type as 1, the type whose
        // accent colour the marker check expects. The duration is 600000 ms.
        TreinoFinalizado treino = new TreinoFinalizado("", "t", nome, 1,
                CalendarUtils.startOfDay(day.getTimeInMillis()), 600_000, "Notas", 0, 0, 0, 0);
        new DatabaseHelper(app).saveTreinoFinalizado(treino);
        return treino;
    }

    /** Opens DA 9 the way the summary's history button does. */
    private void openHistory() {
        CalendarUtils.openScreen(app, 9);
        // openScreen only starts an intent on the application. Feeding that intent to
        // buildActivity is what actually creates DefaultActivity with code 9.
        host = Robolectric.buildActivity(DefaultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        history = (HistoryFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idles first so that a month change from a back-arrow tap has settled. It then asks the
     * adapter for the page at the current item instead of keeping a reference that would point at
     * the old month.
     */
    private CalendarHistoryFragment page() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (CalendarHistoryFragment) history.viewPager.getAdapter()
                .instantiateItem(history.viewPager, history.viewPager.getCurrentItem());
    }

    /**
     * No layout step here. It relies on the page's lists already having view holders after the
     * activity setup and idling.
     */
    private static View row(CalendarHistoryFragment page, int listId, int position) {
        RecyclerView list = page.getView().findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * formatMonthYear returns a lowercase month, as in "março de 2024". The title upper-cases only
     * the first letter, giving "Março de 2024".
     */
    private static String title(Calendar month) {
        String s = CalendarUtils.formatMonthYear(month.getTimeInMillis());
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    @Test
    public void showsAWorkoutOnItsDayAndOpensIt() {
        Calendar today = Calendar.getInstance();
        TreinoFinalizado treino = finish("Tabata", today);
        openHistory();
        CalendarHistoryFragment page = page();
        assertEquals(title(today), history.titleView.getText().toString());

        long day = CalendarUtils.startOfDay(today.getTimeInMillis());
        int cell = 0;
        while (page.calendarCells.get(cell).timeMillis != day) cell++;
        // A day with a workout keeps the accent colour of that workout's type, and its marker view
        // is visible.
        assertEquals(TimerUtils.getAccentColorRes(1), page.calendarCells.get(cell).markerColor);
        assertEquals(View.VISIBLE, row(page, R.id.recyclerView_calendario, cell).findViewById(R.id.view_marcador).getVisibility());

        View workout = row(page, R.id.recycler_view, 0);
        assertEquals("Tabata", ((TextView) workout.findViewById(R.id.textView_nome)).getText().toString());
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), ((TextView) workout.findViewById(R.id.textView_dia)).getText().toString());
        // A workout in the current month is not locked for a free user.
        assertEquals(View.GONE, workout.findViewById(R.id.view_lock).getVisibility());

        workout.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        // Tapping the row opens the detail screen, code 10, with the same finished workout under
        // "treinoFinalizado".
        assertEquals(10, detail.getIntExtra("openFragment", -1));
        assertEquals(treino.getId(), ((TreinoFinalizado) detail.getSerializableExtra("treinoFinalizado")).getId());
    }

    @Test
    public void freeUsersOpenRowsFromTheFirstOfLastMonthOnly() {
        Calendar firstOfLastMonth = Calendar.getInstance();
        // Setting day 1 before subtracting a month keeps the date valid. For example, on 15 May
        // this gives 1 April, and dayBefore becomes 31 March.
        firstOfLastMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfLastMonth.add(Calendar.MONTH, -1);
        Calendar dayBefore = (Calendar) firstOfLastMonth.clone();
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        finish("Aberto", firstOfLastMonth);
        finish("Trancado", dayBefore);
        openHistory();

        // One back tap shows last month. Its only row, "Aberto", dated the first of that month, is
        // still open.
        history.getView().findViewById(R.id.view_calendar_back).performClick();
        View open = row(page(), R.id.recycler_view, 0);
        assertEquals(View.GONE, open.findViewById(R.id.view_lock).getVisibility());
        open.performClick();
        assertEquals(10, shadowOf(host).getNextStartedActivity().getIntExtra("openFragment", -1));

        // A second back tap shows the month before. Its row is one day older and shows the lock.
        history.getView().findViewById(R.id.view_calendar_back).performClick();
        View locked = row(page(), R.id.recycler_view, 0);
        assertEquals("Trancado", ((TextView) locked.findViewById(R.id.textView_nome)).getText().toString());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.view_lock).getVisibility());
        locked.performClick();
        // Lets the dialog transaction run. A locked row starts no activity and shows
        // PremiumDialogFragment in the history fragment's child manager instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(history.getChildFragmentManager().findFragmentByTag("TAG") instanceof PremiumDialogFragment);
    }

    /** On the 30th, every month page (February too) still shows its own month and title. */
    @Test
    public void monthPagesKeepTheirMonthOnTheThirtieth() {
        // The local date is moved to the nearest 30th (not in February) through the time zone.
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long best = Long.MAX_VALUE;
        // Tries the 30th of the previous, current and next month in UTC, skips February since it
        // has no 30th, and keeps the candidate closest to now. For example, on 10 May the
        // candidates are 30 April, 30 May and 30 June, and April's is nearest.
        for (int m = -1; m <= 1; m++) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(now);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, m);
            if (c.get(Calendar.MONTH) == Calendar.FEBRUARY) continue;
            c.set(Calendar.DAY_OF_MONTH, 30);
            // Sets hour 12 and leaves the current minutes and seconds in place.
            c.set(Calendar.HOUR_OF_DAY, 12);
            if (Math.abs(c.getTimeInMillis() - now) < best) {
                best = Math.abs(c.getTimeInMillis() - now);
                target = c;
            }
        }
        // The zone's raw offset is the gap between the chosen moment and now, so the local clock
        // reads that 30th. The next line checks that this worked.
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "Dia30"));
        assertEquals(30, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        openHistory();
        // For every pager position, the month in history.months must match the month of the date
        // in that page's "date_milliseconds" argument. Year*12+month turns both into one number,
        // for example March 2024 gives 24290.
        HistoryFragment.MonthPagerAdapter pager = (HistoryFragment.MonthPagerAdapter) history.viewPager.getAdapter();
        // Calls the listener directly for each position, so the title is set exactly as a swipe
        // would set it.
        MonthPageChangeListener titles = new MonthPageChangeListener(history);
        int februaries = 0;
        for (int i = 0; i < pager.getCount(); i++) {
            HistoryFragment.MonthItem month = history.months.get(i);
            Calendar shown = Calendar.getInstance();
            shown.setTimeInMillis(pager.getItem(i).getArguments().getLong("date_milliseconds"));
            assertEquals(month.year * 12 + month.month, shown.get(Calendar.YEAR) * 12 + shown.get(Calendar.MONTH));
            titles.onPageSelected(i);
            assertEquals(title(shown), history.titleView.getText().toString());
            if (month.month == Calendar.FEBRUARY) februaries++;
        }
        // Requires the pages to span at least nine Februaries, the months where a day-30 date
        // cannot exist.
        assertTrue(februaries >= 9);
    }

    /** A recycled day cell drops the marker of the day it showed before. */
    @Test
    public void aDayWithoutWorkoutShowsNoMarker() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<CalendarAdapter.DayCell> cells = new ArrayList<>();
        // Two cells, and only the first gets a marker colour.
        cells.add(new CalendarAdapter.DayCell(1, 1, 1));
        cells.add(new CalendarAdapter.DayCell(2, 2, 2));
        cells.get(0).markerColor = TimerUtils.getAccentColorRes(2);
        CalendarAdapter adapter = new CalendarAdapter(host, cells, null);
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 7));
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(grid, 0);
        // Binding position 0 and then position 1 on the same holder stands in for recycling. The
        // second bind must hide the marker that the first bind showed.
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.view_marcador).getVisibility());
        adapter.onBindViewHolder(cell, 1);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.view_marcador).getVisibility());
    }
}
