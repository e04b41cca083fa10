/*
 * Binds a horizontal strip of week rows, each showing seven day numbers with an optional coloured
 * circle marking days that have a colour resource. The week list is the same object the controller
 * holds, and it is read afresh on every bind. Each row's next and back buttons read the
 * controller's layout manager to find the visible week and ask the controller to smooth-scroll one
 * week over, while tapping the row opens another screen through the controller's listener. The
 * host must be a MiniCalendarController and its listener a StatisticsFragment, because the click
 * handlers cast them.
 */
package app.workout.history.mini;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;
import app.util.calendar.CalendarUtils;
import app.statistics.StatisticsFragment;

import com.galdevik.timer.R;

import java.util.ArrayList;

public class MiniCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Shared by reference with whoever built the adapter; getItemCount and binding read it live.
     */
    public ArrayList<WeekData> weeks;
    /**
     * Cast to MiniCalendarController in every click handler; null turns the buttons and the row
     * tap into no-ops.
     */
    public MiniCalendarHost host;

    public static class WeekData{
        /**
         * Binding reads indexes 0 through 6, so each week needs at least seven days, in display
         * order.
         */
        public ArrayList<DayCell> days;
        public WeekData(ArrayList<DayCell> days){
            this.days = days;
        }
    }

    public static class DayCell{
        /**
         * The -1 defaults mean unset; colorRes must be above 0 for a day to be marked, so both -1
         * and 0 leave it plain.
         */
        public long timestampMillis = -1;
        public int dayOfMonth = -1;
        public int colorRes = -1;
    }

    public MiniCalendarAdapter(Context context, ArrayList<WeekData> weeks, MiniCalendarHost host){
        this.context = context;
        this.weeks = weeks;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        WeekData weekData = weeks.get(i);
        DayViewHolder dayHolder = (DayViewHolder) holder;
        // The label is the formatted date of the week's first cell.
        dayHolder.label.setText(CalendarUtils.formatDate(weekData.days.get(0).timestampMillis));


        dayHolder.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(host != null) {
                    MiniCalendarController controller = (MiniCalendarController)host;
                    // Re-reads the first visible week instead of trusting selectedIndex, since
                    // swiping changes the visible week without updating it; with week 3 visible,
                    // the bound check allows moving to 4 only if at least five weeks exist.
                    controller.selectedIndex = ((LinearLayoutManager) controller.layoutManager).findFirstVisibleItemPosition();
                    if(controller.selectedIndex + 1 < controller.adapter.getItemCount()) {
                        // Pre-increment stores the new index on the controller before it is passed
                        // to the scroll.
                        controller.scrollToWeek(++controller.selectedIndex, true);
                    }
                }
            }
        });
        dayHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(host != null) {
                    MiniCalendarController controller = (MiniCalendarController) host;
                    controller.selectedIndex = ((LinearLayoutManager) controller.layoutManager).findFirstVisibleItemPosition();
                    // Same lookup as the next button; on week 0 the check stops and nothing
                    // scrolls.
                    if (controller.selectedIndex - 1 >= 0) {
                        controller.scrollToWeek(--controller.selectedIndex, true);
                    }
                }
            }
        });

        dayHolder.dayText0.setText(Integer.toString(weekData.days.get(0).dayOfMonth));
        dayHolder.dayText1.setText(Integer.toString(weekData.days.get(1).dayOfMonth));
        dayHolder.dayText2.setText(Integer.toString(weekData.days.get(2).dayOfMonth));
        dayHolder.dayText3.setText(Integer.toString(weekData.days.get(3).dayOfMonth));
        dayHolder.dayText4.setText(Integer.toString(weekData.days.get(4).dayOfMonth));
        dayHolder.dayText5.setText(Integer.toString(weekData.days.get(5).dayOfMonth));
        dayHolder.dayText6.setText(Integer.toString(weekData.days.get(6).dayOfMonth));

        // Both branches set the marker and the text colour because recycled rows keep whatever an
        // earlier week left, so without the else a stale circle would remain.
        if(weekData.days.get(0).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker0);
            // The day's colour resource tints the full circle, and the text switches to the
            // primary text colour to stand out on it.
            dayHolder.dayMarker0.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(0).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText0);
        }
        else {
            // Unmarked days lose the circle and use a light grey text colour.
            dayHolder.dayMarker0.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText0);
        }
        if(weekData.days.get(1).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker1);
            dayHolder.dayMarker1.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(1).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText1);
        }
        else {
            dayHolder.dayMarker1.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText1);
        }
        if(weekData.days.get(2).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker2);
            dayHolder.dayMarker2.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(2).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText2);
        }
        else {
            dayHolder.dayMarker2.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText2);
        }
        if(weekData.days.get(3).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker3);
            dayHolder.dayMarker3.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(3).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText3);
        }
        else {
            dayHolder.dayMarker3.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText3);
        }
        if(weekData.days.get(4).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker4);
            dayHolder.dayMarker4.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(4).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText4);
        }
        else {
            dayHolder.dayMarker4.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText4);
        }
        if(weekData.days.get(5).colorRes > 0){
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker5);
            dayHolder.dayMarker5.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(5).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText5);
        }
        else {
            dayHolder.dayMarker5.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText5);
        }
        if(weekData.days.get(6).colorRes > 0) {
            AppUtils.setBackgroundResource(context, R.drawable.shape_circle_full, dayHolder.dayMarker6);
            dayHolder.dayMarker6.setBackgroundTintList(context.getResources().getColorStateList(weekData.days.get(6).colorRes));
            AppUtils.setTextColorRes(context, R.color.colorPrimaryText, dayHolder.dayText6);
        }
        else {
            dayHolder.dayMarker6.setBackground(null);
            AppUtils.setTextColorRes(context, R.color.material_grey_100, dayHolder.dayText6);
        }

        // Tapping anywhere on the row opens screen 9 with the listener's context; the listener
        // must be a StatisticsFragment or the cast throws.
        dayHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(host != null){
                    MiniCalendarController controller = (MiniCalendarController)host;
                    if(controller.listener != null){
                        CalendarUtils.openScreen(((StatisticsFragment)controller.listener).getContext(), 9);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every item, so viewType is ignored.
        return new DayViewHolder(AppUtils.inflateView(parent, R.layout.meus_treinos_card_historico_row, parent, false));
    }

    /**
     * Views are looked up once per holder; the numbered text and marker fields line up with days
     * indexes 0 to 6.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        public View rootLayout;
        public View dayMarker0, dayMarker1, dayMarker2, dayMarker3, dayMarker4, dayMarker5, dayMarker6;
        public TextView dayText0, dayText1, dayText2, dayText3, dayText4, dayText5, dayText6;
        public TextView label;
        public View nextButton, backButton;

        public DayViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            nextButton = itemView.findViewById(R.id.view_next);
            backButton = itemView.findViewById(R.id.view_back);
            label = itemView.findViewById(R.id.textView);
            dayText0 = itemView.findViewById(R.id.textView_dia_0);
            dayText1 = itemView.findViewById(R.id.textView_dia_1);
            dayText2 = itemView.findViewById(R.id.textView_dia_2);
            dayText3 = itemView.findViewById(R.id.textView_dia_3);
            dayText4 = itemView.findViewById(R.id.textView_dia_4);
            dayText5 = itemView.findViewById(R.id.textView_dia_5);
            dayText6 = itemView.findViewById(R.id.textView_dia_6);
            dayMarker0 = itemView.findViewById(R.id.marcador_dia_0);
            dayMarker1 = itemView.findViewById(R.id.marcador_dia_1);
            dayMarker2 = itemView.findViewById(R.id.marcador_dia_2);
            dayMarker3 = itemView.findViewById(R.id.marcador_dia_3);
            dayMarker4 = itemView.findViewById(R.id.marcador_dia_4);
            dayMarker5 = itemView.findViewById(R.id.marcador_dia_5);
            dayMarker6 = itemView.findViewById(R.id.marcador_dia_6);
        }
    }
    /**
     * Marker interface with no methods; the adapter relies on the concrete controller behind it.
     */
    public interface MiniCalendarHost{ }
}
