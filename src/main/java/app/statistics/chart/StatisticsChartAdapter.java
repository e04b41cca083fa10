/*
 * Shows workout statistics in a three-row RecyclerView: a total-time row, then two chart rows that
 * can each show a pie or a bar chart. Each chart holder's constructor configures its
 * MPAndroidChart views, attaches a data set, and stores the charts and data sets in the adapter's
 * shared fields. onBindViewHolder then points those fields at the row's charts again, refills the
 * adapter's entry lists from StatisticsData, and pushes the lists into the data sets. The first
 * chart splits TimerTotals by phase. The second sums each WorkoutSection and is dimmed behind a
 * premium overlay unless the user is premium.
 */
package app.statistics.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.galdevik.timer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.helpers.AppUtils;
import timer.data.WorkoutSection;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

/**
 * The adapter keeps only one set of chart, data set and entry fields per chart row. Whichever
 * holder of a type was constructed or bound last owns those fields, so the binding code assumes
 * each chart type has exactly one live row.
 */
public class StatisticsChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //CONST
    private static final int FIRST_CHART = 0;
    /**
     * These constants are view types, not positions: TOTAL_TIME is 2 although getItemViewType
     * gives it to position 0.
     */
    private static final int SECOND_CHART = 1;
    private static final int TOTAL_TIME = 2;

    public Context context;
    /**
     * The constructor computes this value once. Because the field is public, a later change takes
     * effect at the next bind of the second chart row, which always sets either the overlay or
     * full opacity.
     */
    public boolean isPremium = false;

    //DADOS
    public StatisticsData data;
    /**
     * May be null; every click handler in onBindViewHolder checks it before calling, so a click
     * without a listener does nothing.
     */
    public ChartListener listener;

    //ELEMENTOS DA VIEW
    public boolean showLoader = true;

    //DADOS DO GRAFICO
    public PieDataSet firstPieDataSet;
    /**
     * The holder constructors reassign these chart and dataset fields. Binding a chart row points
     * that row's fields at its views again.
     */
    public BarDataSet firstBarDataSet;
    public PieChart firstPieChart;
    public BarChart firstBarChart;
    /**
     * Every bind of the matching chart type clears these lists and refills them, then hands them
     * to the data set with setValues.
     */
    public ArrayList<PieEntry> firstPieEntries = new ArrayList<>();
    public ArrayList<BarEntry> firstBarEntries = new ArrayList<>();
    /**
     * For each bar x index, holds the phase code that the pie branch passes to getPhaseStringRes
     * for the same phase, so index and label stay paired.
     */
    public ArrayList<Integer> firstBarLabels = new ArrayList<>();
    /**
     * A value of 0 selects the pie and 1 selects the bar, so the first row opens as a bar chart.
     * Any other value matches neither branch, and the row keeps whatever visibility and data it
     * had before.
     */
    public int firstChartType = 1;

    public PieDataSet secondPieDataSet;
    public BarDataSet secondBarDataSet;
    public PieChart secondPieChart;
    public BarChart secondBarChart;
    public ArrayList<PieEntry> secondPieEntries = new ArrayList<>();
    public ArrayList<BarEntry> secondBarEntries = new ArrayList<>();
    /**
     * Holds the section name for each bar x index, filled alongside secondBarEntries.
     */
    public ArrayList<String> secondBarLabels = new ArrayList<>();
    /**
     * Starts at 0, so the second row opens as a pie chart; it uses the same 0/1 convention as
     * firstChartType.
     */
    public int secondChartType = 0;


    /**
     * Besides storing its arguments, the constructor decides isPremium from two preference sources
     * before any row is bound.
     */
    public StatisticsChartAdapter(Context context, ChartListener listener, StatisticsData data, boolean showLoader) {
        this.context = context;
        this.listener = listener;
        this.data = data;
        this.showLoader = showLoader;

        //ATUALIZA O USUARIO PREMIUM OU NAO
        long dateValue = AppUtils.getPrefLong(context, Context.MODE_PRIVATE, "data_codigo_ativacao", (long) -1);
        // The stored value is compared as a millisecond time. If the current time is still before
        // it, dateValue becomes 1. The default of -1, used when the preference is missing, is
        // always in the past and so gives 0.
        dateValue = Calendar.getInstance().getTimeInMillis() < dateValue ? 1 : 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isPro = sharedPreferences.getBoolean("isPRO", false);
        // Either an unexpired activation date or the isPRO flag in the package-named preferences
        // is enough to count as premium.
        isPremium = (dateValue == 1 || isPro);
    }

    @Override
    public int getItemViewType(int position) {
        // The row order is fixed: total time, first chart, second chart. Positions past 2 would
        // get -1, which onCreateViewHolder turns into a first-chart holder, but getItemCount never
        // allows them.
        if(position == 0){
            return TOTAL_TIME;
        } else if(position == 1) {
            return FIRST_CHART;
        } else if(position == 2){
            return SECOND_CHART;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        //SERA SEMPRE TRES ITEMS (TEMPO TOTAL, PRIMEIRO GRAFICO E SEGUNDO GRAFICO)
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both chart types inflate the same layout. The holder classes differ only in how their
        // constructors configure the charts, and constructing either one overwrites the adapter's
        // fields for that chart.
        if(viewType == FIRST_CHART){
            return new FirstChartViewHolder(AppUtils.inflateView(parent, R.layout.row_grafico_estatisticas_pizza_barra, parent, false));

        } else if (viewType == SECOND_CHART){
            return new SecondChartViewHolder(AppUtils.inflateView(parent, R.layout.row_grafico_estatisticas_pizza_barra, parent, false));

        } else if (viewType == TOTAL_TIME){
            return new TotalTimeViewHolder(AppUtils.inflateView(parent, R.layout.row_estatisticas_tempo_total, parent, false));
        }
        // An unknown view type falls back to a first-chart holder rather than returning null.
        return new FirstChartViewHolder(AppUtils.inflateView(parent, R.layout.row_grafico_estatisticas_pizza_barra, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch. Every branch reads data.summary, so data and its
        // summary must be set before the first bind.
        if(holder instanceof TotalTimeViewHolder){
            //TRABALHA TEMPO TOTAL
            TimerTotals dados = data.summary;
            TotalTimeViewHolder h = (TotalTimeViewHolder)holder;
            h.nameText.setText(dados.workoutName);

            // Hiding the indicator when showLoader is false takes it out of the layout. Passing
            // true on a later bind calls show() on it.
            if(showLoader) {
                h.loadingIndicator.show();
            } else {
                h.loadingIndicator.setVisibility(View.GONE);
            }

            //TRABALHA DADOS AQUI
            h.totalTimeText.setText(TimerUtils.formatDurationLong(dados.getTotalTime()));
        } else if(holder instanceof FirstChartViewHolder){
            //TRABALHA PRIMEIRO GRAFICO
            TimerTotals dados = data.summary;
            FirstChartViewHolder h = (FirstChartViewHolder)holder;
            // Reads the charts from this row's view again, so the adapter fields refer to the row
            // being bound. The getData() calls below depend on the holder constructor having
            // already called setData; otherwise they would have nothing to return.
            firstPieChart = h.itemView.findViewById(R.id.pieChart);
            firstBarChart = h.itemView.findViewById(R.id.barChart);
            // Index 0 is the single data set that the holder constructor created and attached.
            firstPieDataSet = firstPieChart.getData().getDataSetByIndex(0);
            firstBarDataSet = firstBarChart.getData().getDataSetByIndex(0);
            h.titleText.setText(context.getString(R.string.fases_do_treino));
            // The container clicks only notify the listener. This branch never changes
            // firstChartType itself; the caller changes it and the next bind applies it.
            h.pieContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) listener.onPieChartClick();
                }
            });
            h.barContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) listener.onBarChartClick();
                }
            });
            // The first chart row always hides the premium overlay, whatever isPremium is.
            h.premiumView.setVisibility(View.GONE);

            // The selected type's card gets the orange background and the other card turns
            // transparent, so the cards show which chart is active.
            if(firstChartType == 0){
                //TRABALHO COM O TIPO PIZZA
                h.barCard.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                h.pieCard.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_500));
                firstPieChart.setVisibility(View.VISIBLE);
                firstBarChart.setVisibility(View.GONE);

                //limpa os dados anteriores
                firstPieEntries.clear();
                // colors stays parallel to the entries: each phase with a positive time adds
                // exactly one entry and one color, so slice i is drawn in its phase's color.
                ArrayList<Integer> colors = new ArrayList<>();

                //adiciona os dados
                if(dados.warmupTime > 0){
                    // Only phases with a positive time get a slice, in the order warm-up, prepare,
                    // exercise, rest, high, low, round, stop, cool-down. The code passed to
                    // getPhaseStringRes picks each slice's label.
                    firstPieEntries.add(new PieEntry(dados.warmupTime, context.getResources().getString(TimerUtils.getPhaseStringRes(5))));
                    AppUtils.addColorToList(dados.warmupColor, context.getResources(), colors);
                }
                if(dados.prepareTime > 0){
                    firstPieEntries.add(new PieEntry(dados.prepareTime, context.getResources().getString(TimerUtils.getPhaseStringRes(0))));
                    AppUtils.addColorToList(dados.prepareColor, context.getResources(), colors);
                }
                if(dados.exerciseTime > 0){
                    firstPieEntries.add(new PieEntry(dados.exerciseTime, context.getResources().getString(TimerUtils.getPhaseStringRes(1))));
                    AppUtils.addColorToList(dados.exerciseColor, context.getResources(), colors);
                }
                if(dados.restTime > 0){
                    firstPieEntries.add(new PieEntry(dados.restTime, context.getResources().getString(TimerUtils.getPhaseStringRes(2))));
                    AppUtils.addColorToList(dados.restColor, context.getResources(), colors);
                }
                if(dados.highIntensityTime > 0){
                    firstPieEntries.add(new PieEntry(dados.highIntensityTime, context.getResources().getString(TimerUtils.getPhaseStringRes(7))));
                    AppUtils.addColorToList(dados.highIntensityColor, context.getResources(), colors);
                }
                if(dados.lowIntensityTime > 0){
                    firstPieEntries.add(new PieEntry(dados.lowIntensityTime, context.getResources().getString(TimerUtils.getPhaseStringRes(8))));
                    AppUtils.addColorToList(dados.lowIntensityColor, context.getResources(), colors);
                }
                if(dados.roundTime > 0){
                    firstPieEntries.add(new PieEntry(dados.roundTime, context.getResources().getString(TimerUtils.getPhaseStringRes(9))));
                    AppUtils.addColorToList(dados.roundColor, context.getResources(), colors);
                }
                if(dados.stopTime > 0){
                    firstPieEntries.add(new PieEntry(dados.stopTime, context.getResources().getString(TimerUtils.getPhaseStringRes(10))));
                    AppUtils.addColorToList(dados.stopColor, context.getResources(), colors);
                }
                if(dados.cooldownTime > 0){
                    firstPieEntries.add(new PieEntry(dados.cooldownTime, context.getResources().getString(TimerUtils.getPhaseStringRes(6))));
                    AppUtils.addColorToList(dados.cooldownColor, context.getResources(), colors);
                }

                //AQUI AGORA JA POSSO ATUALIZAR TUDO
                if(firstPieChart.getData() != null && firstPieChart.getData().getDataSetCount() > 0){
                    //attaualiza o dado original
                    firstPieDataSet.setValues(firstPieEntries);
                    // This block runs only when the pie already has data attached. Otherwise the
                    // lists are refilled but the chart is not redrawn.
                    //ajusta as cores para a cor de cada fase
                    firstPieDataSet.setColors(colors);
                    //atualiza o grafico
                    firstPieChart.getData().notifyDataChanged();
                    // With percent values enabled, each slice shows its share of the total. For
                    // example, warm-up 60000 and exercise 180000 display as 25% and 75%.
                    // notifyDataChanged recomputes the data's totals, and the chart then
                    // recalculates before invalidate redraws it.
                    firstPieChart.notifyDataSetChanged();
                    firstPieChart.invalidate();
                }

            } else if(firstChartType == 1){
                //AQUI REMOVE O GRAFICO DE PIZZA
                h.barCard.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_500));
                h.pieCard.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                // The bar branch mirrors the pie branch: it highlights the bar card, shows only
                // the bar chart, and rebuilds the entries from the same phase fields in the same
                // order.
                firstPieChart.setVisibility(View.GONE);
                firstBarChart.setVisibility(View.VISIBLE);

                //limpa o dado anterior
                firstBarEntries.clear();
                // The labels are cleared together with the entries, because each entry's x value
                // is computed from the label list's size.
                firstBarLabels.clear();
                ArrayList<Integer> colors = new ArrayList<>();

                //adiciona o dado
                if(dados.warmupTime > 0){
                    firstBarLabels.add(5);
                    // The x value is the label's index, so bars stay contiguous when phases are
                    // skipped. For example, with warm-up 0, prepare 300 and exercise 60, prepare
                    // sits at x 0 with label 0 and exercise at x 1 with label 1.
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.warmupTime));
                    AppUtils.addColorToList(dados.warmupColor, context.getResources(), colors);
                }
                if(dados.prepareTime > 0){
                    firstBarLabels.add(0);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.prepareTime));
                    AppUtils.addColorToList(dados.prepareColor, context.getResources(), colors);
                }
                if(dados.exerciseTime > 0){
                    firstBarLabels.add(1);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.exerciseTime));
                    AppUtils.addColorToList(dados.exerciseColor, context.getResources(), colors);
                }
                if(dados.restTime > 0){
                    firstBarLabels.add(2);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.restTime));
                    AppUtils.addColorToList(dados.restColor, context.getResources(), colors);
                }
                if(dados.highIntensityTime > 0){
                    firstBarLabels.add(7);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.highIntensityTime));
                    AppUtils.addColorToList(dados.highIntensityColor, context.getResources(), colors);
                }
                if(dados.lowIntensityTime > 0){
                    firstBarLabels.add(8);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.lowIntensityTime));
                    AppUtils.addColorToList(dados.lowIntensityColor, context.getResources(), colors);
                }
                if(dados.roundTime > 0){
                    firstBarLabels.add(9);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.roundTime));
                    AppUtils.addColorToList(dados.roundColor, context.getResources(), colors);
                }
                if(dados.stopTime > 0){
                    firstBarLabels.add(10);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.stopTime));
                    AppUtils.addColorToList(dados.stopColor, context.getResources(), colors);
                }
                if(dados.cooldownTime > 0){
                    firstBarLabels.add(6);
                    firstBarEntries.add(new BarEntry(firstBarLabels.size() - 1, dados.cooldownTime));
                    AppUtils.addColorToList(dados.cooldownColor, context.getResources(), colors);
                }

                //AQUI ATUALIZA OS DADOS
                if(firstBarChart.getData() != null && firstBarChart.getData().getDataSetCount() > 0){
                    //atualiza o valor do grafico
                    firstBarDataSet.setValues(firstBarEntries);
                    //ajusta as cores para serem iguail a cor de cada fase
                    firstBarDataSet.setColors(colors);
                    //atualiza o grafico
                    firstBarChart.getData().setHighlightEnabled(false);

                    //ajusta o grafico de y
                    AxisBase leftAxis = firstBarChart.getAxisLeft();
                    // The left axis maximum starts at 20000 from the constructor and only grows
                    // here. For example, a tallest bar of 35000 raises it to 55000, which leaves
                    // headroom above the bar. A later bind with smaller values keeps the larger
                    // maximum.
                    if (firstBarDataSet.getYMax() >= leftAxis.getAxisMaximum()) {
                        leftAxis.setAxisMaximum(firstBarDataSet.getYMax() + 20000);
                    }

                    firstBarChart.getData().notifyDataChanged();
                    firstBarChart.notifyDataSetChanged();
                    // fitScreen resets the viewport to the full data range, so the rebuilt x range
                    // is shown in full after the entry count changes.
                    firstBarChart.fitScreen();
                    firstBarChart.invalidate();
                }
            }

        } else if(holder instanceof SecondChartViewHolder){
            //TRABALHA SEGUNDO GRAFICO
            TimerTotals dados = data.summary;
            SecondChartViewHolder h = (SecondChartViewHolder)holder;
            // As in the first chart branch, this rebinds the adapter's second-chart fields to this
            // row and relies on data the constructor attached.
            secondPieChart = h.itemView.findViewById(R.id.pieChart);
            secondBarChart = h.itemView.findViewById(R.id.barChart);
            secondPieDataSet = secondPieChart.getData().getDataSetByIndex(0);
            secondBarDataSet = secondBarChart.getData().getDataSetByIndex(0);

            String tipoTreino = "";
            // The title suffix depends on workoutType: 2 or 4 give the exercise string, 3 the
            // round string, 1 the interval string. Any other type leaves an empty suffix after the
            // space.
            if(dados.workoutType == 4 || dados.workoutType == 2){
                tipoTreino = context.getString(R.string.exercicio);
            } else if(dados.workoutType == 3){
                tipoTreino = context.getString(R.string.round);
            } else if(dados.workoutType == 1){
                tipoTreino = context.getString(R.string.intervalo);
            }
            h.titleText.setText(context.getString(R.string.proporcao_por) + " " + tipoTreino);
            h.pieContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) listener.onSecondPieChartClick();
                }
            });
            h.barContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) listener.onSecondBarChartClick();
                }
            });

            // When the user is not premium, the charts are still filled but drawn at 3% opacity,
            // and the visible overlay forwards taps to onPremiumClick.
            if(!isPremium){
                h.premiumView.setVisibility(View.VISIBLE);
                secondBarChart.setAlpha(0.03f);
                secondPieChart.setAlpha((0.03f));
                h.premiumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) listener.onPremiumClick();
                    }
                });
            } else {
                // Both states are set explicitly, so a rebind after isPremium becomes true removes
                // the overlay and restores full opacity.
                h.premiumView.setVisibility(View.GONE);
                secondBarChart.setAlpha(1f);
                secondPieChart.setAlpha(1f);
            }

            if(secondChartType == 0){
                //TRABALHO COM O TIPO PIZZA
                h.barCard.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                h.pieCard.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_500));
                secondPieChart.setVisibility(View.VISIBLE);
                secondBarChart.setVisibility(View.GONE);

                //limpa os dados anteriores
                secondPieEntries.clear();
                long total = 0;

                for(WorkoutSection treino : data.items){
                    // total is reset for each section and not accumulated across sections. For
                    // example, values 1000, 2000 and 0 give a slice of 3000 under that section's
                    // name, and sections summing to 0 are skipped.
                    total = treino.valor1 + treino.valor2 + treino.valor3;
                    if(total > 0) secondPieEntries.add(new PieEntry(total, treino.name));
                }

                //se n tem dados coloca um valor falso
                if(secondPieEntries.size() == 0) secondPieEntries.add(new PieEntry(1, context.getString(R.string.sem_dados)));

                // If no section had a positive total, the placeholder entry of 1 fills the whole
                // pie, shown as 100% under the no-data label. The slice colors come only from the
                // constructor and are not changed here.
                if(secondPieChart.getData() != null && secondPieChart.getData().getDataSetCount() > 0){
                    //atualiza o dado original
                    secondPieDataSet.setValues(secondPieEntries);
                    //atualiza o grafico
                    secondPieChart.getData().notifyDataChanged();
                    secondPieChart.notifyDataSetChanged();
                    secondPieChart.invalidate();
                }

            } else if(secondChartType == 1){
                //AQUI REMOVE O GRAFICO DE PIZZA
                h.barCard.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_500));
                h.pieCard.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                secondPieChart.setVisibility(View.GONE);
                secondBarChart.setVisibility(View.VISIBLE);

                //limpa o dado anterior
                secondBarEntries.clear();
                secondBarLabels.clear();
                // Unlike the pie branch, the bar branch adds no placeholder, so with no positive
                // sections the bar chart receives an empty list.
                long total = 0;

                //adiciona o dado
                for(WorkoutSection treino : data.items){
                    total = (treino.valor1 + treino.valor2 + treino.valor3);
                    if(total > 0){
                        secondBarLabels.add(treino.name);
                        // x is the section's index among the kept sections, matching its name in
                        // secondBarLabels. For example, with sections A=0, B=500 and C=900, B gets
                        // x 0 and C gets x 1.
                        secondBarEntries.add(new BarEntry(secondBarLabels.size() - 1, total));
                    }
                }

                if(secondBarChart.getData() != null && secondBarChart.getData().getDataSetCount() > 0){
                    //atualiza o dado original
                    secondBarDataSet.setValues(secondBarEntries);
                    //atualiza o grafico
                    secondBarChart.getData().setHighlightEnabled(false);

                    AxisBase leftAxis = secondBarChart.getAxisLeft();
                    // This applies the same one-way growth rule as the first bar chart: the
                    // maximum rises by 20000 past the tallest bar and never falls back.
                    if (secondBarDataSet.getYMax() >= leftAxis.getAxisMaximum()) {
                        leftAxis.setAxisMaximum(secondBarDataSet.getYMax() + 20000);
                    }

                    secondBarChart.getData().notifyDataChanged();
                    secondBarChart.notifyDataSetChanged();
                    secondBarChart.fitScreen();
                    secondBarChart.invalidate();
                }
            }
        }
    }


    /**
     * Holds only lookups of the total-time row's views; all content is set in onBindViewHolder.
     */
    public class TotalTimeViewHolder extends RecyclerView.ViewHolder {

        //VIEW
        public TextView nameText;
        public TextView totalTimeText;
        public AVLoadingIndicatorView loadingIndicator;

        public TotalTimeViewHolder(@NonNull View v) {
            super(v);
            nameText = v.findViewById(R.id.textView_nome_treino);
            totalTimeText = v.findViewById(R.id.textView_tempo_total);
            loadingIndicator = v.findViewById(R.id.aVLoadingIndicatorView);

        }
    }

    /**
     * Besides looking up its views, the constructor builds both first-row charts and writes them,
     * and their data sets, into the adapter's first* fields. onBindViewHolder later reads and
     * replaces those fields.
     */
    public class FirstChartViewHolder extends RecyclerView.ViewHolder {

        //views
        public View pieContainer;
        public View barContainer;
        public CardView pieCard;
        public CardView barCard;
        public TextView titleText;
        public View premiumView;

        public FirstChartViewHolder(@NonNull View v) {
            super(v);
            pieContainer = v.findViewById(R.id.view_grafico_pizza);
            barContainer = v.findViewById(R.id.view_grafico_barra);
            pieCard = v.findViewById(R.id.cardView_grafico_pizza);
            barCard = v.findViewById(R.id.cardView_grafico_barra);
            titleText = v.findViewById(R.id.textView_titulo_grafico);
            premiumView = v.findViewById(R.id.view_versao_premium);

            //PRIMEIRO GRAFICO DE PIZZA
            firstPieChart = v.findViewById(R.id.pieChart);

            //configura o pie chart
            firstPieChart.getDescription().setEnabled(false);
            firstPieChart.getLegend().setEnabled(false);
            firstPieChart.setEntryLabelColor(context.getResources().getColor(R.color.material_grey_100));
            firstPieChart.setEntryLabelTextSize(14f);

            // The extra offsets are set through the generic Chart type; all four are zero, so the
            // pie uses the whole view.
            Chart<?> l = firstPieChart;
            l.setExtraLeftOffset(0f);
            l.setExtraTopOffset(0f);
            l.setExtraRightOffset(0f);
            l.setExtraBottomOffset(0f);
            firstPieChart.setDragDecelerationFrictionCoef(0.95f);
            firstPieChart.setDrawHoleEnabled(false);
            firstPieChart.setTransparentCircleColor(Color.BLACK);
            firstPieChart.setTransparentCircleAlpha(110);
            firstPieChart.setHoleRadius(58f);
            firstPieChart.setTransparentCircleRadius(61f);
            firstPieChart.setDrawCenterText(false);
            firstPieChart.setRotationAngle(0f);
            firstPieChart.setRotationEnabled(false);
            firstPieChart.setHighlightPerTapEnabled(false);
            // Percent mode makes the chart show each slice as its share of the total. The
            // PercentFormatter below adds the percent sign to those values.
            firstPieChart.setUsePercentValues(true);
            firstPieChart.setDrawEntryLabels(true);

            //cria o dataset
            firstPieDataSet = new PieDataSet(firstPieEntries, "");
            firstPieDataSet.setSliceSpace(2f);
            // With a selection shift of 0, a highlighted slice would not pop out. Taps cannot
            // highlight here anyway because highlight per tap is off.
            firstPieDataSet.setSelectionShift(0f);

            //desenha os labels
            PieData pieData = new PieData(firstPieDataSet);
            pieData.setValueFormatter(new PercentFormatter(firstPieChart));
            pieData.setValueTextSize(12f);
            pieData.setValueTextColor(context.getResources().getColor(R.color.material_grey_100));

            //seta o dataset e atualiza o grafico
            firstPieChart.setData(pieData);


        /*
            PRIMEIRO BARCHART
         */

            firstBarChart = v.findViewById(R.id.barChart);
            // The bar chart is display-only. Legend, description, zooming and touch are all off,
            // so clicks reach the row's bar container instead of the chart.
            firstBarChart.setDrawBarShadow(false);
            firstBarChart.setDrawValueAboveBar(true);
            firstBarChart.getDescription().setEnabled(false);
            firstBarChart.setMaxVisibleValueCount(10);
            firstBarChart.setPinchZoom(false);
            firstBarChart.setDrawGridBackground(false);
            ComponentBase barChartLegend = firstBarChart.getLegend();
            barChartLegend.setEnabled(false);
            firstBarChart.getDescription().setEnabled(false);
            firstBarChart.setScaleYEnabled(false);
            firstBarChart.setScaleXEnabled(false);
            firstBarChart.setHighlightFullBarEnabled(false);
            firstBarChart.setFitBars(true);
            firstBarChart.setTouchEnabled(false);

            //tira o grafico y
            YAxis leftAxis = firstBarChart.getAxisLeft();
            ComponentBase rightAxis = firstBarChart.getAxisRight();
            // Both y axes are hidden, so the bar heights are read only from the value labels drawn
            // above the bars.
            leftAxis.setEnabled(false);
            rightAxis.setEnabled(false);
            leftAxis.setDrawAxisLine(false);

            //muda os labels
            XAxis axis = firstBarChart.getXAxis();
            // A granularity of 1 keeps axis labels on whole x values. Each bar sits at an integer
            // index, so there is one label per bar.
            axis.setGranularity(1f);
            axis.setPosition(XAxis.XAxisPosition.BOTTOM);
            axis.setDrawAxisLine(false);
            axis.setDrawLabels(true);
            axis.setDrawGridLines(false);
            axis.setCenterAxisLabels(false);
            axis.setAvoidFirstLastClipping(false);
            axis.setLabelRotationAngle(-70f);
            axis.setTextSize(10f);
            axis.setTextColor(context.getResources().getColor(R.color.material_grey_100));
            // The formatter receives the adapter itself, so it works from the adapter's public
            // state when the chart draws, not from values captured here.
            axis.setValueFormatter(new LabelAxisFormatter(StatisticsChartAdapter.this));

            //seta o limite esquerdo do grafico de y
            AxisBase indexLeftAxis = firstBarChart.getAxisLeft();
            indexLeftAxis.setAxisMinimum(0f);
            // This starting maximum of 20000 is the baseline that each bind's growth check
            // compares against.
            indexLeftAxis.setAxisMaximum(20000);

            //cria os dados
            firstBarDataSet = new BarDataSet(firstBarEntries, "legendaGrafico");
            firstBarDataSet.setValueTextSize(12f);
            firstBarDataSet.setValueTextColor(context.getResources().getColor(R.color.material_grey_100));
            // Bar values are drawn by DurationAxisFormatter, while pie values use percentages.
            firstBarDataSet.setValueFormatter(new DurationAxisFormatter(StatisticsChartAdapter.this));
            BarData firstBarDataSetData = new BarData(firstBarDataSet);
            // Attaching the data here is what lets onBindViewHolder call
            // getData().getDataSetByIndex(0) without checking for null first.
            firstBarChart.setData(firstBarDataSetData);

        }
    }

    /**
     * Mirrors FirstChartViewHolder for the second row. The differences are a fixed color palette
     * for both charts, text labels on the x axis, and a different value formatter.
     */
    public class SecondChartViewHolder extends RecyclerView.ViewHolder {

        //views
        public View pieContainer;
        public View barContainer;
        public CardView pieCard;
        public CardView barCard;
        public TextView titleText;
        public View premiumView;

        public SecondChartViewHolder(@NonNull View v) {
            super(v);
            pieContainer = v.findViewById(R.id.view_grafico_pizza);
            barContainer = v.findViewById(R.id.view_grafico_barra);
            pieCard = v.findViewById(R.id.cardView_grafico_pizza);
            barCard = v.findViewById(R.id.cardView_grafico_barra);
            titleText = v.findViewById(R.id.textView_titulo_grafico);
            premiumView = v.findViewById(R.id.view_versao_premium);

        /*
                    SEGUNDO GRAFICO DE PIZZA
         */
            secondPieChart = v.findViewById(R.id.pieChart);

        //configura o pie chart
        secondPieChart.getDescription().setEnabled(false);
        secondPieChart.getLegend().setEnabled(false);
        secondPieChart.setEntryLabelColor(context.getResources().getColor(R.color.material_grey_100));
        secondPieChart.setEntryLabelTextSize(14f);

        Chart<?> l = secondPieChart;
        l.setExtraLeftOffset(0f);
        l.setExtraTopOffset(0f);
        l.setExtraRightOffset(0f);
        l.setExtraBottomOffset(0f);
        secondPieChart.setDragDecelerationFrictionCoef(0.95f);
        secondPieChart.setDrawHoleEnabled(false);
        secondPieChart.setTransparentCircleColor(Color.BLACK);
        secondPieChart.setTransparentCircleAlpha(110);
        secondPieChart.setHoleRadius(58f);
        secondPieChart.setTransparentCircleRadius(61f);
        secondPieChart.setDrawCenterText(false);
        secondPieChart.setRotationAngle(0f);
        secondPieChart.setRotationEnabled(false);
        secondPieChart.setHighlightPerTapEnabled(false);
        secondPieChart.setUsePercentValues(true);
        secondPieChart.setDrawEntryLabels(true);

        //cria o dataset
            secondPieDataSet = new PieDataSet(secondPieEntries, "");
            secondPieDataSet.setSliceSpace(2f);
            secondPieDataSet.setSelectionShift(0f);

            // The palette is the VORDIPLOM colors followed by the JOYFUL colors. Slices take
            // colors by index, and MPAndroidChart cycles through the list when there are more
            // slices than colors.
            ArrayList<Integer> colors = new ArrayList<>();
            for (int c : ColorTemplate.VORDIPLOM_COLORS)
                colors.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);
            // These colors are set once here and never replaced on bind, unlike the first chart,
            // which recolors by phase on every bind.
            secondPieDataSet.setColors(colors);

            //desenha os labels
            PieData pieData = new PieData(secondPieDataSet);
            pieData.setValueFormatter(new PercentFormatter(secondPieChart));
            pieData.setValueTextSize(12f);
            pieData.setValueTextColor(context.getResources().getColor(R.color.material_grey_100));

            //seta o dataset e atualiza o grafico
            secondPieChart.setData(pieData);


        /*
            SEGUNDO BARCHART
         */

            secondBarChart = v.findViewById(R.id.barChart);
            secondBarChart.setDrawBarShadow(false);
            secondBarChart.setDrawValueAboveBar(true);
            secondBarChart.getDescription().setEnabled(false);
            secondBarChart.setMaxVisibleValueCount(10);
            secondBarChart.setPinchZoom(false);
            secondBarChart.setDrawGridBackground(false);
            ComponentBase barChartLegend = secondBarChart.getLegend();
            barChartLegend.setEnabled(false);
            secondBarChart.getDescription().setEnabled(false);
            secondBarChart.setScaleYEnabled(false);
            secondBarChart.setScaleXEnabled(false);
            secondBarChart.setHighlightFullBarEnabled(false);
            secondBarChart.setFitBars(true);
            secondBarChart.setTouchEnabled(false);

            //tira o grafico y
            YAxis leftAxis = secondBarChart.getAxisLeft();
            ComponentBase rightAxis = secondBarChart.getAxisRight();
            leftAxis.setEnabled(false);
            rightAxis.setEnabled(false);
            leftAxis.setDrawAxisLine(false);

            //muda os labels
            XAxis axis = secondBarChart.getXAxis();
            axis.setGranularity(1f);
            axis.setPosition(XAxis.XAxisPosition.BOTTOM);
            axis.setDrawAxisLine(false);
            axis.setDrawLabels(true);
            axis.setDrawGridLines(false);
            axis.setCenterAxisLabels(false);
            axis.setAvoidFirstLastClipping(false);
            axis.setLabelRotationAngle(-70f);
            axis.setTextSize(10f);
            axis.setTextColor(context.getResources().getColor(R.color.material_grey_100));
            // The second bar chart's x labels come from TextAxisFormatter, matching
            // secondBarLabels, which holds section names rather than phase codes.
            axis.setValueFormatter(new TextAxisFormatter(StatisticsChartAdapter.this));

            //seta o limite esquerdo do grafico de y
            AxisBase indexLeftAxis = secondBarChart.getAxisLeft();
            indexLeftAxis.setAxisMinimum(0f);
            indexLeftAxis.setAxisMaximum(20000);

            //cria os dados
        secondBarDataSet = new BarDataSet(secondBarEntries, "legendaGrafico");
            // The value text here is 10 instead of the first chart's 12, and TimeAxisFormatter
            // formats the values.
            secondBarDataSet.setValueTextSize(10f);
            secondBarDataSet.setValueTextColor(context.getResources().getColor(R.color.material_grey_100));
            secondBarDataSet.setValueFormatter(new TimeAxisFormatter(StatisticsChartAdapter.this));

            ArrayList<Integer> colorsBar = new ArrayList<>();
            for (int c : ColorTemplate.VORDIPLOM_COLORS)
                colorsBar.add(c);
            for (int c : ColorTemplate.JOYFUL_COLORS)
                colorsBar.add(c);

            // This list gets the same palette as the second pie, so the bars are colored by index
            // in the same cyclic order.
            secondBarDataSet.setColors(colorsBar);
            BarData barData = new BarData(secondBarDataSet);
            secondBarChart.setData(barData);
        }
    }

    /**
     * Bundles what every bind reads: summary feeds the total-time row and the first chart, and
     * items feeds the second chart. Neither is checked for null before use.
     */
    public static class StatisticsData {

        //DADOS GERAIS
        public TimerTotals summary;
        /**
         * Each section's three values are summed per chart entry, and only sections with a
         * positive sum appear.
         */
        public ArrayList<WorkoutSection> items;

        public StatisticsData(TimerTotals summary, ArrayList<WorkoutSection> items) {
            this.summary = summary;
            this.items = items;
        }
    }

    /**
     * Receives the row clicks. Both chart rows report their pie and bar containers separately, and
     * onPremiumClick is wired only while the second row shows the premium overlay.
     */
    public interface ChartListener{
        void onPieChartClick();
        void onBarChartClick();
        void onSecondPieChartClick();
        void onSecondBarChartClick();
        void onPremiumClick();
    }
}
