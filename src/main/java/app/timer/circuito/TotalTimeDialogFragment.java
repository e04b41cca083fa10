/*
 * Builds a dialog that lists a timer's phase durations and their sum from a TimerTotals passed in
 * the arguments. Five reusable rows, each with a row view, icon, title and time, start hidden with
 * placeholder text. The phases are then checked in a fixed order, and each one with a time of zero
 * or more fills the slot held in a running position counter and adds its time to the total. Rows
 * are reached by slot number through the four getters. Styling waits for onStart, once the dialog
 * exists.
 */
package app.timer.circuito;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

public class TotalTimeDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and used to reach resources when tinting icons.
     */
    public Context context;
    /**
     * Phase times and colours read from the arguments; a negative time marks a phase that is left
     * out of both the rows and the total.
     */
    public TimerTotals timerData;

    public View totalRow;
    /**
     * Five slots, numbered 1 to 5, filled from slot 1 as included phases are found.
     */
    public View row1, row2, row3, row4, row5;
    public TextView totalTime;
    public TextView time1, time2, time3, time4, time5;
    public ImageView icon1, icon2, icon3, icon4, icon5;
    public TextView title1, title2, title3, title4, title5;

    /**
     * Maps a slot number from 1 to 5 to its icon; any other number, such as 0 or 6, falls back to
     * slot 1.
     */
    public final ImageView getIcon(int order) {
        switch (order) {
            case 1:
                return icon1;
            case 2:
                return icon2;
            case 3:
                return icon3;
            case 4:
                return icon4;
            case 5:
                return icon5;
            default:
                return icon1;
        }
    }

    /**
     * Same slot lookup for the time text, with slot 1 as the fallback.
     */
    public final TextView getTime(int order) {
        switch (order) {
            case 1:
                return time1;
            case 2:
                return time2;
            case 3:
                return time3;
            case 4:
                return time4;
            case 5:
                return time5;
            default:
                return time1;
        }
    }

    /**
     * Same slot lookup for the title text, again falling back to slot 1.
     */
    public final TextView getTitle(int order) {
        switch (order) {
            case 1:
                return title1;
            case 2:
                return title2;
            case 3:
                return title3;
            case 4:
                return title4;
            case 5:
                return title5;
            default:
                return title1;
        }
    }

    /**
     * Same slot lookup for the whole row view, which is what gets shown or hidden; the fallback is
     * slot 1.
     */
    public final View getRow(int order) {
        switch (order) {
            case 1:
                return row1;
            case 2:
                return row2;
            case 3:
                return row3;
            case 4:
                return row4;
            case 5:
                return row5;
            default:
                return row1;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the builder's setView, not a container, places the view
        // in the dialog.
        final View dialogView = inflater.inflate(R.layout.dialog_tempo_total, null);

        builder.setView(dialogView);

        // Precondition: the arguments must hold a TimerTotals under this key. Without it timerData
        // is null and the first phase check throws; a value of another type fails the cast.
        timerData = (TimerTotals) getArguments().getSerializable("cronometroTempoCompleto");

        context = getContext();

        // Every row, icon, title and time is looked up once here and kept in fields, so the
        // getters can serve them by slot.
        row1 = dialogView.findViewById(R.id.view_1);
        icon1 = dialogView.findViewById(R.id.imageView_icon1);
        title1 = dialogView.findViewById(R.id.textView_titulo_1);
        time1 = dialogView.findViewById(R.id.textView_tempo_1);
        row2 = dialogView.findViewById(R.id.view_2);
        icon2 = dialogView.findViewById(R.id.imageView_icon2);
        title2 = dialogView.findViewById(R.id.textView_titulo_2);
        time2 = dialogView.findViewById(R.id.textView_tempo_2);
        row3 = dialogView.findViewById(R.id.view_3);
        icon3 = dialogView.findViewById(R.id.imageView_icon3);
        title3 = dialogView.findViewById(R.id.textView_titulo_3);
        time3 = dialogView.findViewById(R.id.textView_tempo_3);
        row4 = dialogView.findViewById(R.id.view_4);
        icon4 = dialogView.findViewById(R.id.imageView_icon4);
        title4 = dialogView.findViewById(R.id.textView_titulo_4);
        time4 = dialogView.findViewById(R.id.textView_tempo_4);
        row5 = dialogView.findViewById(R.id.view_5);
        icon5 = dialogView.findViewById(R.id.imageView_icon5);
        title5 = dialogView.findViewById(R.id.textView_titulo_5);
        time5 = dialogView.findViewById(R.id.textView_tempo_5);
        totalRow = dialogView.findViewById(R.id.view_tempo_total);
        TextView totalTitle = dialogView.findViewById(R.id.textView_titulo_tempo_total);
        totalTime = dialogView.findViewById(R.id.textView_tempo_total);

        // Every time starts as the placeholder text; a phase whose time is exactly 0 skips
        // formatting below and so keeps it.
        getTime(1).setText(getString(R.string.indefinido));
        getTime(2).setText(getString(R.string.indefinido));
        getTime(3).setText(getString(R.string.indefinido));
        getTime(4).setText(getString(R.string.indefinido));
        getTime(5).setText(getString(R.string.indefinido));

        // Rows start hidden, so only the phases reached below become visible.
        getRow(1).setVisibility(View.GONE);
        getRow(2).setVisibility(View.GONE);
        getRow(3).setVisibility(View.GONE);
        getRow(4).setVisibility(View.GONE);
        getRow(5).setVisibility(View.GONE);

        // totalMillis sums every included phase; order is the slot the next included phase will
        // use, starting at 1.
        long totalMillis = 0;
        int order = 1;
        long time;

        // A phase is included when its time is 0 or more. Example: warmup 30000, prepare -1,
        // exercise 0. Warmup fills slot 1 with its formatted time, prepare gets no row, exercise
        // fills slot 2 showing the placeholder, and the total shows 30000 ms formatted.
        if (timerData.warmupTime >= 0) {
            time = timerData.warmupTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_aquecimento);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(5));
            // Only a positive time is formatted; 0 leaves the placeholder even though the row is
            // shown.
            if(timerData.warmupTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.warmupTime));
            }

            // The title and time of each shown phase are dimmed to 0.6 alpha.
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            // Warmup tints its icon here with the dark colour resource for its colour and advances
            // order by hand, unlike the phases after it.
            ImageViewCompat.setImageTintList(getIcon(order), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(timerData.warmupColor))));

            order += 1;
        }

        if (timerData.prepareTime >= 0) {
            time = timerData.prepareTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_preparacao);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(0));
            if(timerData.prepareTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.prepareTime));
            }

            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            // The helper tints the icon from prepareColor, and its return value becomes order, so
            // the next included phase is placed in whatever slot it returns.
            order = AppUtils.tintImageAndAdd(timerData.prepareColor, context.getResources(), getIcon(order), order, 1);
        }

        // Exercise, rest, high and low intensity, round and stop repeat the preparation steps,
        // each with its own icon, title code, time and colour.
        if (timerData.exerciseTime >= 0) {
            time = timerData.exerciseTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_execucao);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(1));
            if(timerData.exerciseTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.exerciseTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            // As with preparation, order now comes from the helper's result.
            order = AppUtils.tintImageAndAdd(timerData.exerciseColor, context.getResources(), getIcon(order), order, 1);
        }

        if (timerData.restTime >= 0) {
            time = timerData.restTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_descanso);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(2));
            if(timerData.restTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.restTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            order = AppUtils.tintImageAndAdd(timerData.restColor, context.getResources(), getIcon(order), order, 1);
        }

        if (timerData.highIntensityTime >= 0) {
            time = timerData.highIntensityTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_alta_intensidade);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(7));
            if(timerData.highIntensityTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.highIntensityTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            order = AppUtils.tintImageAndAdd(timerData.highIntensityColor, context.getResources(), getIcon(order), order, 1);
        }

        if (timerData.lowIntensityTime >= 0) {
            time = timerData.lowIntensityTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_baixa_intensidade);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(8));
            if(timerData.lowIntensityTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.lowIntensityTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            order = AppUtils.tintImageAndAdd(timerData.lowIntensityColor, context.getResources(), getIcon(order), order, 1);
        }

        if (timerData.roundTime >= 0) {
            time = timerData.roundTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_execucao_round);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(9));
            if(timerData.roundTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.roundTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            order = AppUtils.tintImageAndAdd(timerData.roundColor, context.getResources(), getIcon(order), order, 1);
        }

        if (timerData.stopTime >= 0) {
            time = timerData.stopTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_parada);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(10));
            if(timerData.stopTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.stopTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            order = AppUtils.tintImageAndAdd(timerData.stopColor, context.getResources(), getIcon(order), order, 1);
        }

        // Cooldown is the last phase checked, so it tints its icon directly and leaves order
        // unchanged.
        if (timerData.cooldownTime >= 0) {
            time = timerData.cooldownTime;

            // tempo total
            totalMillis += time;

            getRow(order).setVisibility(View.VISIBLE);
            getIcon(order).setImageResource(R.drawable.ic_status_desaquecimento);
            getTitle(order).setText(TimerUtils.getPhaseStringRes(6));
            if(timerData.cooldownTime > 0){
                getTime(order).setText(TimerUtils.formatDurationLong(timerData.cooldownTime));
            }
            getTitle(order).setAlpha(0.6f);
            getTime(order).setAlpha(0.6f);

            ImageViewCompat.setImageTintList(getIcon(order), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(timerData.cooldownColor))));
        }

        // The total counts only phases with times of 0 or more; if none qualify, it shows the
        // formatted value of 0.
        totalTime.setText(TimerUtils.formatDurationLong(totalMillis));

        // The click handler is empty because an AlertDialog button already dismisses the dialog
        // after its listener runs.
        builder.setNegativeButton(getString(R.string.fechar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog created in onCreateDialog, so getDialog() is non-null
        // for the styling call below.
        super.onStart();


        // Styling runs in onStart, after onCreateDialog has built the dialog. The cast to
        // AlertDialog expects the type returned by builder.create().
        CalendarUtils.styleDialog(getContext(), (AlertDialog)getDialog(), "", "");

    }

}
