/*
 * Shows each workout set as a numbered row with three status panels, A, B and C, each with its
 * color, name and duration. onBindViewHolder fills the panels from the set's Status objects and
 * picks text, size and opacity by whether the duration is positive, zero or negative. It gives
 * each panel a listener that reports that status and the set's index to clickHandler. Those
 * listeners cast clickHandler to WorkoutDetailsAdapter.StatusClickHandler, so the handler passed
 * in must implement both interfaces.
 */
package exerciseList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

import java.util.ArrayList;

import timer.data.TimerUtils;

public class WorkoutSetAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * May be null; the status listeners then ignore taps.
     */
    public SetClickHandler clickHandler;
    /**
     * Held by reference; row order gives the displayed set numbers.
     */
    public ArrayList<WorkoutSet> sets;

    public WorkoutSetAdapter(Context context, ArrayList<WorkoutSet> sets, SetClickHandler clickHandler) {
        this.context = context;
        this.sets = sets;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getItemCount() {
        return this.sets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SetViewHolder setViewHolder = (SetViewHolder) holder;
        WorkoutSet set = this.sets.get(position);

        // Numbers are one-based: the item at position 0 gets the "serie" string plus " 1".
        setViewHolder.title.setText(this.context.getString(R.string.serie) + " " + Integer.toString(position + 1));
        // Visibility, text size and alpha are set on every bind because holders are recycled and
        // would otherwise keep a previous row's values.
        setViewHolder.statusAView.setVisibility(View.VISIBLE);
        setViewHolder.statusBView.setVisibility(View.VISIBLE);
        setViewHolder.statusCView.setVisibility(View.VISIBLE);

        //cor status C
        setViewHolder.colorCView.setCardBackgroundColor(this.context.getResources().getColor(TimerUtils.getDarkColorRes(set.statusC.getIdCor())));

        //texto status c
        setViewHolder.statusCText.setText(set.statusC.getNome());

        //tempo status C
        if (set.statusC.getTempoMilli() > 0) {
            // A positive duration is shown formatted at size 18 with the panel fully opaque.
            setViewHolder.statusCTimeText.setText(TimerUtils.formatDurationLong(set.statusC.getTempoMilli()));
            setViewHolder.statusCTimeText.setTextSize(18);
            setViewHolder.statusCView.setAlpha(1f);
        } else if (set.statusC.getTempoMilli() == 0) { //tempo inativo
            // A zero duration shows the inactive label at size 12 with the panel at half opacity.
            setViewHolder.statusCTimeText.setText(this.context.getString(R.string.inativo));
            setViewHolder.statusCTimeText.setTextSize(12);
            setViewHolder.statusCView.setAlpha(0.5f);
        } else { //tempo indeterminado
            // A negative duration shows the "tempo" label, a line break, then the undefined label,
            // at size 12 and full opacity.
            AppUtils.appendStringToView(this.context, R.string.indefinido, new StringBuilder().append(this.context.getString(R.string.tempo)).append("\n"), setViewHolder.statusCTimeText);
            setViewHolder.statusCTimeText.setTextSize(12);
            setViewHolder.statusCView.setAlpha(1f);
        }


        //cor status B
        setViewHolder.colorBView.setCardBackgroundColor(this.context.getResources().getColor(TimerUtils.getDarkColorRes(set.statusB.getIdCor())));

        //texto status B
        setViewHolder.statusBText.setText(set.statusB.getNome());

        //tempo status B
        if (set.statusB.getTempoMilli() > 0) {
            // Same three-way rule as for C, applied to B.
            setViewHolder.statusBTimeText.setText(TimerUtils.formatDurationLong(set.statusB.getTempoMilli()));
            setViewHolder.statusBTimeText.setTextSize(18);
            setViewHolder.statusBView.setAlpha(1f);
        } else if (set.statusB.getTempoMilli() == 0) { //tempo inativo
            setViewHolder.statusBTimeText.setText(this.context.getString(R.string.inativo));
            setViewHolder.statusBTimeText.setTextSize(12);
            setViewHolder.statusBView.setAlpha(0.5f);
        } else { //tempo indeterminado
            AppUtils.appendStringToView(this.context, R.string.indefinido, new StringBuilder().append(this.context.getString(R.string.tempo)).append("\n"), setViewHolder.statusBTimeText);
            setViewHolder.statusBTimeText.setTextSize(12);
            setViewHolder.statusBView.setAlpha(1f);
        }


        //cor status A
        setViewHolder.colorAView.setCardBackgroundColor(this.context.getResources().getColor(TimerUtils.getDarkColorRes(set.statusA.getIdCor())));

        //texto status A
        setViewHolder.statusAText.setText(set.statusA.getNome());

        //tempo status A
        if (set.statusA.getTempoMilli() > 0) {
            // Same rule again for A; the panels are filled C, then B, then A, and none depends on
            // another.
            setViewHolder.statusATimeText.setText(TimerUtils.formatDurationLong(set.statusA.getTempoMilli()));
            setViewHolder.statusATimeText.setTextSize(18);
            setViewHolder.statusAView.setAlpha(1f);
        } else if (set.statusA.getTempoMilli() == 0) { //tempo inativo
            setViewHolder.statusATimeText.setText(this.context.getString(R.string.inativo));
            setViewHolder.statusATimeText.setTextSize(12);
            setViewHolder.statusAView.setAlpha(0.5f);
        } else { //tempo indeterminado
            AppUtils.appendStringToView(this.context, R.string.indefinido, new StringBuilder().append(this.context.getString(R.string.tempo)).append("\n"), setViewHolder.statusATimeText);
            setViewHolder.statusATimeText.setTextSize(12);
            setViewHolder.statusAView.setAlpha(1f);
        }

        // New listeners on each bind hold this set object, so a tap reports the set currently
        // shown in the row.
        setViewHolder.statusAView.setOnClickListener(new SetStatusAClickListener(this, set));
        setViewHolder.statusBView.setOnClickListener(new SetStatusBClickListener(this, set));
        setViewHolder.statusCView.setOnClickListener(new SetStatusCClickListener(this, set));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateView(parent, R.layout.row_detalhes_treino_bloco_musculacao_series, parent, false);
        RecyclerView.ViewHolder holder = new SetViewHolder(view);
        return holder;
    }

    /**
     * Empty type; the status listeners cast the handler to
     * WorkoutDetailsAdapter.StatusClickHandler to call onStatusClick.
     */
    public interface SetClickHandler {

    }

    /**
     * Three statuses per set plus an index that the listeners report; the index is stored on its
     * own and need not equal the adapter position.
     */
    public static class WorkoutSet {
        public Status statusA;
        public Status statusB;
        public Status statusC;
        public int index;

        public WorkoutSet(Status a, Status b, Status c, int index) {
            this.statusA = a;
            this.statusB = b;
            this.statusC = c;
            this.index = index;
        }
    }

    public class SetViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View statusAView;
        public CardView colorAView;
        public TextView statusAText;
        public TextView statusATimeText;
        public View statusBView;
        public CardView colorBView;
        public TextView statusBText;
        public TextView statusBTimeText;
        public View statusCView;
        public CardView colorCView;
        public TextView statusCText;
        public TextView statusCTimeText;

        /**
         * All these IDs must exist in row_detalhes_treino_bloco_musculacao_series; each status has
         * a clickable panel, a color card, a name text and a time text.
         */
        public SetViewHolder(View v) {
            super(v);
            this.title = v.findViewById(R.id.textView_titulo_serie);
            this.statusAView = v.findViewById(R.id.status_a);
            this.colorAView = v.findViewById(R.id.cardView_cor_status_a);
            this.statusAText = v.findViewById(R.id.textView_status_a);
            this.statusATimeText = v.findViewById(R.id.textView_tempo_status_a);
            this.statusBView = v.findViewById(R.id.status_b);
            this.colorBView = v.findViewById(R.id.cardView_cor_status_b);
            this.statusBText = v.findViewById(R.id.textView_status_b);
            this.statusBTimeText = v.findViewById(R.id.textView_tempo_status_b);
            this.statusCView = v.findViewById(R.id.status_c);
            this.colorCView = v.findViewById(R.id.cardView_cor_status_c);
            this.statusCText = v.findViewById(R.id.textView_status_c);
            this.statusCTimeText = v.findViewById(R.id.textView_tempo_status_c);
        }
    }
}
