/*
 * Static helpers for the rest of the app: a main-thread guard, view edge and margin measurements
 * that follow layout direction, lookups from small integer codes to string and color resources,
 * millisecond rounding and formatting, the local start of today, and a running-service check. No
 * method keeps state between calls, so they can be called in any order. Several take a Context
 * only to read resources or a system service. Null views are answered with 0 rather than an
 * exception.
 */
package timer.data;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.galdevik.timer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TimerUtils {


    /**
     * Compares the calling thread's Looper with the main Looper; a thread that never prepared a
     * Looper gets null and so fails too. It reports by throwing IllegalStateException, not by
     * returning a flag, so put it first in code that must stop off the main thread.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Must be invoked from the main thread.");
    }

    /**
     * A null view counts as width 0; a view that has not been laid out yet also reports 0 from
     * getWidth.
     */
    public static int getViewWidth(View v) {
        return (v == null) ? 0 : v.getWidth();
    }

    /**
     * Start padding of v, from ViewCompat.getPaddingStart.
     */
    public static int getMarginStartCompat(View v) {
        return ViewCompat.getPaddingStart(v);
    }

    /**
     * Adds the start and end margins. A null view returns 0 before any cast, but the view's layout
     * params must be MarginLayoutParams, otherwise the cast throws ClassCastException.
     */
    public static int getHorizontalMargins(View v) {
        if (v == null) return 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (v.getLayoutParams());
        return (lp.getMarginStart() + lp.getMarginEnd());
    }

    /**
     * Same null rule and cast precondition as getHorizontalMargins, returning only the start
     * margin.
     */
    public static int getMarginStartOf(View v) {
        if (v == null) return 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (v.getLayoutParams());
        return lp.getMarginStart();
    }

    /**
     * Same null rule and cast precondition as getHorizontalMargins, returning only the end margin.
     */
    public static int getMarginEndOf(View v) {
        if (v == null) return 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (v.getLayoutParams());
        return lp.getMarginEnd();
    }

    /**
     * Right edge in left-to-right layouts, left edge in right-to-left. With includeMargins the
     * edge moves inward by the end padding, subtracted from right and added to left. Null view gives 0.
     */
    public static int getEdgeX(View v, boolean includeMargins) {
        if (v == null)
            return 0;
        else {
            if (isRtl(v)) {
                int left = v.getLeft();
                return (includeMargins) ? (left + ViewCompat.getPaddingEnd(v)) : left;
            } else {
                int right = v.getRight();
                // Example: right 300 and end padding 16 give 284 with includeMargins and 300
                // without.
                return (includeMargins) ? (right - ViewCompat.getPaddingEnd(v)) : right;
            }
        }

    }

    /**
     * The edge opposite getEdgeX: left in left-to-right, right in right-to-left, moved inward by
     * the start padding when includeMargins is set.
     */
    public static int getOtherEdgeX(View v, boolean includeMargins) {
        if (v == null)
            return 0;
        else {
            if (isRtl(v)) {
                int right = v.getRight();
                // getMarginStartCompat returns the start padding, so right 300 and start padding
                // 12 give 288 in right-to-left.
                return (includeMargins) ? (right - getMarginStartCompat(v)) : right;
            } else {
                int left = v.getLeft();
                return (includeMargins) ? (left + getMarginStartCompat(v)) : left;
            }
        }

    }

    /**
     * True only when ViewCompat.getLayoutDirection reports View.LAYOUT_DIRECTION_RTL.
     */
    public static boolean isRtl(View v) {
        return ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Codes 1 to 10 each map to their own string resource. Every other value, including 0 and
     * negatives, falls to R.string.preparar, so an unknown phase still gets a label instead of
     * failing.
     */
    public static int getPhaseStringRes(int phase) {
        switch (phase) {
            case 1:
                return R.string.executar;
            case 2:
                return R.string.descansar;
            case 3:
                return R.string.inicio;
            case 4:
                return R.string.fim;
            case 5:
                return R.string.aquecimento;
            case 6:
                return R.string.desaquecimento;
            case 7:
                return R.string.alta_intensidade;
            case 8:
                return R.string.baixa_intensidade;
            case 9:
                return R.string.executar_round;
            case 10:
                return R.string.parada;
            default:
                return R.string.preparar;
        }
    }



    /**
     * Builds a new list on every call, so a caller may change it without affecting later calls.
     * Positions follow the order of the add calls below.
     */
    public static List<String> getSoundNames() {
        List<String> soundNames = new ArrayList<String>();

        soundNames.add("Alert Tone");
        soundNames.add("Cool Tone");
        soundNames.add("Ding Ding Ding");
        soundNames.add("Notification");
        soundNames.add("Machine Beep");
        soundNames.add("Musical");
        soundNames.add("Guitar");
        soundNames.add("Marimba");
        soundNames.add("Whistle");
        soundNames.add("Cat");
        return soundNames;
    }

    /**
     * Weights the squared red, green and blue channels by 0.241, 0.691 and 0.068 (together 1.0),
     * takes the square root and returns true when that exceeds 130; alpha is ignored. Example:
     * white, with 255 in each channel, gives sqrt(65025 × 1.0) = 255, so true; black gives 0, so
     * false.
     */
    public static boolean isDarkColor(int color) {
        return Math.sqrt(
                Color.red(color) * Color.red(color) * 0.241 +
                        + Color.green(color) * Color.green(color) * .691
                        + Color.blue(color) * Color.blue(color) * .068) > 130;
    }


    /**
     * Returns a new three-slot array in which slots 0 and 2 always hold the same color and slot 1
     * holds a second one. Indexes 9, 19 and any value outside 0 to 19 share one palette, so an
     * out-of-range index never throws.
     */
    public static int[] getPaletteColors(Context context, int colorIndex) {
        int[] colors = new int[3];


        // Every branch fills all three slots, so no slot is left at the array's initial 0.
        switch (colorIndex) {
            case 0:
                colors[0] = context.getResources().getColor(R.color.material_red_500);
                colors[1] = context.getResources().getColor(R.color.material_red_200);
                colors[2] = context.getResources().getColor(R.color.material_red_500);

                break;
            case 1:
                colors[0] = context.getResources().getColor(R.color.material_pink_500);
                colors[1] = context.getResources().getColor(R.color.material_pink_200);
                colors[2] = context.getResources().getColor(R.color.material_pink_500);
                break;
            case 2:
                colors[0] = context.getResources().getColor(R.color.material_purple_500);
                colors[1] = context.getResources().getColor(R.color.material_purple_200);
                colors[2] = context.getResources().getColor(R.color.material_purple_500);
                break;
            case 3:
                colors[0] = context.getResources().getColor(R.color.material_deep_purple_500);
                colors[1] = context.getResources().getColor(R.color.material_deep_purple_200);
                colors[2] = context.getResources().getColor(R.color.material_deep_purple_500);
                break;
            case 4:
                colors[0] = context.getResources().getColor(R.color.material_indigo_500);
                colors[1] = context.getResources().getColor(R.color.material_indigo_200);
                colors[2] = context.getResources().getColor(R.color.material_indigo_500);
                break;
            case 5:
                colors[0] = context.getResources().getColor(R.color.material_light_blue_A200);
                colors[1] = context.getResources().getColor(R.color.material_purple_A100);
                colors[2] = context.getResources().getColor(R.color.material_light_blue_A200);
                break;
            case 6:
                colors[0] = context.getResources().getColor(R.color.material_light_blue_500);
                colors[1] = context.getResources().getColor(R.color.material_light_blue_200);
                colors[2] = context.getResources().getColor(R.color.material_light_blue_500);
                break;
            case 7:
                colors[0] = context.getResources().getColor(R.color.material_cyan_500);
                colors[1] = context.getResources().getColor(R.color.material_cyan_200);
                colors[2] = context.getResources().getColor(R.color.material_cyan_500);
                break;
            case 8:
                colors[0] = context.getResources().getColor(R.color.material_teal_500);
                colors[1] = context.getResources().getColor(R.color.material_teal_200);
                colors[2] = context.getResources().getColor(R.color.material_teal_500);
                break;
            case 9:
                colors[0] = context.getResources().getColor(R.color.material_light_green_A700);
                // This slot is parsed from a literal instead of read from a resource, the same
                // literal used for index 19 and the default.
                colors[1] = Color.parseColor("#2be3e0");
                colors[2] = context.getResources().getColor(R.color.material_light_green_A700);
                break;
            case 10:
                colors[0] = context.getResources().getColor(R.color.material_light_green_500);
                colors[1] = context.getResources().getColor(R.color.material_light_green_200);
                colors[2] = context.getResources().getColor(R.color.material_light_green_500);
                break;
            case 11:
                colors[0] = context.getResources().getColor(R.color.material_lime_500);
                colors[1] = context.getResources().getColor(R.color.material_lime_200);
                colors[2] = context.getResources().getColor(R.color.material_lime_500);
                break;
            case 12:
                colors[0] = context.getResources().getColor(R.color.material_yellow_500);
                colors[1] = context.getResources().getColor(R.color.material_yellow_200);
                colors[2] = context.getResources().getColor(R.color.material_yellow_500);
                break;
            case 13:
                colors[0] = context.getResources().getColor(R.color.material_amber_500);
                colors[1] = context.getResources().getColor(R.color.material_amber_200);
                colors[2] = context.getResources().getColor(R.color.material_amber_500);
                break;
            case 14:
                colors[0] = context.getResources().getColor(R.color.material_orange_500);
                colors[1] = context.getResources().getColor(R.color.material_orange_200);
                colors[2] = context.getResources().getColor(R.color.material_orange_500);
                break;
            case 15:
                colors[0] = context.getResources().getColor(R.color.material_deep_orange_500);
                colors[1] = context.getResources().getColor(R.color.material_deep_orange_200);
                colors[2] = context.getResources().getColor(R.color.material_deep_orange_500);
                break;
            case 16:
                colors[0] = context.getResources().getColor(R.color.material_brown_500);
                colors[1] = context.getResources().getColor(R.color.material_brown_200);
                colors[2] = context.getResources().getColor(R.color.material_brown_500);
                break;
            case 17:
                colors[0] = context.getResources().getColor(R.color.material_grey_500);
                colors[1] = context.getResources().getColor(R.color.material_grey_200);
                colors[2] = context.getResources().getColor(R.color.material_grey_500);
                break;
            case 18:
                colors[0] = context.getResources().getColor(R.color.material_blue_grey_500);
                colors[1] = context.getResources().getColor(R.color.material_blue_grey_200);
                colors[2] = context.getResources().getColor(R.color.material_blue_grey_500);
                break;
            case 19:
                colors[0] = context.getResources().getColor(R.color.material_light_green_A700);
                colors[1] = Color.parseColor("#2be3e0");
                colors[2] = context.getResources().getColor(R.color.material_light_green_A700);
                break;
            default:
                colors[0] = context.getResources().getColor(R.color.material_light_green_A700);
                colors[1] = Color.parseColor("#2be3e0");
                colors[2] = context.getResources().getColor(R.color.material_light_green_A700);
                break;
        }

        return colors;
    }

    /**
     * Subtracts the sub-second remainder: 12345 becomes 12000. Java's remainder keeps the sign of
     * its left operand, so -1500 becomes -1000, rounding toward zero.
     */
    public static long roundDownToSecond(long timeInMillis) {
        return timeInMillis - (timeInMillis % 1000);
    }

    /**
     * Minutes are not folded into hours and fractions of a second are dropped: 3725000 ms gives
     * "62:05".
     */
    public static String formatMinSec(long timeInMillis) {

        long seconds = timeInMillis / 1000 % 60;
        long minutes = timeInMillis / (60 * 1000);

        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Same arithmetic as formatMinSec, but below one minute the minutes part is left out.
     * Examples: 65000 gives "1:05", 45000 gives "45" and 5000 gives "05".
     */
    public static String formatShortTime(long timeInMillis) {

        String timeFormatted = "";
        long seconds = timeInMillis / 1000 % 60;
        long minutes = timeInMillis / (60 * 1000);

        // Exactly 60000 ms already has minutes 1, so it takes this branch and gives "1:00".
        if(minutes > 0) {
            timeFormatted = String.format("%d:%02d", minutes, seconds);
        }else{
            timeFormatted = String.format("%02d", seconds);
        }

        return timeFormatted;
    }

    /**
     * Splits the value into whole hours, minutes within the hour and seconds within the minute.
     * Leading zero units are dropped, but inner ones are kept. Examples: 3725000 ms gives "1h 2m
     * 05s", 3605000 gives "1h 0m 05s", 65000 gives "1m 05s" and 5000 gives "05s".
     */
    public static String formatDurationLong(long timeInMillis) {

        long seconds = timeInMillis / 1000 % 60;
        long minutes = timeInMillis / (60 * 1000) % 60;
        long hours = timeInMillis / (60 * 60 * 1000);
        String timeFormatted = "";
        if(hours > 0) {
            timeFormatted = String.format("%dh", hours) + " " + String.format("%dm", minutes) + " " + String.format("%02ds", seconds);
        }else if(minutes > 0){
            timeFormatted = String.format("%dm", minutes) + " " + String.format("%02ds", seconds);
        }else{
            timeFormatted = String.format("%02ds", seconds);
        }

        return timeFormatted;
    }

    /**
     * Theme codes 1 to 4 select the amber, blue, green and red 500 resources. Code 0 and every
     * other value keep the orange default.
     */
    public static int getAccentColorRes(int colorTheme) {
        int colorRes = R.color.material_orange_500;
        if(colorTheme  == 1) {
            colorRes = R.color.material_amber_500;
        }
        else if(colorTheme  == 2) {
            colorRes = R.color.material_blue_500;
        }
        else if(colorTheme  == 3) {
            colorRes = R.color.material_green_500;

        }
        else if(colorTheme  == 4) {
            colorRes = R.color.material_red_500;

        }

        return colorRes;
    }

    /**
     * Codes 0 to 19 each pick a 400-shade resource, except 19, which picks material_white. The
     * switch has no default branch, so any other code keeps the initial material_pink_400, the
     * same result as code 1.
     */
    public static int getDarkColorRes(int colorTheme) {
        int colorRes = R.color.material_pink_400;

        switch (colorTheme) {
            case 0:
                colorRes = R.color.material_red_400;
                break;
            case 1:
                colorRes = R.color.material_pink_400;
                break;
            case 2:
                colorRes = R.color.material_purple_400;
                break;
            case 3:
                colorRes = R.color.material_deep_purple_400;
                break;
            case 4:
                colorRes = R.color.material_indigo_400;
                break;
            case 5:
                colorRes = R.color.material_blue_400;
                break;
            case 6:
                colorRes = R.color.material_light_blue_400;
                break;
            case 7:
                colorRes = R.color.material_cyan_400;
                break;
            case 8:
                colorRes = R.color.material_teal_400;
                break;
            case 9:
                colorRes = R.color.material_green_400;
                break;
            case 10:
                colorRes = R.color.material_light_green_400;
                break;
            case 11:
                colorRes = R.color.material_lime_400;
                break;
            case 12:
                colorRes = R.color.material_yellow_400;
                break;
            case 13:
                colorRes = R.color.material_amber_400;
                break;
            case 14:
                colorRes = R.color.material_orange_400;
                break;
            case 15:
                colorRes = R.color.material_deep_orange_400;
                break;
            case 16:
                colorRes = R.color.material_brown_400;
                break;
            case 17:
                colorRes = R.color.material_grey_400;
                break;
            case 18:
                colorRes = R.color.material_blue_grey_400;
                break;
            case 19:
                colorRes = R.color.material_white;
                break;

        }

        return colorRes;
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so clearing hour, minute, second
     * and millisecond gives local midnight at the start of today in epoch milliseconds. The result
     * is boxed as a Long.
     */
    public static Long getStartOfDayMillis() {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Compares each running service's component class name with the fully qualified name of
     * serviceClass and returns true at the first match. Returns false when no entry matches.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE as the limit asks for every service the system is willing to report.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
