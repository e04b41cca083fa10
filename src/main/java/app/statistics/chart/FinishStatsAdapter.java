/*
 * Fills a three-row RecyclerView for a finished workout: a date row that opens a date picker, a
 * row listing the time spent in each phase with a total, and a notes row holding an edit field.
 * getItemViewType maps position 0 to the date layout, 1 to the summary layout and every later
 * position to the notes layout. onCreateViewHolder and onBindViewHolder branch on that same
 * choice. The notes holder stores its edit field in the adapter's notesEditText, where outside
 * code can read the typed notes. onBindViewHolder leaves the notes row untouched.
 */
package app.statistics.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.DatePickerFragment;
import app.timer.adapter.TimerBindingListener;
import app.timer.adapter.WorkoutDateSetListener;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FinishStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to resolve the colour resources for the summary icons; layouts are inflated from
     * the parent's context instead.
     */
    public Context context;
    /**
     * Per-phase times and colours; a negative time hides that phase's row and keeps it out of the
     * total.
     */
    public TimerTotals summary;
    /**
     * Boxed; onBindViewHolder unboxes it for the date row, so it must be non-null by the time that
     * row binds.
     */
    public Long date;
    /**
     * May be null, which makes date-row clicks do nothing; otherwise the click handler casts it to
     * WorkoutCallbackAdapter.
     */
    public StatsHost listener;
    /**
     * Public and mutable; raising it past 3 adds more notes rows, because every position from 2 on
     * maps to the notes layout.
     */
    public int itemCount = 3;

    /**
     * Filled in by NotesViewHolder and null until the notes row's holder exists, so readers must
     * check for null first.
     */
    public MaterialEditText notesEditText = null;

    /**
     * Stores its arguments as given, with no checks; nothing is bound until the RecyclerView asks
     * for rows.
     */
    public FinishStatsAdapter(Context context, TimerTotals summary, Long date, StatsHost listener) {
        this.context = context;
        this.summary = summary;
        this.date = date;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Read from the public itemCount field; a change to that field needs a notify call before
        // the RecyclerView picks it up.
        return itemCount;
    }

    /**
     * Position 0 is the date row, 1 is the summary row, and every other position, including any
     * beyond 2, is the notes row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Each view type inflates its own layout without attaching it to the parent, as RecyclerView
     * requires; the type numbers must stay in step with getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_estatisticas_finalizar_data, parent, false));
        } else if (viewType == 1) {
            return new SummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_estatisticas_finalizar_resumo_tempos, parent, false));
        } else {
            return new NotesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_estatisticas_finalizar_observacoes, parent, false));
        }
    }

    /**
     * Branches on the holder class rather than the position; a NotesViewHolder falls through both
     * tests and stays as inflated, so notes already typed are not reset here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateHolder = (DateViewHolder) holder;

            // Shows the adapter's date field, while the picker opened below starts from the
            // activity's startTime, so the two can differ.
            dateHolder.dateText.setText(app.util.calendar.CalendarUtils.formatDate(date.longValue()));
            dateHolder.nameText.setText(summary.workoutName);

            // A fresh listener is set on each bind and replaces the one from the holder's earlier
            // bind.
            dateHolder.dateRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a host there is no route to the activity, so a click with a null
                    // listener is ignored.
                    if (listener != null) {
                        // Requires listener to be a WorkoutCallbackAdapter; any other non-null
                        // StatsHost fails this cast with a ClassCastException.
                        WorkoutSheet.WorkoutSheetListener sheetListener = ((WorkoutCallbackAdapter) listener).sheet.listener;
                        // A sheet with no listener also turns the click into a no-op.
                        if (sheetListener != null) {
                            // A non-null sheet listener must be a TimerBindingListener, which
                            // supplies the activity whose fragment manager shows the picker.
                            TimerActivity activity = ((TimerBindingListener) sheetListener).activity;
                            // Opens the date picker starting at the workout's current date
                            Bundle bundle = new Bundle();
                            bundle.putLong("data", activity.startTime);
                            DatePickerFragment datePicker = new DatePickerFragment();
                            datePicker.setArguments(bundle);
                            // The chosen date goes back to the activity through
                            // WorkoutDateSetListener, not to this adapter.
                            datePicker.listener = new WorkoutDateSetListener(activity);
                            datePicker.show(activity.getSupportFragmentManager(), "DatePickerFragment");
                        }
                    }
                }
            });

        } else if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;

            // A recycled holder may still show rows from an earlier bind, so all five are hidden
            // before the phase blocks below reveal the ones they use.
            SummaryViewHolder.getRow(summaryHolder, 1).setVisibility(View.GONE);
            SummaryViewHolder.getRow(summaryHolder, 2).setVisibility(View.GONE);
            SummaryViewHolder.getRow(summaryHolder, 3).setVisibility(View.GONE);
            SummaryViewHolder.getRow(summaryHolder, 4).setVisibility(View.GONE);
            SummaryViewHolder.getRow(summaryHolder, 5).setVisibility(View.GONE);

            // This sums only the phases that get a row. For example, warmupTime 30 and
            // prepareTime 60 with every other phase negative shows two rows and a total of 90.
            long totalTime = 0L;

            // Next free row, starting at 1; it advances only after a phase is shown, so shown
            // phases pack upward with no gaps. With warmupTime 30, prepareTime -1 and exerciseTime
            // 120, warmup fills row 1 and exercise fills row 2.
            int rowIndex = 1;
            // Zero still counts as shown; only a negative time skips the phase.
            if (summary.warmupTime >= 0) {
                totalTime += summary.warmupTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_aquecimento);
                // Each block passes its own phase code to getPhaseStringRes; these codes do not
                // follow the order in which rows are filled.
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(5));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.warmupTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                // The icon tint comes from this phase's colour passed through getDarkColorRes,
                // giving a resource id that is resolved against the adapter's context.
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.warmupColor))));
                rowIndex++;
            }
            if (summary.prepareTime >= 0) {
                totalTime += summary.prepareTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_preparacao);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(0));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.prepareTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.prepareColor))));
                rowIndex++;
            }
            // The blocks run in a fixed order, warmup first and cooldown last, and that order
            // alone decides which row each shown phase takes.
            if (summary.exerciseTime >= 0) {
                totalTime += summary.exerciseTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_execucao);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(1));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.exerciseTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.exerciseColor))));
                rowIndex++;
            }
            if (summary.restTime >= 0) {
                totalTime += summary.restTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_descanso);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(2));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.restTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.restColor))));
                rowIndex++;
            }
            if (summary.highIntensityTime >= 0) {
                totalTime += summary.highIntensityTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_alta_intensidade);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(7));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.highIntensityTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.highIntensityColor))));
                rowIndex++;
            }
            if (summary.lowIntensityTime >= 0) {
                totalTime += summary.lowIntensityTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_baixa_intensidade);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(8));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.lowIntensityTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.lowIntensityColor))));
                rowIndex++;
            }
            if (summary.roundTime >= 0) {
                totalTime += summary.roundTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_execucao_round);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(9));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.roundTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.roundColor))));
                rowIndex++;
            }
            if (summary.stopTime >= 0) {
                totalTime += summary.stopTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_parada);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(10));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.stopTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.stopColor))));
                rowIndex++;
            }
            // As the last block, cooldown does not advance rowIndex, since no later phase needs a
            // row.
            if (summary.cooldownTime >= 0) {
                totalTime += summary.cooldownTime;
                SummaryViewHolder.getRow(summaryHolder, rowIndex).setVisibility(View.VISIBLE);
                SummaryViewHolder.getIcon(summaryHolder, rowIndex).setImageResource(R.drawable.ic_status_desaquecimento);
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setText(TimerUtils.getPhaseStringRes(6));
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setText(TimerUtils.formatDurationLong(summary.cooldownTime));
                SummaryViewHolder.getTitle(summaryHolder, rowIndex).setAlpha(.6f);
                SummaryViewHolder.getTime(summaryHolder, rowIndex).setAlpha(.6f);
                ImageViewCompat.setImageTintList(SummaryViewHolder.getIcon(summaryHolder, rowIndex), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(summary.cooldownColor))));
            }

            // The total row is filled even when every phase time is negative, in which case it
            // formats a total of 0.
            summaryHolder.totalTime.setText(TimerUtils.formatDurationLong(totalTime));
        }
    }

    /**
     * Holds the date text, the workout name and the clickable date row that onBindViewHolder wires
     * to the picker.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView nameText;
        public View dateRow;

        public DateViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.textView_data);
            nameText = itemView.findViewById(R.id.textView_nome_treino);
            dateRow = itemView.findViewById(R.id.view_data);
        }
    }

    /**
     * Holds five fixed phase rows plus the total line; the static getters below turn a 1-based row
     * index into that row's views.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public View row1;
        public ImageView icon1;
        public TextView title1, time1;

        public View row2;
        public ImageView icon2;
        public TextView title2, time2;

        public View row3;
        public ImageView icon3;
        public TextView title3, time3;

        public View row4;
        public ImageView icon4;
        public TextView title4, time4;

        public View row5;
        public ImageView icon5;
        public TextView title5, time5;

        public View totalRow;
        public TextView totalTime;

        /**
         * Looks up each row's container, icon, title and time by its numbered id; a view missing
         * from the layout leaves its field null.
         */
        public SummaryViewHolder(View itemView) {
            super(itemView);

            row1 = itemView.findViewById(R.id.view_1);
            icon1 = itemView.findViewById(R.id.imageView_icon1);
            title1 = itemView.findViewById(R.id.textView_titulo_1);
            time1 = itemView.findViewById(R.id.textView_tempo_1);

            row2 = itemView.findViewById(R.id.view_2);
            icon2 = itemView.findViewById(R.id.imageView_icon2);
            title2 = itemView.findViewById(R.id.textView_titulo_2);
            time2 = itemView.findViewById(R.id.textView_tempo_2);

            row3 = itemView.findViewById(R.id.view_3);
            icon3 = itemView.findViewById(R.id.imageView_icon3);
            title3 = itemView.findViewById(R.id.textView_titulo_3);
            time3 = itemView.findViewById(R.id.textView_tempo_3);

            row4 = itemView.findViewById(R.id.view_4);
            icon4 = itemView.findViewById(R.id.imageView_icon4);
            title4 = itemView.findViewById(R.id.textView_titulo_4);
            time4 = itemView.findViewById(R.id.textView_tempo_4);

            row5 = itemView.findViewById(R.id.view_5);
            icon5 = itemView.findViewById(R.id.imageView_icon5);
            title5 = itemView.findViewById(R.id.textView_titulo_5);
            time5 = itemView.findViewById(R.id.textView_tempo_5);

            totalRow = itemView.findViewById(R.id.view_tempo_total);
            TextView title = itemView.findViewById(R.id.textView_titulo_tempo_total);
            totalTime = itemView.findViewById(R.id.textView_tempo_total);
        }

        // Positions outside 1..5 fall back to the first row
        public static View getRow(SummaryViewHolder holder, int position) {
            switch (position) {
                case 1:
                    return holder.row1;
                case 2:
                    return holder.row2;
                case 3:
                    return holder.row3;
                case 4:
                    return holder.row4;
                case 5:
                    return holder.row5;
                default:
                    return holder.row1;
            }
        }

        /**
         * Uses the same 1-to-5 mapping and row-1 fallback as getRow, so one index addresses
         * matching views across all four getters.
         */
        public static ImageView getIcon(SummaryViewHolder holder, int position) {
            switch (position) {
                case 1:
                    return holder.icon1;
                case 2:
                    return holder.icon2;
                case 3:
                    return holder.icon3;
                case 4:
                    return holder.icon4;
                case 5:
                    return holder.icon5;
                default:
                    return holder.icon1;
            }
        }

        /**
         * Same mapping as getRow; the summary code sets each title from a phase string resource.
         */
        public static TextView getTitle(SummaryViewHolder holder, int position) {
            switch (position) {
                case 1:
                    return holder.title1;
                case 2:
                    return holder.title2;
                case 3:
                    return holder.title3;
                case 4:
                    return holder.title4;
                case 5:
                    return holder.title5;
                default:
                    return holder.title1;
            }
        }

        /**
         * Same mapping as getRow; returns the text view that receives the formatted phase
         * duration.
         */
        public static TextView getTime(SummaryViewHolder holder, int position) {
            switch (position) {
                case 1:
                    return holder.time1;
                case 2:
                    return holder.time2;
                case 3:
                    return holder.time3;
                case 4:
                    return holder.time4;
                case 5:
                    return holder.time5;
                default:
                    return holder.time1;
            }
        }
    }

    /**
     * Keeps no fields of its own; as an inner class it writes its edit field straight into the
     * enclosing adapter.
     */
    public class NotesViewHolder extends RecyclerView.ViewHolder {
        public NotesViewHolder(View itemView) {
            super(itemView);

            // Overwrites the adapter field on every construction, so the field refers to the most
            // recently created notes row.
            notesEditText = itemView.findViewById(R.id.materialEditText_observacoes);
        }
    }

    /**
     * Declares no methods; the date-row click handler needs the concrete WorkoutCallbackAdapter
     * behind it to reach the sheet listener.
     */
    public interface StatsHost {
    }
}
