/*
 * RecyclerView adapter that draws the list of workout states, highlighting the selected one and
 * giving each row a rounded background based on its neighbours. The first and last rows are drawn
 * as title-only boxes. Middle rows show a subtitle and a time, and their corner shape is chosen by
 * comparing section and series numbers with the rows on either side. Every bound row gets an
 * ItemClickListener carrying its position, which reaches the timer activity through the listener
 * given here.
 */
package app.timer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import timer.data.TimerUtils;
import timer.data.WorkoutItem;
import app.util.helpers.AppUtils;

import com.galdevik.timer.R;

import java.util.ArrayList;

public class StateAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<WorkoutItem> items;
    /**
     * Shared with every ItemClickListener; it must be a ClickTarget for clicks to work, and null
     * makes clicks do nothing.
     */
    public StateListener listener;
    /**
     * Position drawn with the white highlight; -1 matches no position, so nothing is highlighted.
     * Changing it redraws nothing until rows are rebound.
     */
    public int selectedPosition = -1;

    public StateAdapter(Context context, StateListener listener, ArrayList<WorkoutItem> states) {
        this.context = context;
        this.listener = listener;
        this.items = states;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder, int position) {
        WorkoutItem item = items.get(position);
        StateViewHolder holder = ((StateViewHolder) genericViewHolder);
        WorkoutItem itemPrevious = null;
        WorkoutItem itemNext = null;

        // First and last rows are the framing rows: only the title is shown, and they always get
        // the single rounded-corner background.
        if (position == 0 || position == (items.size()-1)) {
            holder.titleView.setText(item.title);
            holder.subtitleView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);

            if (position == selectedPosition) {
                AppUtils.setTextColorRes(context, R.color.dark_grey, holder.titleView);
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.material_white));
            } else {
                // Unselected framing rows colour their text by the item's colour index on a faint
                // card colour.
                holder.titleView.setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(item.colorIndex)));
                holder.cardView.setCardBackgroundColor(Color.parseColor("#06ffffff"));
            }

            View bgView = holder.backgroundView;
            AppUtils.setBackgroundResource(context, R.drawable.teste_bg_corner_unico, bgView);
        } else {
            holder.titleView.setText(item.title);
            holder.titleView.setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(item.colorIndex)));

            // An empty subtitle hides the view; anything else is shown as is.
            if (item.subtitle.equals("")) {
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(item.subtitle);
            }

            // Count-up items show their elapsed time. Others show their planned time instead.
            if (item.countUp) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(TimerUtils.formatDurationLong(item.elapsedMillis));
                holder.timeView.setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(item.colorIndex)));
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(TimerUtils.formatDurationLong(item.plannedMillis));
                holder.timeView.setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(item.colorIndex)));
            }

            // Selected middle rows get a white card. Otherwise the card gets a faint tint and the
            // subtitle ends up light grey, because the last colour set wins.
            if (position == selectedPosition) {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.material_white));
                AppUtils.setTextColorRes(context, R.color.dark_grey, holder.subtitleView);
            } else {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#14ffffff"));
                AppUtils.setTextColorRes(context, R.color.dark_grey, holder.subtitleView);
                AppUtils.setTextColorRes(context, R.color.material_grey_200, holder.subtitleView);
            }

            // In this branch the position is never the first or last row, so both neighbours
            // exist: for 5 items, positions 1 to 3 read neighbours 0 to 4.
            if (position != 0) itemPrevious = items.get(position-1);
            if (position < items.size()) itemNext = items.get(position+1);

            boolean flagLeftBorder;
            boolean flagRightBorder;

            // A neighbour with a different section or series starts a new group, so this side gets
            // a rounded edge.
            if (itemPrevious != null && (itemPrevious.sectionIndex != item.sectionIndex || itemPrevious.seriesNumber != item.seriesNumber)) {
                flagLeftBorder = true;
            } else {
                flagLeftBorder = false;
            }

            if (itemNext != null && (itemNext.sectionIndex != item.sectionIndex || itemNext.seriesNumber != item.seriesNumber)) {
                flagRightBorder = true;
            } else {
                flagRightBorder = false;
            }

            // Example: three items in one section with series 1, 1, 2. The middle item matches on
            // the left but not on the right, so only flagRightBorder is set and it gets the
            // right-rounded background. An item alone in its group gets both flags and the single
            // shape.
            if (flagLeftBorder && flagRightBorder) {
                View bgView = holder.backgroundView;
                AppUtils.setBackgroundResource(context, R.drawable.teste_bg_corner_unico, bgView);
            } else if (flagLeftBorder) {
                View bgView = holder.backgroundView;
                AppUtils.setBackgroundResource(context, R.drawable.teste_bg_corner_left, bgView);
            } else if (flagRightBorder) {
                View bgView = holder.backgroundView;
                AppUtils.setBackgroundResource(context, R.drawable.teste_bg_corner_right, bgView);
            } else {
                View bgView = holder.backgroundView;
                AppUtils.setBackgroundResource(context, R.drawable.teste_bg_corner_center, bgView);
            }

            // Items of phase 3 to 6 get no background at all, which overrides the border choice
            // above.
            if (item.phase == 5 || item.phase == 6 || item.phase == 3 || item.phase == 4) {
                View bgView = holder.backgroundView;
                bgView.setBackground(null);
            }
        }

        // A new listener on each bind keeps the row's current position, since recycled views are
        // rebound for other positions.
        holder.rootLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = AppUtils.inflateView(viewGroup, R.layout.row_estado_cronometro, viewGroup, false);
        return new StateViewHolder(mView);
    }

    /**
     * Marker interface with no methods; ItemClickListener casts its instances to ClickTarget.
     */
    public interface StateListener {

    }

    /**
     * Looks up the row's views once per created holder, so binding only sets their content.
     */
    public class StateViewHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public View rootLayout;
        public TextView titleView;
        public TextView subtitleView;
        public TextView timeView;
        public CardView cardView;

        public StateViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.bgView);
            rootLayout = itemView.findViewById(R.id.linearLayout_root);
            titleView = itemView.findViewById(R.id.textView_titulo);
            subtitleView = itemView.findViewById(R.id.textView_subtitulo);
            timeView = itemView.findViewById(R.id.textView_tempo_padrao);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
