/*
 * Builds a statistics screen from finished workouts read through DatabaseHelper: a bar chart of
 * one phase over a chosen number of days with a row of phase indicators, a mini calendar of weeks,
 * and two side-by-side workout comparisons called slots A and B. onCreateView wires the views,
 * adapters and chart data sets, and must run before anything else touches them. onResume reloads
 * every finished workout, puts the first one in slot A, and calls loadPeriodTreinos.
 * loadPeriodTreinos filters the workouts, totals them and calls drawGeneralChart.
 * openCompareDialog records the slot in selectedIndex, so the dialog's callback lands in
 * showTreino, which redraws both slots. fillTotals feeds every view and turns zero phase times
 * into -1, so each later "> 0" check treats that phase as absent.
 */
package app.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.ui.compare.ComparisonDialog;
import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;
import app.data.DatabaseHelper;
import app.workout.history.mini.MiniCalendarAdapter;
import app.workout.history.mini.MiniCalendarController;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The fragment passes itself as the listener to the indicator adapter, both comparison adapters,
 * the mini calendar controller and the comparison dialog; drawGeneralChart and
 * onSelectionTreinoComparison are the overrides shown here.
 */
public class StatisticsFragment extends Fragment implements ComparisonDialog.ComparisonListener, IndicatorAdapter.IndicatorListener, ComparisonAdapter.ComparisonListener, MiniCalendarController.WeekSelectionListener {
    // PERIOD OVERVIEW
    public MiniCalendarController calendarView;
    /**
     * Shared by reference with indicatorAdapter. loadPeriodTreinos rebuilds it, or onResume does
     * when there are no workouts, and indicatorAdapter.selected is a position in this list whose
     * Indicator.index picks the phase drawGeneralChart plots.
     */
    public ArrayList<IndicatorAdapter.Indicator> indicatorItems = new ArrayList<>();
    public IndicatorAdapter indicatorAdapter;
    /**
     * The period chart; onCreateView styles it like the comparison charts, then turns its x-axis
     * and pinch zoom back on.
     */
    public BarChart generalChart;
    /**
     * Wraps the generalEntries list itself, so drawGeneralChart clears and refills that list and
     * then hands it back through setValues.
     */
    public BarDataSet generalDataSet;
    /**
     * Shown instead of the period chart when onResume finds no workouts or drawGeneralChart
     * produces no bars.
     */
    public View emptyGeneralView;

    // COMPARISON A
    public TextView titleA, dateA;
    /**
     * Lists rows of slot A's phase times against slot B's, filled at the end of showTreino.
     */
    public ComparisonAdapter comparisonAdapterA;
    /**
     * Backs the legend under chart A with legendItemsA, one row for each phase that got a bar.
     */
    public LegendAdapter legendAdapterA;
    public BarChart chartA;
    /**
     * Prompt shown in place of chart A while slot A has no bars; clicking it opens the dialog for
     * slot 0.
     */
    public View selectorA;
    /**
     * Wraps entriesA; showTreino refills that list and calls setValues before redrawing chartA.
     */
    public BarDataSet dataSetA;

    // COMPARISON B
    public TextView titleB, dateB;
    /**
     * Same role as comparisonAdapterA, but its rows put B's value first; onCreateView sets its
     * locked flag.
     */
    public ComparisonAdapter comparisonAdapterB;
    public LegendAdapter legendAdapterB;
    public BarChart chartB;
    /**
     * Prompt for slot B; showTreino hides it for non-PRO users and shows it for PRO users only
     * when B has no bars.
     */
    public View selectorB;
    public BarDataSet dataSetB;

    // DATA LISTS
    public ArrayList<ComparisonAdapter.ComparisonItem> comparisonItemsA = new ArrayList<>();
    public ArrayList<LegendAdapter.LegendItem> legendItemsA = new ArrayList<>();
    public ArrayList<BarEntry> entriesA = new ArrayList<>();
    /**
     * Created once in onCreateView and reused on each showTreino call; fillTotals overwrites its
     * times and colors for the workout in slot A.
     */
    public TimerTotals totalsA;
    public ArrayList<ComparisonAdapter.ComparisonItem> comparisonItemsB = new ArrayList<>();
    public ArrayList<LegendAdapter.LegendItem> legendItemsB = new ArrayList<>();
    public ArrayList<BarEntry> entriesB = new ArrayList<>();
    /**
     * Same reuse as totalsA, for slot B.
     */
    public TimerTotals totalsB;

    /**
     * Computed once in onCreateView; the spinner listener reads it to decide whether periods
     * longer than 7 days are allowed.
     */
    public boolean isPro = false;

    // DAYS PERIOD
    public MaterialSpinner daysSpinner;
    /**
     * One bar per day of the period, with x equal to the day's offset from the first day.
     */
    public ArrayList<BarEntry> generalEntries = new ArrayList<>();
    /**
     * One formatted date per bar, added in the same order as generalEntries.
     */
    public ArrayList<String> generalLabels = new ArrayList<>();
    /**
     * Every finished workout from the database, refilled on each onResume; element 0 is what slot
     * A shows after a resume.
     */
    public ArrayList<TreinoFinalizado> allTreinos = new ArrayList<>();
    /**
     * periodTreinos and periodTotals are parallel: element l of periodTotals holds the totals of
     * element l of periodTreinos, and drawGeneralChart reads them by the same index.
     */
    public ArrayList<TreinoFinalizado> periodTreinos = new ArrayList<>();
    public ArrayList<TimerTotals> periodTotals = new ArrayList<>();
    /**
     * Upsell view placed over slot B; clicking it opens the landing page.
     */
    public View premiumView;
    /**
     * Number of days in the period window; 7 until the spinner picks another value.
     */
    public int periodDays = 7;

    // COMPARISON LIST
    public int selectedIndex = 0;
    /**
     * Never null after onCreateView, which sets placeholders, because showTreino reads both slots
     * on every call.
     */
    public TreinoFinalizado treinoA, treinoB;

    /**
     * Opens LandingPage_Activity; reached from premiumView and from locked spinner choices.
     */
    public void openLandingPage() {
        Intent intent = new Intent(getContext(), LandingPage_Activity.class);
        startActivity(intent);
    }

    /** ComparisonDialog hands over the picked workout; it goes to the slot chosen in openCompareDialog. */
    @Override
    public void onSelectionTreinoComparison(TreinoFinalizado finalizado) {
        // Both slots are redrawn, not only the one picked, because each comparison list compares A
        // with B.
        showTreino(finalizado);
    }

    /**
     * Shared look for all three charts: touch, scaling, legend, description and both y-axes are
     * off, and the x-axis is disabled at the end. The period chart is styled here first and its
     * pinch zoom and x-axis are re-enabled afterwards in onCreateView.
     */
    public final void styleBarChart(BarChart chart) {
        chart.setDrawBarShadow(false);

        // Values are drawn above each bar, and the text comes from the value formatter set on each
        // data set.
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // if more than 10 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        chart.getLegend().setEnabled(false);

        chart.getDescription().setEnabled(false);

        // With both scale directions and touch disabled, the comparison charts are display-only.
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);

        chart.setHighlightFullBarEnabled(false);

        chart.setFitBars(true);

        chart.setTouchEnabled(false);

        YAxis leftAxis = chart.getAxisLeft(); // get a reference to Y-Axis Left
        ComponentBase rightAxis = chart.getAxisRight(); // get a reference to Y-Axis Right

        leftAxis.setEnabled(false); // disable Y-Axis Left
        rightAxis.setEnabled(false); // disable Y-Axis Right

        leftAxis.setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis(); // get a reference to the x-axis

        // A granularity of 1 keeps x-axis steps at whole bar indexes, which matches entries placed
        // at x = 0, 1, 2 and so on.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(false);

        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setAvoidFirstLastClipping(false);
        // Only visible on charts whose x-axis is enabled again; the period chart resets the angle
        // to 0.
        xAxis.setLabelRotationAngle(-70f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getContext().getResources().getColor(R.color.material_grey_100));

        // Hides the x-axis for the comparison charts; onCreateView calls setEnabled(true) for the
        // period chart after this method.
        xAxis.setEnabled(false);        // disable the x-axis
    }

    /**
     * Stores the workout in the slot named by selectedIndex, then rebuilds title, date, bars,
     * legend and visibility for A and then B, and finally both comparison lists. It needs the
     * views, adapters, totalsA and totalsB created by onCreateView.
     */
    public void showTreino(TreinoFinalizado finalizado) {
        if (selectedIndex == 0)
            treinoA = finalizado;
        else if (selectedIndex == 1)
            treinoB = finalizado;

        // COMPARISON A
        // TITLE & DATE
        titleA.setText(treinoA.getNome());
        // A negative date id means the workout has no date, so the date line is hidden instead of
        // formatting it.
        if (treinoA.getIdData() < 0) {
            dateA.setVisibility(View.GONE);
        }
        else {
            dateA.setVisibility(View.VISIBLE);
            dateA.setText(CalendarUtils.formatDate(treinoA.getIdData()));
        }

        // TIMES
        DatabaseHelper bd = new DatabaseHelper(getContext());
        ArrayList<SectionTreinoFinalizado> sections = bd.getSectionsTreinoFinalizado(treinoA.getId());

        // After fillTotals every phase time is either positive or -1, so each "> 0" check below
        // adds only phases that actually ran.
        fillTotals(totalsA, treinoA, sections);

        // LEGEND
        entriesA.clear();
        legendItemsA.clear();

        // Holds one color per bar, in the same order as entriesA. For example, warm-up 60 and
        // exercise 300 with all other phases at -1 give bars (0, 60) and (1, 300) with two colors.
        ArrayList<Integer> colorSelections = new ArrayList<>();

        if (totalsA.warmupTime > 0) {
            // The entry's x is entriesA.size() taken before it is added, so bars sit at 0, 1, 2
            // and so on in the fixed phase order, with no gaps for skipped phases.
            AppUtils.addColorToList(totalsA.warmupColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.warmupTime), StatisticsFragment.this), colorSelections);

            // The warm-up legend uses the workout's own color id, which is the same value
            // fillTotals stored in warmupColor.
            legendItemsA.add(new LegendAdapter.LegendItem(treinoA.getIdCorAquecimento(), getString(R.string.aquecimento)));
        }
        if (totalsA.prepareTime > 0) {
            AppUtils.addColorToList(totalsA.prepareColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.prepareTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.prepareColor, getString(R.string.preparacao)));
        }
        if (totalsA.exerciseTime > 0) {
            AppUtils.addColorToList(totalsA.exerciseColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.exerciseTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.exerciseColor, getString(R.string.execucao)));
        }
        if (totalsA.restTime > 0) {
            AppUtils.addColorToList(totalsA.restColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.restTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.restColor, getString(R.string.descanso)));
        }
        if (totalsA.highIntensityTime > 0) {
            AppUtils.addColorToList(totalsA.highIntensityColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.highIntensityTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.highIntensityColor, getString(R.string.alta_intensidade)));
        }
        if (totalsA.lowIntensityTime > 0) {
            AppUtils.addColorToList(totalsA.lowIntensityColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.lowIntensityTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.lowIntensityColor, getString(R.string.baixa_intensidade)));
        }
        if (totalsA.roundTime > 0) {
            AppUtils.addColorToList(totalsA.roundColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.roundTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.roundColor, getString(R.string.round)));
        }
        if (totalsA.stopTime > 0) {
            AppUtils.addColorToList(totalsA.stopColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.stopTime), StatisticsFragment.this), colorSelections);

            legendItemsA.add(new LegendAdapter.LegendItem(totalsA.stopColor, getString(R.string.parada)));
        }
        if (totalsA.cooldownTime > 0) {
            AppUtils.addColorToList(totalsA.cooldownColor, AppUtils.addEntryGetResources(entriesA, new BarEntry(entriesA.size(), totalsA.cooldownTime), StatisticsFragment.this), colorSelections);

            // The cool-down legend likewise uses the workout's color id, which equals
            // cooldownColor after fillTotals.
            legendItemsA.add(new LegendAdapter.LegendItem(treinoA.getIdCorDesaquecimento(), getString(R.string.desaquecimento)));
        }

        // onCreateView attaches a BarData with one data set, so this branch runs once the view
        // exists.
        if (chartA.getData() != null && chartA.getData().getDataSetCount() > 0) {
            // New values and colors first, then notifyDataChanged and notifyDataSetChanged so the
            // chart recomputes its ranges, then fitScreen to reset zoom and invalidate to redraw.
            dataSetA.setValues(entriesA);
            dataSetA.setColors(colorSelections);

            chartA.getData().setHighlightEnabled(false);
            chartA.getData().notifyDataChanged();
            chartA.notifyDataSetChanged();
            chartA.fitScreen();
            chartA.invalidate();

            legendAdapterA.notifyDataSetChanged();

            // No bar means no phase had time, so the select-a-workout prompt is shown in place of
            // the chart.
            if (entriesA.isEmpty())
                selectorA.setVisibility(View.VISIBLE);
            else
                selectorA.setVisibility(View.GONE);
        }

        // COMPARISON B
        // TITLE & DATE
        titleB.setText(treinoB.getNome());
        // Same date handling as slot A: a negative date id hides the line.
        if (treinoB.getIdData() < 0) {
            dateB.setVisibility(View.GONE);
        }
        else {
            dateB.setVisibility(View.VISIBLE);
            dateB.setText(CalendarUtils.formatDate(treinoB.getIdData()));
        }

        // TIMES
        sections = new DatabaseHelper(getContext()).getSectionsTreinoFinalizado(treinoB.getId());

        fillTotals(totalsB, treinoB, sections);

        // LEGEND
        entriesB.clear();
        legendItemsB.clear();

        // A new list for slot B's colors rather than clearing the one just given to dataSetA.
        colorSelections = new ArrayList<>();

        if (totalsB.warmupTime > 0) {
            AppUtils.addColorToList(totalsB.warmupColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.warmupTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(treinoB.getIdCorAquecimento(), getString(R.string.aquecimento)));
        }
        if (totalsB.prepareTime > 0) {
            AppUtils.addColorToList(totalsB.prepareColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.prepareTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.prepareColor, getString(R.string.preparacao)));
        }
        if (totalsB.exerciseTime > 0) {
            AppUtils.addColorToList(totalsB.exerciseColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.exerciseTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.exerciseColor, getString(R.string.execucao)));
        }
        if (totalsB.restTime > 0) {
            AppUtils.addColorToList(totalsB.restColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.restTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.restColor, getString(R.string.descanso)));
        }
        if (totalsB.highIntensityTime > 0) {
            AppUtils.addColorToList(totalsB.highIntensityColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.highIntensityTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.highIntensityColor, getString(R.string.alta_intensidade)));
        }
        if (totalsB.lowIntensityTime > 0) {
            AppUtils.addColorToList(totalsB.lowIntensityColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.lowIntensityTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.lowIntensityColor, getString(R.string.baixa_intensidade)));
        }
        if (totalsB.roundTime > 0) {
            AppUtils.addColorToList(totalsB.roundColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.roundTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.roundColor, getString(R.string.round)));
        }
        if (totalsB.stopTime > 0) {
            AppUtils.addColorToList(totalsB.stopColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.stopTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(totalsB.stopColor, getString(R.string.parada)));
        }
        if (totalsB.cooldownTime > 0) {
            AppUtils.addColorToList(totalsB.cooldownColor, AppUtils.addEntryGetResources(entriesB, new BarEntry(entriesB.size(), totalsB.cooldownTime), StatisticsFragment.this), colorSelections);

            legendItemsB.add(new LegendAdapter.LegendItem(treinoB.getIdCorDesaquecimento(), getString(R.string.desaquecimento)));
        }

        // Same refresh sequence as slot A, followed by the PRO gate that decides what B may show.
        if (chartB.getData() != null && chartB.getData().getDataSetCount() > 0) {
            dataSetB.setValues(entriesB);
            dataSetB.setColors(colorSelections);

            chartB.getData().setHighlightEnabled(false);
            chartB.getData().notifyDataChanged();
            chartB.notifyDataSetChanged();
            chartB.fitScreen();
            chartB.invalidate();

            legendAdapterB.notifyDataSetChanged();

            // PRO while the activation code is still valid or the purchase flag is set
            Context context = getContext();
            // A user counts as PRO while the stored "data_codigo_ativacao" time is still in the
            // future, or when the "isPRO" flag is true in the preferences named after the package.
            // With the -1 default, an absent time never passes the first test.
            long activationDate = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
            boolean isPRO = Calendar.getInstance().getTimeInMillis() < activationDate
                    || context.getSharedPreferences(context.getPackageName(), 0).getBoolean("isPRO", false);

            // Non-PRO users see premiumView in place of chart B and its prompt, and B's legend is
            // emptied; B's bars and comparison rows are still computed.
            if (!isPRO) {
                premiumView.setVisibility(View.VISIBLE);
                selectorB.setVisibility(View.GONE);

                chartB.setVisibility(View.GONE);

                legendItemsB.clear();
                legendAdapterB.notifyDataSetChanged();
            }
            else {
                premiumView.setVisibility(View.GONE);

                // For PRO users, B behaves like A: the prompt replaces the chart only when B has
                // no bars.
                if (entriesB.isEmpty())
                    selectorB.setVisibility(View.VISIBLE);
                else
                    selectorB.setVisibility(View.GONE);
            }
        }

        // COMPARISON
        comparisonItemsA.clear();
        // Warm-up and cool-down rows take the raw workout times, while the other rows take totals
        // in which zero became -1. The filter below treats both 0 and -1 as absent.
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.aquecimento), treinoA.getTempoAquecimento(), treinoB.getTempoAquecimento()));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_preparacao), totalsA.prepareTime, totalsB.prepareTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_execucao), totalsA.exerciseTime, totalsB.exerciseTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_descanso), totalsA.restTime, totalsB.restTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.alta_intensidade), totalsA.highIntensityTime, totalsB.highIntensityTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.baixa_intensidade), totalsA.lowIntensityTime, totalsB.lowIntensityTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.round), totalsA.roundTime, totalsB.roundTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.parada), totalsA.stopTime, totalsB.stopTime));
        comparisonItemsA.add(new ComparisonAdapter.ComparisonItem(getString(R.string.desaquecimento), treinoA.getTempoDesaquecimento(), treinoB.getTempoDesaquecimento()));

        // A row is dropped only when both sides are zero or less. After a removal, i is stepped
        // back so the row that shifted into position i is checked too. Example: rows [warm-up 0/0,
        // prepare -1/-1, exercise 300/-1] lose the first two and keep exercise because 300 > 0.
        for (int i=0; i<comparisonItemsA.size(); i++) {
            if (comparisonItemsA.get(i).value <= 0 && comparisonItemsA.get(i).compareValue <= 0) {
                comparisonItemsA.remove(i);
                i--;
            }
        }

        // The total row is inserted at the top after filtering, so it is always listed even when
        // both totals are zero.
        comparisonItemsA.add(0, new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_total), treinoA.getTempoFinalTotal(), treinoB.getTempoFinalTotal()));
        comparisonAdapterA.notifyDataSetChanged();

        // COMPARISON
        comparisonItemsB.clear();
        // Mirror of slot A's list with value and compareValue swapped, so B's own time comes first
        // in each row.
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.aquecimento), treinoB.getTempoAquecimento(), treinoA.getTempoAquecimento()));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_preparacao), totalsB.prepareTime, totalsA.prepareTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_execucao), totalsB.exerciseTime, totalsA.exerciseTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_descanso), totalsB.restTime, totalsA.restTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.alta_intensidade), totalsB.highIntensityTime, totalsA.highIntensityTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.baixa_intensidade), totalsB.lowIntensityTime, totalsA.lowIntensityTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.round), totalsB.roundTime, totalsA.roundTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.parada), totalsB.stopTime, totalsA.stopTime));
        comparisonItemsB.add(new ComparisonAdapter.ComparisonItem(getString(R.string.desaquecimento), treinoB.getTempoDesaquecimento(), treinoA.getTempoDesaquecimento()));

        for (int i=0; i<comparisonItemsB.size(); i++) {
            if (comparisonItemsB.get(i).value <= 0 && comparisonItemsB.get(i).compareValue <= 0) {
                comparisonItemsB.remove(i);
                i--;
            }
        }

        // As for A, the total row stays first regardless of the filter.
        comparisonItemsB.add(0, new ComparisonAdapter.ComparisonItem(getString(R.string.tempo_total), treinoB.getTempoFinalTotal(), treinoA.getTempoFinalTotal()));
        comparisonAdapterB.notifyDataSetChanged();
    }

    /**
     * Builds phase totals for one workout. Warm-up and cool-down come from the workout; the other
     * phases are summed over its sections according to workout type: type 1 gives high and low
     * intensity, types 2 and 4 give prepare, exercise and rest, and type 3 gives round and stop.
     * Any other type contributes only warm-up and cool-down. Each phase color is that of the last
     * section read, and zero times end up as -1.
     */
    public final void fillTotals(TimerTotals totals, TreinoFinalizado treinoFinalizado, ArrayList<SectionTreinoFinalizado> sections) {
        // Runs before the += sums because the same TimerTotals objects, such as totalsA and
        // totalsB, are reused from call to call.
        totals.resetTimes();

        // Warm-up and cool-down come from the workout itself, not from its sections. Their colour
        // ids go into warmupColor and cooldownColor, which the legends and drawGeneralChart read
        // back.
        totals.warmupTime = treinoFinalizado.getTempoAquecimento();
        totals.warmupColor = treinoFinalizado.getIdCorAquecimento();

        totals.cooldownTime = treinoFinalizado.getTempoDesaquecimento();
        totals.cooldownColor = treinoFinalizado.getIdCorDesaquecimento();

        for (SectionTreinoFinalizado section : sections) {
            // The type is re-read for each section; it decides which section values count as which
            // phase.
            if (treinoFinalizado.getTipoTreino() == 1) {
                totals.highIntensityTime += section.getValor1();
                totals.highIntensityColor = section.getIdCorValor1();
                totals.lowIntensityTime += section.getValor2();
                totals.lowIntensityColor = section.getIdCorValor2();
            }
            else if (treinoFinalizado.getTipoTreino() == 2 || treinoFinalizado.getTipoTreino() == 4) {
                totals.prepareTime += section.getValor1();
                totals.prepareColor = section.getIdCorValor1();
                totals.exerciseTime += section.getValor2();
                totals.exerciseColor = section.getIdCorValor2();
                totals.restTime += section.getValor3();
                totals.restColor = section.getIdCorValor3();
            }
            // This is a separate if rather than an else-if, but type 3 matches neither branch
            // above, so the result is the same.
            if (treinoFinalizado.getTipoTreino() == 3) {
                totals.roundTime += section.getValor1();
                totals.roundColor = section.getIdCorValor1();
                totals.stopTime += section.getValor2();
                totals.stopColor = section.getIdCorValor2();
            }
        }

        // Only exact zeros become -1; every reader tests "> 0", and loadPeriodTreinos adds only
        // positive values, so -1 never lowers a sum. Example: a type 3 workout with no warm-up
        // ends with warmupTime -1 and prepareTime -1 and shows neither.
        if (totals.warmupTime == 0)
            totals.warmupTime = -1;
        if (totals.prepareTime == 0)
            totals.prepareTime = -1;
        if (totals.exerciseTime == 0)
            totals.exerciseTime = -1;
        if (totals.restTime == 0)
            totals.restTime = -1;
        if (totals.highIntensityTime == 0)
            totals.highIntensityTime= -1;
        if (totals.lowIntensityTime == 0)
            totals.lowIntensityTime= -1;
        if (totals.roundTime == 0)
            totals.roundTime = -1;
        if (totals.stopTime == 0)
            totals.stopTime = -1;
        if (totals.cooldownTime == 0)
            totals.cooldownTime = -1;
    }

    /**
     * Setup order matters: placeholder workouts first, then adapters over the shared lists, then
     * each chart gets a BarData right away so later refreshes take their "getData() != null"
     * branch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragmant_main_estatisticas, container, false);

        // Placeholders let showTreino render both slots before the user has picked anything for B.
        treinoA = new TreinoFinalizado("", "", "TREINO", 0, -1, -1, "", -1, 0, -1, 0);
        treinoB = new TreinoFinalizado("", "", "TREINO", 0, -1, -1, "", -1, 0, -1, 0);

        // indicators
        RecyclerView indicatorsList = rootView.findViewById(R.id.recyclerView_indicador_estatisticas);
        // Horizontal strip of indicators; indicatorAdapter is stored by the same statement.
        indicatorsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        indicatorsList.setAdapter(indicatorAdapter = new IndicatorAdapter(getContext(), indicatorItems, this));

        generalChart = rootView.findViewById(R.id.barChart_estatisticas_gerais);
        // styleBarChart switches touch off and the x-axis off, so the lines after it re-enable
        // pinch zoom and overwrite the x-axis settings.
        styleBarChart(generalChart);
        generalChart.setPinchZoom(true);

        XAxis xAxis = generalChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        // Labels stay horizontal here, unlike the -70 degree angle set by styleBarChart.
        xAxis.setLabelRotationAngle(0f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getContext().getResources().getColor(R.color.material_grey_100));
        // The axis formatter is built with this fragment.
        xAxis.setValueFormatter(new LabelAxisFormatter(StatisticsFragment.this));
        xAxis.setEnabled(true);

        // The data set and chart are bound to generalEntries now, while the list is empty;
        // drawGeneralChart fills it later.
        generalDataSet = new BarDataSet(generalEntries, "legendaGrafico");
        generalDataSet.setValueTextSize(8f);
        generalDataSet.setValueTextColor(getContext().getResources().getColor(R.color.material_grey_100));
        // Value text for the period bars comes from PositiveDurationFormatter.
        generalDataSet.setValueFormatter(new PositiveDurationFormatter(StatisticsFragment.this));

        // create a data object with the data sets
        BarData data = new BarData(generalDataSet);
        generalChart.setData(data);

        emptyGeneralView = rootView.findViewById(R.id.view_estatisticas_gerais_vazio);

        // The controller gets the root view and this fragment as its week-selection listener;
        // onResume fills its weeks.
        calendarView = new MiniCalendarController(getContext(), rootView, StatisticsFragment.this);

        // COMPARISON A
        // TITLE & DATE
        rootView.findViewById(R.id.view_treino_comparacao_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCompareDialog(StatisticsFragment.this, 0);
            }
        });

        titleA = rootView.findViewById(R.id.textView_treino_titulo_a);
        dateA = rootView.findViewById(R.id.textView_treino_data_a);

        // LEGEND
        legendAdapterA = new LegendAdapter(getContext(), legendItemsA);
        RecyclerView legendListA = rootView.findViewById(R.id.recyclerView_legenda_a);
        legendListA.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls with the enclosing layout instead of on its
        // own.
        legendListA.setNestedScrollingEnabled(false);
        legendListA.setAdapter(legendAdapterA);

        // TIME LIST
        comparisonAdapterA = new ComparisonAdapter(getContext(), comparisonItemsA, StatisticsFragment.this);
        RecyclerView comparisonListA = rootView.findViewById(R.id.recyclerView_a);
        comparisonListA.setLayoutManager(new LinearLayoutManager(getContext()));
        comparisonListA.setNestedScrollingEnabled(false);
        comparisonListA.setAdapter(comparisonAdapterA);

        // TIME ROWS
        totalsA = new TimerTotals();

        // EMPTY TEXT
        selectorA = rootView.findViewById(R.id.view_selecione_treino_a);
        selectorA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCompareDialog(StatisticsFragment.this, 0);
            }
        });

        // BAR CHART
        chartA = rootView.findViewById(R.id.barChart_a);
        styleBarChart(chartA);

        dataSetA = new BarDataSet(entriesA, "legendaGrafico");
        dataSetA.setValueTextSize(8f);
        dataSetA.setValueTextColor(getContext().getResources().getColor(R.color.material_grey_100));
        // Slot A uses DurationLabelFormatter, while slot B uses DurationValueFormatter.
        dataSetA.setValueFormatter(new DurationLabelFormatter(StatisticsFragment.this));

        // create a data object with the data sets
        BarData dataA = new BarData(dataSetA);
        chartA.setData(dataA);

        // COMPARISON B
        // CLICK CHART
        rootView.findViewById(R.id.view_treino_comparacao_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCompareDialog(StatisticsFragment.this, 1);
            }
        });
        // TITLE & DATE
        titleB = rootView.findViewById(R.id.textView_treino_titulo_b);
        dateB = rootView.findViewById(R.id.textView_treino_data_b);

        // LEGEND
        legendAdapterB = new LegendAdapter(getContext(), legendItemsB);
        RecyclerView legendListB = rootView.findViewById(R.id.recyclerView_legenda_b);
        legendListB.setLayoutManager(new LinearLayoutManager(getContext()));
        legendListB.setNestedScrollingEnabled(false);
        legendListB.setAdapter(legendAdapterB);

        // TIME LIST
        comparisonAdapterB = new ComparisonAdapter(getContext(), comparisonItemsB, StatisticsFragment.this);
        // Only slot B's comparison adapter is locked.
        comparisonAdapterB.locked = true;
        RecyclerView comparisonListB = rootView.findViewById(R.id.recyclerView_b);
        comparisonListB.setLayoutManager(new LinearLayoutManager(getContext()));
        comparisonListB.setNestedScrollingEnabled(false);
        comparisonListB.setAdapter(comparisonAdapterB);

        // TIME ROWS
        totalsB = new TimerTotals();

        premiumView = rootView.findViewById(R.id.view_versao_premium);
        // Hidden at first; showTreino decides its visibility once it knows the PRO state.
        premiumView.setVisibility(View.GONE);
        premiumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLandingPage();
            }
        });

        // EMPTY TEXT
        selectorB = rootView.findViewById(R.id.view_selecione_treino_b);
        // Slot B's prompt also opens the picker for slot 1.
        selectorB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCompareDialog(StatisticsFragment.this, 1);
            }
        });

        // BAR CHART
        chartB = rootView.findViewById(R.id.barChart_b);
        // Chart B is styled the same way as chart A.
        styleBarChart(chartB);

        dataSetB = new BarDataSet(entriesB, "legendaGrafico");
        dataSetB.setValueTextSize(8f);
        dataSetB.setValueTextColor(getContext().getResources().getColor(R.color.material_grey_100));
        dataSetB.setValueFormatter(new DurationValueFormatter(StatisticsFragment.this));

        // create a data object with the data sets
        BarData dataB = new BarData(dataSetB);
        chartB.setData(dataB);

        // Spinner that sets periodDays; its positions 0 to 4 map to 7, 14, 28 and 90 days and the
        // whole history.
        daysSpinner = rootView.findViewById(R.id.spinner_dias);

        // PRO while the activation code is still valid or the purchase flag is set
        Context context = getContext();
        // Same PRO test as in showTreino, cached in isPro for the spinner listener.
        long activationDate = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
        isPro = Calendar.getInstance().getTimeInMillis() < activationDate
                || context.getSharedPreferences(context.getPackageName(), 0).getBoolean("isPRO", false);

        // Both branches list five items in the same order, so a position has the same meaning
        // whether or not the user is PRO.
        if (isPro) {
            daysSpinner.setItems(getString(R.string.ultimos_7_dias), getString(R.string.ultimos_14_dias), getString(R.string.ultimos_28_dias), getString(R.string.ultimos_90_dias), getString(R.string.todo_periodo));
        }
        else {
            // For non-PRO users, entries 1 to 4 carry a fixed prefix string that marks them as
            // unavailable.
            daysSpinner.setItems(getString(R.string.ultimos_7_dias), "\uD83D\uDD12" + getString(R.string.ultimos_14_dias), "\uD83D\uDD12" + getString(R.string.ultimos_28_dias), "\uD83D\uDD12" + getString(R.string.ultimos_90_dias), "\uD83D\uDD12" + getString(R.string.todo_periodo));
        }
        // Position 0 matches the default periodDays of 7.
        daysSpinner.setSelectedIndex(0);
        daysSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // Maps the chosen position to periodDays; loadPeriodTreinos then runs whatever was
                // picked.
                switch (position) {
                    case 0:
                        periodDays = 7;
                        break;
                    case 1:
                        // A non-PRO pick of a longer period falls back to 7 days, opens the
                        // landing page and moves the spinner back to position 0.
                        if (isPro)
                            periodDays = 14;
                        else {
                            periodDays = 7;
                            openLandingPage();
                            view.setSelectedIndex(0);
                        }
                        break;
                    case 2:
                        if (isPro)
                            periodDays = 28;
                        else {
                            periodDays = 7;
                            openLandingPage();
                            view.setSelectedIndex(0);
                        }
                        break;
                    case 3:
                        if (isPro)
                            periodDays = 90;
                        else {
                            periodDays = 7;
                            openLandingPage();
                            view.setSelectedIndex(0);
                        }
                        break;
                    case 4:
                        // For the whole history, periodDays is the span from the oldest dated
                        // workout up to today.
                        if (isPro) {
                            // from the oldest finished workout up to today
                            long today = CalendarUtils.startOfDay(Calendar.getInstance().getTimeInMillis());
                            // Starts at today, so with no older dated workout the span is 0 and
                            // periodDays becomes 1.
                            long firstDate = today;
                            for (TreinoFinalizado treinoFinalizado : allTreinos) {
                                // Workouts with a negative date id have no date and are skipped.
                                if (treinoFinalizado.getIdData() >= 0 && treinoFinalizado.getIdData() < firstDate)
                                    firstDate = treinoFinalizado.getIdData();
                            }
                            // The +1 counts today itself: an oldest workout 3 days before today
                            // gives 3 + 1 = 4 days. Rounding absorbs a daylight-saving hour.
                            periodDays = (int) Math.round((today - firstDate) / (double) TimeUnit.DAYS.toMillis(1)) + 1;
                        }
                        else {
                            periodDays = 7;
                            openLandingPage();
                            view.setSelectedIndex(0);
                        }
                        break;
                }

                // Runs after every selection, including the reset to 7 days for non-PRO users.
                loadPeriodTreinos();
            }
        });

        return rootView;
    }

    /**
     * Refreshes everything that depends on stored workouts: allTreinos, slot A, the period view,
     * and the mini calendar grid.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Cleared and refilled in place because the list object stays the same for the rest of the
        // fragment.
        allTreinos.clear();

        DatabaseHelper bd = new DatabaseHelper(getContext());
        allTreinos.addAll(bd.getTreinosFinalizados());

        if (!allTreinos.isEmpty()) {
            // Forced to 0 so that a leftover 1 from an earlier dialog does not send the first
            // workout into slot B.
            selectedIndex = 0;
            showTreino(allTreinos.get(0));

            loadPeriodTreinos();
        }
        else {
            indicatorItems.clear();
            // With no workouts, placeholder indicators with value -1 use the same index scheme as
            // loadPeriodTreinos, and the period chart is replaced by the empty view.
            indicatorItems.add(new IndicatorAdapter.Indicator(-1, getString(R.string.tempo_total), -1));
            indicatorItems.add(new IndicatorAdapter.Indicator(5, getString(R.string.aquecimento), -1));
            indicatorItems.add(new IndicatorAdapter.Indicator(0, getString(R.string.preparar), -1));
            indicatorItems.add(new IndicatorAdapter.Indicator(1, getString(R.string.executar), -1));
            indicatorItems.add(new IndicatorAdapter.Indicator(2, getString(R.string.descansar), -1));
            indicatorItems.add(new IndicatorAdapter.Indicator(6, getString(R.string.desaquecimento), -1));
            indicatorAdapter.notifyDataSetChanged();

            emptyGeneralView.setVisibility(View.VISIBLE);
        }

        // Guarded because the controller is created only in onCreateView.
        MiniCalendarController controller = calendarView;
        if (controller != null) {
            // rebuild the mini calendar: 10 weeks back and 10 weeks ahead
            controller.weeks.clear();
            Calendar calendar = Calendar.getInstance();
            // With weekRange 10 the grid starts 10 weeks before the current week and spans 20
            // weeks, so the current week is at index 10.
            controller.weekRange = 10;
            calendar.add(Calendar.WEEK_OF_YEAR, -10);
            DatabaseHelper calendarBd = new DatabaseHelper(controller.context);
            Calendar rangeCalendar = Calendar.getInstance();
            rangeCalendar.add(Calendar.WEEK_OF_YEAR, controller.weekRange * -1);
            rangeCalendar.getTimeInMillis();
            rangeCalendar.add(Calendar.WEEK_OF_YEAR, controller.weekRange * 2);
            rangeCalendar.getTimeInMillis();
            controller.treinos.clear();
            // A working copy of every finished workout; matched entries are removed as days are
            // filled.
            controller.treinos.addAll(calendarBd.getTreinosFinalizados());
            for (int week = 0; week < controller.weekRange * 2; week++) {
                ArrayList<MiniCalendarAdapter.DayCell> days = new ArrayList<>();
                int dayOfWeek = 0;
                // dayOfWeek runs from 1 to 7, the values of Calendar.SUNDAY through
                // Calendar.SATURDAY, and each step moves the calendar to that day within the week
                // it currently points at.
                while (dayOfWeek < 7) {
                    dayOfWeek++;
                    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                    MiniCalendarAdapter.DayCell day = new MiniCalendarAdapter.DayCell();
                    // The stored timestamp keeps the current time of day; only the match below is
                    // made against the start of the day.
                    day.timestampMillis = calendar.getTimeInMillis();
                    day.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    long dayMillis = calendar.getTimeInMillis();
                    int position = 0;
                    int colorIndex;
                    // Linear scan over the remaining workouts. The first one whose date id equals
                    // this day's start sets the cell color from its workout type, and -1 means no
                    // workout that day. Matched workouts are removed, which shortens later scans.
                    while (true) {
                        if (position >= controller.treinos.size()) {
                            colorIndex = -1;
                            break;
                        }
                        // each finished workout marks only the first matching day
                        if (controller.treinos.get(position).getIdData() == CalendarUtils.startOfDay(dayMillis)) {
                            colorIndex = TimerUtils.getAccentColorRes(controller.treinos.get(position).getTipoTreino());
                            controller.treinos.remove(position);
                            break;
                        }
                        position++;
                    }
                    day.colorRes = colorIndex;
                    days.add(day);
                }
                // Each week gets its own copy of the day list.
                controller.weeks.add(new MiniCalendarAdapter.WeekData(new ArrayList<>(days)));
                // Moves to the next week; the DAY_OF_WEEK set calls above then pick days inside
                // it.
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
            }
            controller.adapter.notifyDataSetChanged();
            // Index weekRange is 10 here, the week holding today, because the grid started 10
            // weeks back.
            controller.scrollToWeek(controller.weekRange, false);
        }
    }

    /**
     * Keeps the selected phase across the rebuild. It filters allTreinos to the period window,
     * totals each match with fillTotals, sums the positive parts, rebuilds the indicators,
     * restores the selection by phase index and redraws the chart.
     */
    public final void loadPeriodTreinos() {
        periodTreinos.clear();
        periodTotals.clear();
        // The phase is read before the list is cleared. A selection past the end, which an empty
        // list always gives, falls back to -1, the total.
        int selectedPhase = indicatorAdapter.selected < indicatorItems.size() ? indicatorItems.get(indicatorAdapter.selected).index : -1;
        indicatorItems.clear();

        // The window runs from the start of tomorrow back periodDays days. With periodDays 7 and
        // today D, it spans the start of D-6 to the start of D+1, which covers D-6 through D.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(CalendarUtils.startOfDay(now.getTimeInMillis()));
        now.add(Calendar.DAY_OF_YEAR, 1);
        long currentDate = now.getTimeInMillis();
        now.add(Calendar.DAY_OF_YEAR,periodDays*-1);
        long beginDate = now.getTimeInMillis();

        DatabaseHelper bd = new DatabaseHelper(getContext());
        for (TreinoFinalizado treinoFinalizado : allTreinos) {
            // The upper bound is inclusive, so a date id exactly at the start of tomorrow is also
            // accepted.
            if (treinoFinalizado.getIdData() >= beginDate && treinoFinalizado.getIdData() <= currentDate) {
                periodTreinos.add(treinoFinalizado);

                TimerTotals totals = new TimerTotals();
                // Reads the sections of each workout in the window from the database; the totals
                // are added to periodTotals at the same index as the workout.
                fillTotals(totals, treinoFinalizado, bd.getSectionsTreinoFinalizado(treinoFinalizado.getId()));
                periodTotals.add(totals);
            }
        }

        TimerTotals totals = new TimerTotals();
        totals.resetTimes();
        // Only positive parts are added, so the -1 markers from fillTotals never lower a sum.
        for (TimerTotals total : periodTotals) {
            if (total.warmupTime > 0)
                totals.warmupTime += total.warmupTime;
            if (total.highIntensityTime > 0)
                totals.highIntensityTime += total.highIntensityTime;
            if (total.lowIntensityTime > 0)
                totals.lowIntensityTime += total.lowIntensityTime;
            if (total.prepareTime > 0)
                totals.prepareTime += total.prepareTime;
            if (total.exerciseTime > 0)
                totals.exerciseTime += total.exerciseTime;
            if (total.restTime > 0)
                totals.restTime += total.restTime;
            if (total.roundTime > 0)
                totals.roundTime += total.roundTime;
            if (total.stopTime > 0)
                totals.stopTime += total.stopTime;
            if (total.cooldownTime > 0)
                totals.cooldownTime += total.cooldownTime;
        }

        // indicator indexes: -1 total, 5 warm-up, 7 high, 8 low, 0 prepare, 1 work, 2 rest, 9 round, 10 stop, 6 cool-down
        if (totals.getTotalTime() > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(-1, getString(R.string.tempo_total), totals.getTotalTime()));
        if (totals.warmupTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(5, getString(R.string.aquecimento), totals.warmupTime));
        if (totals.highIntensityTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(7, getString(R.string.alta_intensidade), totals.highIntensityTime));
        if (totals.lowIntensityTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(8, getString(R.string.baixa_intensidade), totals.lowIntensityTime));
        if (totals.prepareTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(0, getString(R.string.preparar), totals.prepareTime));
        if (totals.exerciseTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(1, getString(R.string.em_ececucao), totals.exerciseTime));
        if (totals.restTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(2, getString(R.string.em_descanso), totals.restTime));
        if (totals.roundTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(9, getString(R.string.em_round), totals.roundTime));
        if (totals.stopTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(10, getString(R.string.parada), totals.stopTime));
        if (totals.cooldownTime > 0)
            indicatorItems.add(new IndicatorAdapter.Indicator(6, getString(R.string.desaquecimento), totals.cooldownTime));

        // If no phase has time, all ten indicators are listed anyway with whatever the summed
        // totals hold, so the strip is never empty and drawGeneralChart has a selection to read.
        if (indicatorItems.isEmpty()) {
            indicatorItems.add(new IndicatorAdapter.Indicator(-1, getString(R.string.tempo_total), totals.getTotalTime()));
            indicatorItems.add(new IndicatorAdapter.Indicator(5, getString(R.string.aquecimento), totals.warmupTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(7, getString(R.string.alta_intensidade), totals.highIntensityTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(8, getString(R.string.baixa_intensidade), totals.lowIntensityTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(0, getString(R.string.preparar), totals.prepareTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(1, getString(R.string.em_ececucao), totals.exerciseTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(2, getString(R.string.em_descanso), totals.restTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(9, getString(R.string.em_round), totals.roundTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(10, getString(R.string.parada), totals.stopTime));
            indicatorItems.add(new IndicatorAdapter.Indicator(6, getString(R.string.desaquecimento), totals.cooldownTime));
        }

        // Restores the phase picked before the rebuild at its new position, or falls back to 0.
        // Example: if "work" (index 1) was selected and is now third in the list, selected becomes
        // 2.
        indicatorAdapter.selected = 0;
        for (int i = 0; i < indicatorItems.size(); i++) {
            if (indicatorItems.get(i).index == selectedPhase)
                indicatorAdapter.selected = i;
        }

        indicatorAdapter.notifyDataSetChanged();

        // Days
        drawGeneralChart(periodDays);
    }

    /**
     * Builds one bar per day from days - 1 days ago up to today; with days 7 and today D, the bars
     * cover D-6 through D. Each bar sums the selected phase over the period workouts whose date id
     * equals that day's start exactly. Its color comes from the last matching workout's phase
     * color, 14 for the total, or 0 when nothing matched.
     */
    @Override
    public final void drawGeneralChart(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(CalendarUtils.startOfDay(calendar.getTimeInMillis()));
        calendar.add(Calendar.DAY_OF_YEAR, days * -1);
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        ArrayList<Integer> selecoesCores = new ArrayList<Integer>();

        generalEntries.clear();
        generalLabels.clear();

        // indicatorItems is not empty here because loadPeriodTreinos always adds at least one
        // indicator before calling this method.
        int index = indicatorItems.get(indicatorAdapter.selected).index;
        int colorIndex;

        for (int i=0; i<days; i++) {
            float time = 0f;

            if (index == -1) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    // Requires the workout's date id to equal this day's start-of-day millis
                    // exactly; a date id at another time of the same day adds nothing.
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                    && periodTotals.get(l).getTotalTime() > 0) {
                        time += periodTotals.get(l).getTotalTime();

                        colorIndex = 14;
                    }
                }
            }
            else if (index == 5) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                    && periodTotals.get(l).warmupTime > 0) {
                        time += periodTotals.get(l).warmupTime;

                        colorIndex = periodTotals.get(l).warmupColor;
                    }
                }
            }
            else if (index == 7) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).highIntensityTime > 0) {
                        time += periodTotals.get(l).highIntensityTime;

                        colorIndex = periodTotals.get(l).highIntensityColor;
                    }
                }
            }
            else if (index == 8) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).lowIntensityTime > 0) {
                        time += periodTotals.get(l).lowIntensityTime;

                        colorIndex = periodTotals.get(l).lowIntensityColor;
                    }
                }
            }
            else if (index == 0) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).prepareTime > 0) {
                        time += periodTotals.get(l).prepareTime;

                        colorIndex = periodTotals.get(l).prepareColor;
                    }
                }
            }
            else if (index == 1) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).exerciseTime > 0) {
                        time += periodTotals.get(l).exerciseTime;

                        colorIndex = periodTotals.get(l).exerciseColor;
                    }
                }
            }
            else if (index == 2) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).restTime > 0) {
                        time += periodTotals.get(l).restTime;

                        colorIndex = periodTotals.get(l).restColor;
                    }
                }
            }
            else if (index == 9) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).roundTime > 0) {
                        time += periodTotals.get(l).roundTime;

                        colorIndex = periodTotals.get(l).roundColor;
                    }
                }
            }
            else if (index == 10) {
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).stopTime > 0) {
                        time += periodTotals.get(l).stopTime;

                        colorIndex = periodTotals.get(l).stopColor;
                    }
                }
            }
            else if (index == 6) { // desaquecimento
                colorIndex = 0;

                for (int l=0; l<periodTreinos.size(); l++) {
                    if (periodTreinos.get(l).getIdData() == calendar.getTimeInMillis()
                            && periodTotals.get(l).cooldownTime > 0) {
                        time += periodTotals.get(l).cooldownTime;

                        colorIndex = periodTotals.get(l).cooldownColor;
                    }
                }
            }
            else {
                colorIndex = 0;
            }

            // x is the loop counter, so bars run 0 to days - 1 in date order, and each bar has one
            // label and one color at the same position.
            generalEntries.add(new BarEntry(i, time));

            generalLabels.add(CalendarUtils.formatDate(calendar.getTimeInMillis()));

            // Each bar's color index is resolved through TimerUtils.getDarkColorRes to a color
            // resource.
            selecoesCores.add(getContext().getResources().getColor(TimerUtils.getDarkColorRes(colorIndex)));
            // Adding to DAY_OF_YEAR rolls over month and year boundaries.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Same refresh sequence as the comparison charts, then the empty view is toggled.
        if (generalChart.getData() != null && generalChart.getData().getDataSetCount() > 0) {
            generalDataSet.setValues(generalEntries);
            generalDataSet.setColors(selecoesCores);

            generalChart.getData().setHighlightEnabled(false);
            generalChart.getData().notifyDataChanged();
            generalChart.notifyDataSetChanged();
            generalChart.fitScreen();
            generalChart.invalidate();

            // The list is empty only when days is zero or less.
            if (generalEntries.isEmpty()) {
                emptyGeneralView.setVisibility(View.VISIBLE);
                generalChart.setVisibility(View.GONE);
            }
            else {
                emptyGeneralView.setVisibility(View.GONE);
                generalChart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the workout picker for slot 0 (A) or 1 (B), passing that slot's current workout id
     * under "idTreinoMarcado" and making the fragment the listener for the pick.
     */
    public static void openCompareDialog(StatisticsFragment fragment, int dialogIndex) {
        String idTreino = "";
        if (dialogIndex == 0)
            idTreino = fragment.treinoA != null ? fragment.treinoA.getIdTreino() : "";
        else if (dialogIndex == 1)
            idTreino = fragment.treinoB != null ? fragment.treinoB.getIdTreino() : "";

        // Must be set before the dialog can call back, because showTreino reads selectedIndex to
        // decide which slot receives the workout.
        fragment.selectedIndex = dialogIndex;

        Bundle args = AppUtils.createStringBundle("idTreinoMarcado", idTreino);

        ComparisonDialog dialog = new ComparisonDialog();
        dialog.setArguments(args);
        dialog.listener = fragment;
        // The dialog is shown with the tag "DialogCompararTreino".
        dialog.show(fragment.getFragmentManager(), "DialogCompararTreino");
    }
}
