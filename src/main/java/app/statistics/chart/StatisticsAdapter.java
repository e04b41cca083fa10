/*
 * Binds one row per workout section, showing its total and up to three phase durations as text and
 * as a segmented bar. layoutMode chooses which rows show and which phase labels they get; the
 * sections' values and colours are filled in elsewhere before rows are rebound. When the app is
 * not unlocked, every row except the first hides its numbers behind a placeholder and a grey bar,
 * and clicks on those values go to the listener.
 */
package app.statistics.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;
import com.galdevik.timer.View.CustomProgressBar.CustomProgressBar;

import app.util.helpers.AppUtils;
import timer.data.WorkoutSection;
import timer.data.TimerUtils;

import java.util.ArrayList;

public class StatisticsAdapter extends RecyclerView.Adapter {

    /**
     * Expected values are 1 to 4, matching the workout type; any other value leaves row visibility
     * and labels as the recycled holder had them.
     */
    public int layoutMode = 0;
    /**
     * Computed once in the constructor; a later purchase or code does not change it for this
     * adapter.
     */
    public boolean unlocked = false;
    public StatisticsListener listener;

    public ArrayList<WorkoutSection> entries;

    public interface StatisticsListener {
        void onLockedClick();
    }

    public StatisticsAdapter(Context context, int mode, ArrayList<WorkoutSection> entries, StatisticsListener listener) {
        this.entries = entries;
        this.layoutMode = mode;
        this.listener = listener;

        // Stored expiry time in milliseconds; the default -1 is earlier than any current time, so
        // with no stored code only the isPRO flag can unlock.
        long codigo_expira = app.util.helpers.AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1);
        long tempo_atual = java.util.Calendar.getInstance().getTimeInMillis();

        unlocked = tempo_atual < codigo_expira || context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {

        StatisticsViewHolder h = (StatisticsViewHolder) holder;

        WorkoutSection item = entries.get(index);
        // Sum of the three phase durations, e.g. 30000 + 90000 + 0 = 120000.
        long timer_total = item.valor1 + item.valor2 + item.valor3;

        // An empty name leaves the holder's text as it was.
        if (!item.name.equals("")) {
            h.blockName.setText(item.name);
        }

        h.totalTime.setText(TimerUtils.formatDurationLong(timer_total));
        h.valueA.setText(TimerUtils.formatDurationLong(item.valor1));
        h.valueB.setText(TimerUtils.formatDurationLong(item.valor2));
        h.valueC.setText(TimerUtils.formatDurationLong(item.valor3));

        // Modes 1 and 3 show two rows, labelled with phase codes 7 and 8 or 9 and 10; modes 2 and
        // 4 show all three rows with codes 0, 1 and 2, the same codes WorkoutSheetController sums
        // into valor1, valor2 and valor3.
        if (layoutMode == 1) {
            h.rowA.setVisibility(View.VISIBLE);
            h.rowB.setVisibility(View.VISIBLE);
            h.rowC.setVisibility(View.GONE);

            h.labelA.setText(TimerUtils.getPhaseStringRes(7));
            h.labelB.setText(TimerUtils.getPhaseStringRes(8));
        }
        else if (layoutMode == 3) {
            h.rowA.setVisibility(View.VISIBLE);
            h.rowB.setVisibility(View.VISIBLE);
            h.rowC.setVisibility(View.GONE);

            h.labelA.setText(TimerUtils.getPhaseStringRes(9));
            h.labelB.setText(TimerUtils.getPhaseStringRes(10));
        }
        else if (layoutMode == 4) {
            h.rowA.setVisibility(View.VISIBLE);
            h.rowB.setVisibility(View.VISIBLE);
            h.rowC.setVisibility(View.VISIBLE);

            h.labelA.setText(TimerUtils.getPhaseStringRes(0));
            h.labelB.setText(TimerUtils.getPhaseStringRes(1));
            h.labelC.setText(TimerUtils.getPhaseStringRes(2));
        }
        else if (layoutMode == 2) {
            h.rowA.setVisibility(View.VISIBLE);
            h.rowB.setVisibility(View.VISIBLE);
            h.rowC.setVisibility(View.VISIBLE);

            h.labelA.setText(TimerUtils.getPhaseStringRes(0));
            h.labelB.setText(TimerUtils.getPhaseStringRes(1));
            h.labelC.setText(TimerUtils.getPhaseStringRes(2));
        }

        ArrayList<CustomProgressBar.ProgressSegment> segments = new ArrayList<>();
        // A segment is added only when its time is above zero, which makes timer_total above zero,
        // so the division is defined. idCorValor1, idCorValor2 and idCorValor3 hold the colours
        // set by WorkoutSheetController.
        if (item.valor1 > 0) {
            // With 30000, 90000 and 0 the first two segments get 25 and 75 percent.
            segments.add(new CustomProgressBar.ProgressSegment(TimerUtils.getDarkColorRes(item.idCorValor1), (item.valor1 / (float) timer_total) * 100));
        }
        if (item.valor2 > 0) {
            segments.add(new CustomProgressBar.ProgressSegment(TimerUtils.getDarkColorRes(item.idCorValor2), (item.valor2 / (float) timer_total) * 100));
        }
        if (item.valor3 > 0) {
            segments.add(new CustomProgressBar.ProgressSegment(TimerUtils.getDarkColorRes(item.idCorValor3), (item.valor3 / (float) timer_total) * 100));
        }

        // All three durations zero: a single full grey segment stands in for the bar.
        if (segments.size() == 0) {
            segments.add(new CustomProgressBar.ProgressSegment(R.color.dark_grey, 100));
        }

        // add in between gaps of 0.5% / 1%
        if (segments.size() == 2) {
            segments.get(0).percent -= 0.5f;
            segments.get(1).percent -= 0.5f;
            segments.add(1, new CustomProgressBar.ProgressSegment(R.color.material_grey_100, 1));
        } else if (segments.size() == 3) {
            segments.get(0).percent -= 0.5f;
            segments.get(1).percent -= 1.0f;
            segments.get(2).percent -= 0.5f;
            segments.add(1, new CustomProgressBar.ProgressSegment(R.color.material_grey_100, 1));
            segments.add(3, new CustomProgressBar.ProgressSegment(R.color.material_grey_100, 1));
        }

        // The bar draws from this list, so invalidate is needed for it to repaint with the new
        // segments.
        h.progressBar.segments = segments;
        h.progressBar.invalidate();

        // Row 0 always shows its real values; the others are masked only while locked.
        if (!unlocked && index != 0) {

            h.valueA.setText("\uD83D\uDD12");
            h.valueB.setText("\uD83D\uDD12");
            h.valueC.setText("\uD83D\uDD12");
            h.totalTime.setText("\uD83D\uDD12");

            // The same list object is cleared and refilled, replacing the coloured segments with
            // one grey bar.
            segments.clear();
            segments.add(new CustomProgressBar.ProgressSegment(R.color.dark_grey, 100));
            h.progressBar.segments = segments;
            h.progressBar.invalidate();

            // Each masked value and the total forward a click to listener.onLockedClick.
            h.valueA.setOnClickListener(new LockedValueAClickListener(this));
            h.valueB.setOnClickListener(new LockedValueBClickListener(this));
            h.valueC.setOnClickListener(new LockedValueCClickListener(this));
            h.totalTime.setOnClickListener(new LockedTimeClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row uses the same layout and holder type, whatever the view type.
        View view = AppUtils.inflateView(parent, R.layout.row_estatisticas_blocos, parent, false);
        return new StatisticsViewHolder(view);
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets text,
     * visibility and segments.
     */
    public class StatisticsViewHolder extends RecyclerView.ViewHolder {
        public TextView blockName;
        public TextView totalTime;

        public View rowA;
        public TextView labelA;
        public TextView valueA;

        public View rowB;
        public TextView labelB;
        public TextView valueB;

        public View rowC;
        public TextView labelC;
        public TextView valueC;

        public CustomProgressBar progressBar;

        public StatisticsViewHolder(View view) {
            super(view);

            blockName = view.findViewById(R.id.textView_nome_bloco);
            totalTime = view.findViewById(R.id.textView_valor_tempo_total);

            rowA = view.findViewById(R.id.view_a);
            labelA = view.findViewById(R.id.textView_titulo_valor_a);
            valueA = view.findViewById(R.id.textView_valor_a);

            rowB = view.findViewById(R.id.view_b);
            labelB = view.findViewById(R.id.textView_titulo_valor_b);
            valueB = view.findViewById(R.id.textView_valor_b);

            rowC = view.findViewById(R.id.view_c);
            labelC = view.findViewById(R.id.textView_titulo_valor_c);
            valueC = view.findViewById(R.id.textView_valor_c);

            progressBar = view.findViewById(R.id.customProgressBar);
        }
    }
}
