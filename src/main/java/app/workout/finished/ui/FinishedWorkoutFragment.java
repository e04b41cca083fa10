/*
 * Shows the statistics of one finished workout received in the "treinoFinalizado" argument.
 * onCreateView loads the workout's sections from the database, turns each one into a
 * WorkoutSection row, and sums section values into a TimerTotals according to the workout type.
 * Two adapters are built from this data: a chart adapter for the summary tab and a section list
 * adapter for the second tab. TabSwitchListener swaps them on one RecyclerView. The chart
 * callbacks change a chart type and refresh one item, while the delete, date and back buttons are
 * handled by separate listener classes that read this fragment's public fields.
 */
package app.workout.finished.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.data.DatabaseHelper;
import timer.data.WorkoutSection;
import timer.data.TimerTotals;
import app.statistics.chart.StatisticsAdapter;
import app.statistics.chart.StatisticsChartAdapter;
import timer.ui.widget.ToggleButtonGroup;

import java.util.ArrayList;

public class FinishedWorkoutFragment extends Fragment
        implements StatisticsChartAdapter.ChartListener, StatisticsAdapter.StatisticsListener, EditDateDialog.DateChangeListener {


    /**
     * Set in onCreateView from the arguments. The delete listener reads its id, and the date
     * dialog changes and saves its date.
     */
    public TreinoFinalizado workout;
    /**
     * One row per stored section, in the order the database returns them. The same list is passed
     * to both adapters.
     */
    public ArrayList<WorkoutSection> rows = new ArrayList<>();
    public StatisticsAdapter sectionAdapter;
    /**
     * Type code from the workout. The values 1, 2 or 4, and 3 choose which section values are
     * summed and which label the second tab gets.
     */
    public int workoutType;
    public StatisticsChartAdapter adapter;
    public StatisticsChartAdapter.StatisticsData adapterModel;
    public ArrayList<SectionTreinoFinalizado> sections;
    /**
     * Passed to the chart adapter as the refresh payload. After onCreateView, every time field is
     * either a nonzero sum or -1.
     */
    public TimerTotals totals;

    @Override public void onSecondPieChartClick() {
        // After secondChartType changes, adapter position 2 is refreshed with totals as the
        // payload. The check skips the refresh when the chosen type is already set, and the bar
        // click below does the same with type 1.
        if (adapter.secondChartType != 0) {
            adapter.secondChartType = 0;
            adapter.notifyItemChanged(2, totals);
        }
    }

    @Override public void onBarChartClick() {
        // Same pattern for firstChartType, which refreshes position 1; the pie click below sets
        // type 0.
        if (adapter.firstChartType != 1) {
            adapter.firstChartType = 1;
            adapter.notifyItemChanged(1, totals);
        }
    }

    @Override public void onSecondBarChartClick() {
        if (adapter.secondChartType != 1) {
            adapter.secondChartType = 1;
            adapter.notifyItemChanged(2, totals);
        }
    }

    @Override public void onPieChartClick() {
        if (adapter.firstChartType != 0) {
            adapter.firstChartType = 0;
            adapter.notifyItemChanged(1, totals);
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_treino_finalizado, container, false);

        // If this argument is missing, the activity is finished and the bare view is returned, so
        // no later code in this method sees a null workout.
        workout = (TreinoFinalizado) getArguments().getSerializable("treinoFinalizado");
        if (workout == null) {
            Toast.makeText(getContext(), "Erro", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return rootView;
        }

        workoutType = workout.getTipoTreino();

        DatabaseHelper dh = new DatabaseHelper(getContext());
        // Sections are fetched by the workout's id. Here they become the displayed rows, and a
        // second query below feeds the totals.
        sections = dh.getSectionsTreinoFinalizado(workout.getId());

        for (SectionTreinoFinalizado section : sections) {
            rows.add(new WorkoutSection(section.getNomeBloco(), section.getValor1(), section.getIdCorValor1(),
                    section.getValor2(), section.getIdCorValor2(), section.getValor3(),
                    section.getIdCorValor3()));
        }

        totals = new TimerTotals();
        totals.warmupTime = 0;
        totals.prepareTime = 0;
        totals.exerciseTime = 0;
        totals.restTime = 0;
        totals.highIntensityTime = 0;
        totals.lowIntensityTime = 0;
        totals.roundTime = 0;
        totals.stopTime = 0;
        totals.cooldownTime = 0;

        // Warm-up and cool-down come from the workout itself, not from its sections. Their colour
        // ids go into colour fields.
        totals.warmupTime = workout.getTempoAquecimento();
        totals.warmupColor = workout.getIdCorAquecimento();
        totals.cooldownTime = workout.getTempoDesaquecimento();
        totals.cooldownColor = workout.getIdCorDesaquecimento();

        // Sums the section values into the totals according to the workout type
        for (SectionTreinoFinalizado section : new DatabaseHelper(getContext()).getSectionsTreinoFinalizado(workout.getId())) {
            // Example: for a type 2 workout with two sections whose value1 is 10 and 20,
            // prepareTime ends at 30. Each colour field keeps the colour id of the last section. A
            // type outside 1 to 4 adds nothing, so all section totals end as -1.
            if (workout.getTipoTreino() == 1) {
                totals.highIntensityTime += section.getValor1();
                totals.highIntensityColor = section.getIdCorValor1();
                totals.lowIntensityTime += section.getValor2();
                totals.lowIntensityColor = section.getIdCorValor2();
            }
            else if (workout.getTipoTreino() == 2 ||
                    workout.getTipoTreino() == 4) {
                totals.prepareTime += section.getValor1();
                totals.prepareColor = section.getIdCorValor1();
                totals.exerciseTime += section.getValor2();
                totals.exerciseColor = section.getIdCorValor2();
                totals.restTime += section.getValor3();
                totals.restColor = section.getIdCorValor3();
            }
            else if (workout.getTipoTreino() == 3) {
                totals.roundTime += section.getValor1();
                totals.roundColor = section.getIdCorValor1();
                totals.stopTime += section.getValor2();
                totals.stopColor = section.getIdCorValor2();
            }
        }

        // Any total still at 0 becomes -1, and that is the value the adapters receive. Example: a
        // type 1 workout never adds to prepareTime, so prepareTime ends as -1.
        if (totals.warmupTime == 0) {
            totals.warmupTime = -1;
        }
        if (totals.prepareTime == 0) {
            totals.prepareTime = -1;
        }
        if (totals.exerciseTime == 0) {
            totals.exerciseTime = -1;
        }
        if (totals.restTime == 0) {
            totals.restTime = -1;
        }
        if (totals.highIntensityTime == 0) {
            totals.highIntensityTime = -1;
        }
        if (totals.lowIntensityTime == 0) {
            totals.lowIntensityTime = -1;
        }
        if (totals.roundTime == 0) {
            totals.roundTime = -1;
        }
        if (totals.stopTime == 0) {
            totals.stopTime = -1;
        }
        if (totals.cooldownTime == 0) {
            totals.cooldownTime = -1;
        }
        totals.workoutName = workout.getNome();

        // Both adapters get the same rows list, and the chart adapter also receives the totals
        // through StatisticsData.
        sectionAdapter = new StatisticsAdapter(getContext(), workoutType, rows, this);
        adapterModel = new StatisticsChartAdapter.StatisticsData(totals, rows);
        adapter = new StatisticsChartAdapter(getContext(), this, adapterModel, false);

        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerView_estatisticas_gerais);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The chart adapter is shown first, which matches button 0 being marked selected below.
        mRecyclerView.setAdapter(adapter);

        ToggleButtonGroup toggle = new ToggleButtonGroup(rootView.findViewById(R.id.sekizbit_switch));
        TabSwitchListener tabSwitchListener = new TabSwitchListener(this, mRecyclerView);
        // Clearing first leaves TabSwitchListener as the group's only listener.
        toggle.listeners.clear();
        toggle.listeners.add(tabSwitchListener);
        toggle.buttons[0].setSelected(true);

        String resumo = getString(R.string.resumo);
        toggle.buttons[0].setText(resumo);
        // The second tab's label uses the same type grouping as the totals. Any other type leaves
        // the secondary text unset here.
        if (workoutType == 1) {
            toggle.setSecondaryText(getString(R.string.intervalos));
        }
        else if (workoutType == 2 || workoutType == 4) {
            toggle.setSecondaryText(getString(R.string.exercicios));
        }
        else if (workoutType == 3) {
            toggle.setSecondaryText(getString(R.string.rounds));
        }

        rootView.findViewById(R.id.view_excluir).setOnClickListener(new DeleteClickListener(this));
        rootView.findViewById(R.id.view_data).setOnClickListener(new EditDateClickListener(this));
        TextView textView = rootView.findViewById(R.id.textView_titulo_treino);
        textView.setText(workout.getNome());
        rootView.findViewById(R.id.view_voltar).setOnClickListener(new BackButtonListener(this));

        return rootView;
    }

    //Adapter call
    @Override
    public void onLockedClick() {
        // Starts LandingPage_Activity. onPremiumClick ends here too, so both adapter callbacks
        // open the same screen.
        startActivity(new Intent(getContext(), LandingPage_Activity.class));
    }

    @Override
    public void onPremiumClick() {
        onLockedClick();
    }
}
