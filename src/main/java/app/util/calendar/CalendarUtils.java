package app.util.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galdevik.timer.R;

import app.util.helpers.AppUtils;
import timer.data.WorkoutItem;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared helper: status-bar colour, dialog styling, dates, opening DefaultActivity
 * screens, the package-name preferences and the warm-up/cool-down items of a running workout.
 */
public final class CalendarUtils {

    private static final Locale PT_BR = new Locale("pt", "BR");

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Gives an already shown dialog the dark style of MainActivity.showStyledDialog: white bold
     * title (shown only when title is not empty), accent buttons, bg_dialog background and a grey
     * message. An empty message keeps the dialog's own message.
     */
    public static void styleDialog(Context context, AlertDialog dialog, String title, String message) {
        if (!title.isEmpty()) {
            TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (titleView != null) {
                titleView.setText(title);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.material_white));
                titleView.setTextSize(20);
                titleView.setTypeface(null, Typeface.BOLD);
                showView(dialog.findViewById(androidx.appcompat.R.id.title_template));
                showView(dialog.findViewById(androidx.appcompat.R.id.topPanel));
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (!message.isEmpty()) dialog.setMessage(message);

        int accent = ContextCompat.getColor(context, R.color.color_accent_dialog_button);
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which : buttons) {
            dialog.getButton(which).setTextColor(accent);
        }
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextSize(16);
            messageView.setTextColor(ContextCompat.getColor(context, R.color.material_grey_400));
        }
    }

    private static void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /** dd/MM/yyyy */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("dd/MM/yyyy", PT_BR).format(new Date(timeMillis));
    }

    /** Month and year in lower case, e.g. "março de 2024". */
    public static String formatMonthYear(long timeMillis) {
        return new SimpleDateFormat("MMMM 'de' yyyy", PT_BR).format(new Date(timeMillis));
    }

    /** Midnight that starts the day of timeMillis, in the default time zone. */
    public static long startOfDay(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** Calendar.DAY_OF_WEEK (1 Sunday to 7 Saturday) to its label; 0 for any other value. */
    public static int getWeekDayRes(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return R.string.domingo;
            case Calendar.MONDAY:
                return R.string.segunda;
            case Calendar.TUESDAY:
                return R.string.terca;
            case Calendar.WEDNESDAY:
                return R.string.quarta;
            case Calendar.THURSDAY:
                return R.string.quinta;
            case Calendar.FRIDAY:
                return R.string.sexta;
            case Calendar.SATURDAY:
                return R.string.sabado;
            default:
                return 0;
        }
    }

    public static void openScreen(Context context, int code) {
        openScreen(context, code, null);
    }

    /**
     * Starts DefaultActivity with "openFragment" = code and data under the key DefaultActivity
     * reads for that code: 1 and 3 "treino", 2 "exercicio", 10 "treinoFinalizado", 12
     * "objectResumoTreinoFinalizado". Other codes take no data.
     */
    public static void openScreen(Context context, int code, Serializable data) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.galdevik.timer.ActivityDefault.DefaultActivity");
        intent.putExtra("openFragment", code);
        String key = null;
        if (code == 1 || code == 3) key = "treino";
        else if (code == 2) key = "exercicio";
        else if (code == 10) key = "treinoFinalizado";
        else if (code == 12) key = "objectResumoTreinoFinalizado";
        if (key != null && data != null) intent.putExtra(key, data);
        context.startActivity(intent);
    }

    /** Recreates the activity so it shows the current premium state. */
    public static void refresh(Activity activity) {
        activity.recreate();
    }

    public static long getLong(String key, Context context, long defaultValue) {
        return AppUtils.getPrefLong(context, 0, key, defaultValue);
    }

    public static void putLong(String key, long value, Context context) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putLong(key, value).apply();
    }

    public static int getInt(String key, Context context, int defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(key, defaultValue);
    }

    /**
     * Frames a workout's items: an "Início" item (type 3) first, the warm-up (type 5) after it
     * and the cool-down (type 6) before a closing "Fim" item (type 4). A time of 0 leaves that
     * phase out; a negative time makes it untimed (counts up until the user moves on). The added
     * items have sectionIndex -1, so no section counts them.
     */
    public static void addWarmupAndCooldown(Context context, long warmupTime, int warmupColor, long cooldownTime,
                                            int cooldownColor, ArrayList<WorkoutItem> items) {
        if (warmupTime != 0) {
            items.add(0, new WorkoutItem(-1, 5, -1, -1, context.getString(R.string.aquecimento), "",
                    warmupColor, warmupTime, 0, warmupTime < 0));
        }
        items.add(0, new WorkoutItem(-1, 3, -1, -1, context.getString(R.string.inicio), "", 19, 0, 0, false));
        if (cooldownTime != 0) {
            items.add(new WorkoutItem(-1, 6, -1, -1, context.getString(R.string.desaquecimento), "",
                    cooldownColor, cooldownTime, 0, cooldownTime < 0));
        }
        items.add(new WorkoutItem(-1, 4, -1, -1, context.getString(R.string.fim), "", 19, 0, 0, false));
    }
}
