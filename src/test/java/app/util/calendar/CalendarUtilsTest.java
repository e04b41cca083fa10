/*
 * Checks CalendarUtils helpers under Robolectric, using the application as context. The tests
 * cover truncating a time to midnight, the dd/MM/yyyy date and Portuguese month-year formats, and
 * adding start, warm-up, cool-down and end phases around a workout's items. The last test checks
 * which intent extras openScreen sets for a screen code.
 */
package app.util.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galdevik.timer.common.model.TreinoFinalizado;

import timer.data.WorkoutItem;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startOfDayIsThatDaysMidnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long midnight = cal.getTimeInMillis();
        // Even 23:59 into the day still truncates to that day's midnight, and formatting 5 s past
        // midnight still gives the same date.
        assertEquals(midnight, CalendarUtils.startOfDay(midnight + 23 * 3600000L + 59 * 60000L));
        assertEquals(midnight, CalendarUtils.startOfDay(midnight));
        assertEquals("05/03/2024", CalendarUtils.formatDate(midnight + 5000));
        assertEquals("março de 2024", CalendarUtils.formatMonthYear(midnight));
    }

    @Test
    public void warmupAndCooldownFrameTheWorkout() {
        ArrayList<WorkoutItem> items = new ArrayList<>();
        items.add(new WorkoutItem(0, 7, -1, -1, "Alta", "Intervalo 1", 4, 30000, 0, false));
        // A warm-up of 60000 ms with colour 5 and a cool-down of -1 with colour 6. The list
        // becomes a start phase titled "Início", the warm-up, the original item, the cool-down,
        // and an end phase titled "Fim".
        CalendarUtils.addWarmupAndCooldown(app, 60000, 5, -1, 6, items);

        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) types[i] = items.get(i).phase;
        assertEquals("[3, 5, 7, 6, 4]", java.util.Arrays.toString(types));
        WorkoutItem warmup = items.get(1);
        // The warm-up has section index -1, so no section counts it. It keeps the given time and
        // colour.
        assertEquals(-1, warmup.sectionIndex); // no section counts it
        assertEquals(60000, warmup.plannedMillis);
        assertEquals(5, warmup.colorIndex);
        assertFalse(warmup.countUp); // timed: counts down
        assertTrue(items.get(3).countUp); // negative time: counts up until skipped
        assertEquals("Início", items.get(0).title);
        assertEquals("Fim", items.get(4).title);
    }

    @Test
    public void zeroTimeLeavesThePhaseOut() {
        ArrayList<WorkoutItem> items = new ArrayList<>();
        // With 0 for both times, neither warm-up nor cool-down is added; only the start (3) and
        // end (4) phases go in. A time of 0 leaves a phase out, while -1 adds one that counts up.
        CalendarUtils.addWarmupAndCooldown(app, 0, 5, 0, 6, items);
        assertEquals(2, items.size());
        assertEquals(3, items.get(0).phase);
        assertEquals(4, items.get(1).phase);
    }

    @Test
    public void openScreenPassesTheDataUnderTheKeyOfItsCode() {
        TreinoFinalizado treino = new TreinoFinalizado("id1", "", "HIIT", 1, 0, 0, "", 0, 0, 0, 0);
        // For code 10, the TreinoFinalizado goes under "treinoFinalizado", and openFragment
        // carries the code to DefaultActivity.
        CalendarUtils.openScreen(app, 10, treino);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.galdevik.timer.ActivityDefault.DefaultActivity", intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("openFragment", -1));
        assertEquals("id1", ((TreinoFinalizado) intent.getSerializableExtra("treinoFinalizado")).getId());
    }
}
