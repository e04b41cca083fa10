/*
 * Renders a month grid of DayCell entries. Cells with a positive dayOfMonth show their number,
 * take taps through a DayClickListener that captures their position, and may show a coloured
 * marker. Padding cells hold -1 and are drawn blank and unclickable. DayClickListener changes
 * selectedPosition and then calls notifyDataSetChanged, so each rebind redraws the highlight. The
 * owning fragment fills the shared cells list and sets markerColor on days that have workouts.
 */
package app.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.R;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter {
    public interface DaySelectionListener {
    }

    public Context context;
    /**
     * -1 means no cell is selected. DayClickListener sets this value.
     */
    public int selectedPosition = -1;
    public DaySelectionListener listener;

    public ArrayList<DayCell> cells;

    public CalendarAdapter(Context context, ArrayList<DayCell> dias, DaySelectionListener listener) {
        this.context = context;
        this.cells = dias;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppUtils.inflateView(parent, R.layout.row_calendario, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayholder = (DayViewHolder) holder;
        DayCell dayCell = cells.get(position);

        int day = dayCell.dayOfMonth;
        // Padding cells are built with day -1, and a real month has no day 0, so this test
        // separates real days from filler.
        if (day > 0) {
            dayholder.dayText.setText(Integer.toString(day));
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayholder.dayText);

            // OnClickListener para clique de seleção de data
            dayholder.rootLayout.setOnClickListener(new DayClickListener(this, dayCell, position));

            //Background indicador
            if (position == selectedPosition) {
                AppUtils.setBackgroundResource(context, R.drawable.bg_indicador_calendar, dayholder.rootLayout);
                AppUtils.setTextColorRes(context, R.color.cor_teste_accent, dayholder.dayText);
            } else {
                dayholder.rootLayout.setBackground(null);
                AppUtils.setTextColorRes(context, R.color.material_grey_100, dayholder.dayText);
            }

            //Marcador
            int color = dayCell.markerColor;
            // markerColor holds a color resource id, and its default of -1 hides the marker. This
            // step runs after the selection colors, so a marked day's text color replaces the
            // selected accent.
            if (dayCell.markerColor > 0) {
                AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayholder.dayText);
                dayholder.marker.setVisibility(View.VISIBLE);
                AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayholder.marker);
                dayholder.marker.setBackgroundTintList(context.getResources().getColorStateList(color));
            } else {
                dayholder.marker.setVisibility(View.GONE);
            }

        } else {
            dayholder.dayText.setText("");
            dayholder.marker.setBackground(null);
            dayholder.rootLayout.setOnClickListener(null);
            dayholder.rootLayout.setClickable(false);
            dayholder.rootLayout.setBackground(null);
        }
    }

    /**
     * One grid slot: timeMillis is the start of that day, weekDay uses Calendar.DAY_OF_WEEK
     * numbering, and padding slots use -1 for all three.
     */
    public static class DayCell {
        public long timeMillis;
        public int dayOfMonth;
        public int weekDay;
        /**
         * -1 means no marker; CalendarHistoryFragment overwrites it with a workout's color
         * resource.
         */
        public int markerColor = -1;

        public DayCell(long timeMillis, int day, int weekDay) {
            this.timeMillis = timeMillis;
            this.dayOfMonth = day;
            this.weekDay = weekDay;
        }
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public View rootLayout;
        public View marker;

        public DayViewHolder(View v) {
            super(v);

            dayText = v.findViewById(R.id.textView);
            rootLayout = v.findViewById(R.id.rootLayout);
            marker = v.findViewById(R.id.view_marcador);
        }
    }
}
