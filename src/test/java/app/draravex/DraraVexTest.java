/*
 * Tests for the free-user weekly workout limit in DraraVex. They drive it through Firebase Remote
 * Config defaults that switch the limit on or off, set how many workouts a week are allowed, and
 * set how many workouts in total come before the limit applies. Each test records workouts and
 * then checks the limited flag and the counters kept in CalendarUtils preferences. `limits` is
 * public and static so other test classes can set the same defaults.
 */
package app.draravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.login.config.ConfigHolder;
import app.util.calendar.CalendarUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraraVexTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets three remote-config defaults: whether the limit is active, the weekly cap, and how many
     * workouts in total are allowed before the cap starts to apply.
     */
    public static void limits(boolean active, long perWeek, long after) {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("FR_IS_LIMIT_WORKOUT_ACTIVE", active);
        defaults.put("FR_LIMIT_WORKOUT_PER_WEEK", perWeek);
        defaults.put("FR_APPLY_LIMIT_AFTER_X_WORKOUT", after);
        // Setting defaults is asynchronous, and the tests call DraraVex right after without
        // waiting for it to finish.
        ConfigHolder.config.setDefaultsAsync(defaults);
    }

    @Test
    public void weeklyCapReachedLimitsAFreeUser() {
        // Cap of 2 per week, applying once more than 1 workout in total has been recorded.
        limits(true, 2, 1);
        DraraVex.recordWorkout(app);
        assertFalse(DraraVex.isWorkoutLimited(app));
        DraraVex.recordWorkout(app);
        // The second workout reaches the weekly cap of 2 and the total is now past 1, so the user
        // becomes limited.
        assertTrue(DraraVex.isWorkoutLimited(app));
        // The weekly counter holds the number of workouts this week, here 2.
        assertEquals(2, CalendarUtils.getInt("WORKOUT_PEER_WEEK_COUNTER__", app, 0));
    }

    @Test
    public void aNewWeekResetsTheWeeklyCount() {
        limits(true, 2, 1);
        DraraVex.recordWorkout(app);
        DraraVex.recordWorkout(app);
        // Moves the last workout time back by 7 × 24 × 3600 × 1000 = 604800000 ms (one week), so
        // the stored workouts now count as last week's.
        long lastWeek = CalendarUtils.getLong("LAST_WORKOUT_TIME__", app, -1) - 7L * 24 * 3600 * 1000;
        CalendarUtils.putLong("LAST_WORKOUT_TIME__", lastWeek, app);
        // Once the last workout falls in an earlier week, the two workouts no longer count against
        // this week's cap.
        assertFalse(DraraVex.isWorkoutLimited(app));

        DraraVex.recordWorkout(app);
        // Recording a workout in the new week restarts the weekly counter at 1.
        assertEquals(1, CalendarUtils.getInt("WORKOUT_PEER_WEEK_COUNTER__", app, 0));
        // The general counter never resets: 2 + 1 = 3.
        assertEquals(3, CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", app, 0));
    }

    @Test
    public void noLimitWhileRemoteConfigKeepsItOff() {
        // With the limit switched off, a zero cap still never limits.
        limits(false, 0, 0);
        DraraVex.recordWorkout(app);
        assertFalse(DraraVex.isWorkoutLimited(app));
    }

    @Test
    public void theGraceCountDelaysTheLimit() {
        // Cap of 1 per week, but only once more than 2 workouts in total have been recorded.
        limits(true, 1, 2);
        DraraVex.recordWorkout(app);
        DraraVex.recordWorkout(app);
        assertFalse(DraraVex.isWorkoutLimited(app)); // 2 in total, not past the grace count of 2
        DraraVex.recordWorkout(app);
        // The third workout passes the count of 2 and already exceeds the weekly cap of 1, so the
        // limit applies.
        assertTrue(DraraVex.isWorkoutLimited(app));
    }
}
