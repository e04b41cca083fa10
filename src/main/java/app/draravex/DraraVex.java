/*
 * Decides whether a non-premium user has reached the workout limit, and records each workout that
 * feeds that decision. Both methods read the last workout time and two counters, one for the
 * current week and one overall. recordWorkout advances them, and isWorkoutLimited compares them
 * with remote config values, so the counts only change when workouts are recorded.
 */
package app.draravex;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.calendar.CalendarUtils;
import app.login.config.ConfigHolder;
import app.util.helpers.AppUtils;

import java.util.Calendar;

public class DraraVex {

    public static boolean isWorkoutLimited(Context ctx) {
        // Premium means the long stored under this key is later than now, or the isPRO flag below
        // is set.
        boolean isPremium = AppUtils.getPrefLong(ctx, 0, "data_codigo_ativacao", -1) >
                            Calendar.getInstance().getTimeInMillis();
        // The user is premium...
        if (isPremium || ctx.getSharedPreferences(ctx.getPackageName(), 0).getBoolean("isPRO", false)) {
            return false; // So no limits anyway
        }
        // With the remote switch off, nobody is limited.
        if (!ConfigHolder.config.getBoolean("FR_IS_LIMIT_WORKOUT_ACTIVE")) {
            return false; // There are no limits anyway
        }
        long latestWorkoutTime = CalendarUtils.getLong("LAST_WORKOUT_TIME__", ctx, -1);
        int weekCounter = CalendarUtils.getInt("WORKOUT_PEER_WEEK_COUNTER__", ctx, 0);
        int globalCounter = CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", ctx, 0);

        Calendar latestWorkout = Calendar.getInstance();
        latestWorkout.setTimeInMillis(latestWorkoutTime);
        Calendar now = Calendar.getInstance();

        boolean isInCurrentWeek = (now.get(Calendar.WEEK_OF_YEAR) == latestWorkout.get(Calendar.WEEK_OF_YEAR));
        int maxWeek = (int) ConfigHolder.config.getLong("FR_LIMIT_WORKOUT_PER_WEEK");
        int maxForLimit = (int) ConfigHolder.config.getLong("FR_APPLY_LIMIT_AFTER_X_WORKOUT");
        // All three must hold. With a weekly limit of 3 and an after-limit of 5, a user with 3
        // workouts this week and 6 overall is limited; with 5 overall, the strict > lets them
        // through.
        return isInCurrentWeek && weekCounter >= maxWeek && globalCounter > maxForLimit;
    }

    public static void recordWorkout(Context ctx) {
        long latestWorkoutTime = CalendarUtils.getLong("LAST_WORKOUT_TIME__", ctx, -1);
        int weekCounter = CalendarUtils.getInt("WORKOUT_PEER_WEEK_COUNTER__", ctx, 0);
        int globalCounter = CalendarUtils.getInt("WORKOUT_GENERAL_COUNTER__", ctx, 0);

        Calendar calLatest = Calendar.getInstance();
        calLatest.setTimeInMillis(latestWorkoutTime);

        Calendar calNow = Calendar.getInstance();
        // Same week number adds one; otherwise the count restarts at 1, counting this workout.
        if (calNow.get(Calendar.WEEK_OF_YEAR) == calLatest.get(Calendar.WEEK_OF_YEAR)) {
            weekCounter++;
        } else {
            weekCounter = 1;
        }

        CalendarUtils.putLong("LAST_WORKOUT_TIME__", calNow.getTimeInMillis(), ctx);
        SharedPreferences.Editor e = ctx.getSharedPreferences(ctx.getPackageName(), 0).edit();
        e.putInt("WORKOUT_PEER_WEEK_COUNTER__", weekCounter);
        e.apply();
        e = ctx.getSharedPreferences(ctx.getPackageName(), 0).edit();
        e.putInt("WORKOUT_GENERAL_COUNTER__", globalCounter + 1);
        e.apply();
    }

}
