/*
 * Shows a scrollable settings list on a watch for one workout, chosen by the "idStatus" intent
 * extra. onCreate inflates the layout, builds the adapter over `items`, and wires the scroll and
 * bottom-button listeners. Each onResume rebuilds `items` and then refreshes the adapter. The four
 * built-in workouts are read from the "Configuração do Treino" preferences, and any other id is
 * looked up among the custom workouts from DatabaseHelper. Both callbacks first check whether
 * RealTimeWorkoutService is running and, if so, open TimerActivity.
 */
package com.galdevik.timer.activityWorkoutSettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import base.ui.app.BaseActivity;

import com.galdevik.timer.R;
import com.galdevik.timer.activityTimer.TimerActivity;
import com.galdevik.timer.activityTimer.backgroundService.RealTimeWorkoutService;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;

import app.timer.core.DatabaseHelper;
import app.timer.core.settings.BottomButtonClickListener;
import app.timer.core.settings.RecyclerScrollListener;
import app.timer.core.settings.SettingsItemListener;
import app.timer.core.settings.TotalTimeItem;
import app.timer.core.settings.WorkoutHeaderItem;
import app.timer.core.settings.WorkoutSettingAdapter;
import app.timer.core.settings.WorkoutSettingItem;
import app.timer.core.util.ServiceUtils;
import app.timer.core.layout.WearableLayoutCallback;

import java.util.ArrayList;


/**
 * The listeners get `this` and can reach its public fields (items, adapter, recyclerView,
 * layoutManager). `items` is passed to the adapter once, in onCreate, and is never reassigned
 * here: onResume only clears and refills it and then calls notifyDataSetChanged.
 */
public class WorkoutSettingActivity extends BaseActivity {

    // region [Fields]
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Set to the full custom-workout list from DatabaseHelper each time onResume takes the
     * custom-id branch; the built-in branches leave it as it was.
     */
    public ArrayList<ParametrosTreinoPersonalizado> items2 = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Either one of the built-in names "Hiit", "Musculação", "Circuitos" or "Round", or an id
     * compared with ParametrosTreinoPersonalizado.getId(). onResume calls equals on it, so the
     * intent must supply this extra.
     */
    public String statusId;
    public WorkoutSettingAdapter adapter;
    public WearableRecyclerView recyclerView;
    public WearableLinearLayoutManager layoutManager;
    public View alertView;
    // endregion

    // region [Override]
    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        // Must run before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_workout_setting);

        statusId = getIntent().getStringExtra("idStatus");
        alertView = findViewById(R.id.alertWorkoutSettings);
        // startActivity does not finish this activity, so the rest of onCreate still runs and this
        // screen stays under the timer.
        openTimerIfServiceRunning();

        // RecyclerView
        adapter = new WorkoutSettingAdapter(getApplicationContext(), items);
        // Set after construction. It holds a reference to this activity so item events can act on
        // its fields.
        adapter.listener = new SettingsItemListener(this);

        recyclerView = findViewById(R.id.wearableRecyclerView);

        this.layoutManager = new WearableLinearLayoutManager(this, new WearableLayoutCallback(getApplicationContext(), true));
        // The custom callback passed to the layout manager controls how each child is laid out as
        // the list scrolls on the watch.
        recyclerView.setLayoutManager(this.layoutManager);

        // Adds padding so the first and last rows can scroll to the vertical centre of a round
        // screen instead of stopping at the edge.
        recyclerView.setEdgeItemsCenteringEnabled(true);
        recyclerView.setAdapter(adapter);

        // Button
        final View button = findViewById(R.id.view_bottom_button);

        // The same button view goes to both the scroll listener and the click listener, so both
        // work on a single instance.
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, button));
        button.setOnClickListener(new BottomButtonClickListener(this, button));
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs again on every return to the screen, because a workout service may have started
        // while this activity was paused. On first launch this check also follows the one in
        // onCreate.
        openTimerIfServiceRunning();

        // Each branch clears `items` and then adds a header, one row per stored setting, and a
        // computed total. Every value comes from getLong with default -1, so a missing key shows
        // as -1 and also feeds that -1 into the total.
        if (statusId.equals("Hiit")){
            Context context = getApplicationContext();
            // Clearing first keeps repeated resumes from adding the rows again.
            items.clear();
                items.add(new WorkoutHeaderItem("Hiit", "Hiit", R.color.material_amber_500));
                // The first argument is the same string as the preference key read on this line.
                // Keep them identical if a key is renamed.
                items.add(new WorkoutSettingItem("INTERVALOS_HIIT", "Intervalos", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("INTERVALOS_HIIT", -1), getDrawable(R.drawable.time_left), R.color.material_amber_500));
                items.add(new WorkoutSettingItem("STATUS_ALTA_INTENSIDADE_HIIT", "Alta Intensidade", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_ALTA_INTENSIDADE_HIIT", -1), getDrawable(R.drawable.ic_status_alta_intensidade), R.color.material_amber_500));
                items.add(new WorkoutSettingItem("STATUS_BAIXA_INTENSIDADE_HIIT", "Baixa Intensidade", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_BAIXA_INTENSIDADE_HIIT", -1), getDrawable(R.drawable.ic_status_baixa_intensidade), R.color.material_amber_500));
                items.add(new WorkoutSettingItem("STATUS_AQUECIMENTO_HIIT", "Aquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_HIIT", -1), getDrawable(R.drawable.ic_status_aquecimento), R.color.material_amber_500));
                items.add(new WorkoutSettingItem("STATUS_DESAQUECIMENTO_HIIT", "Desaquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_HIIT", -1), getDrawable(R.drawable.ic_status_desaquecimento), R.color.material_amber_500));
                // The total is intervals × low + intervals × high + warm-up + cool-down. For
                // example, with 8 intervals, 20 high, 10 low, 60 warm-up and 60 cool-down, it is
                // 80 + 160 + 60 + 60 = 360. If no key is stored, each is -1, giving 1 + 1 − 1 − 1
                // = 0.
                items.add(new TotalTimeItem("TEMPO_TOTAL_HIIT", "Tempo Total", (((context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("INTERVALOS_HIIT", -1)*(context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_BAIXA_INTENSIDADE_HIIT", -1)))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("INTERVALOS_HIIT", -1)*(context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_ALTA_INTENSIDADE_HIIT", -1)))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_HIIT", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_HIIT", -1)))), R.color.material_amber_500));
        }

        else if (statusId.equals("Muscula\u00e7\u00e3o")){
            Context context = getApplicationContext();
            items.clear();
            items.add(new WorkoutHeaderItem("Musculação", "Musculação", R.color.material_red_500));
            items.add(new WorkoutSettingItem("EXERCICIOS_MUSCULAÇÃO", "Exercícios", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("EXERCICIOS_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_treino_musculacao), R.color.material_red_500));
            items.add(new WorkoutSettingItem("SÉRIES_MUSCULAÇÃO", "Séries", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("SÉRIES_MUSCULAÇÃO", -1), getDrawable(R.drawable.list), R.color.material_red_500));
            items.add(new WorkoutSettingItem("STATUS_PREPARAÇÃO_MUSCULAÇÃO", "Preparação", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PREPARAÇÃO_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_status_preparacao), R.color.material_red_500));
            items.add(new WorkoutSettingItem("STATUS_EXECUÇÃO_MUSCULAÇÃO", "Execução", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_EXECUÇÃO_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_status_execucao), R.color.material_red_500));
            items.add(new WorkoutSettingItem("STATUS_DESCANSO_MUSCULAÇÃO", "Descanso", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESCANSO_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_status_descanso), R.color.material_red_500));
            items.add(new WorkoutSettingItem("STATUS_AQUECIMENTO_MUSCULAÇÃO", "Aquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_status_aquecimento), R.color.material_red_500));
            items.add(new WorkoutSettingItem("STATUS_DESAQUECIMENTO_MUSCULAÇÃO", "Desaquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_MUSCULAÇÃO", -1), getDrawable(R.drawable.ic_status_desaquecimento), R.color.material_red_500));
            // The total is (preparation + execution + rest) × series × exercises + warm-up +
            // cool-down. For example, with 10 + 40 + 30 = 80 per set, 3 series and 5 exercises, it
            // is 80 × 15 = 1200, and adding 60 + 60 gives 1320.
            items.add(new TotalTimeItem("TEMPO_TOTAL_MUSCULAÇÃO", "Tempo Total", (((context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PREPARAÇÃO_MUSCULAÇÃO", -1)+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_EXECUÇÃO_MUSCULAÇÃO", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESCANSO_MUSCULAÇÃO", -1)))*(context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("SÉRIES_MUSCULAÇÃO", -1)*(context.getSharedPreferences("Configuração do Treino",context.MODE_PRIVATE).getLong("EXERCICIOS_MUSCULAÇÃO",-1)))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_MUSCULAÇÃO", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_MUSCULAÇÃO", -1)))), R.color.material_red_500));
        }

        else if (statusId.equals("Circuitos")){
            Context context = getApplicationContext();
            items.clear();
            items.add(new WorkoutHeaderItem("Circuitos", "Circuito", R.color.material_blue_500));
            items.add(new WorkoutSettingItem("EXERCICIOS_CIRCUITOS", "Exercícios", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("EXERCICIOS_CIRCUITOS", -1), getDrawable(R.drawable.ic_treino_musculacao), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("CICLOS_CIRCUITOS", "Ciclos", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("CICLOS_CIRCUITOS", -1), getDrawable(R.drawable.roundabout_1), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("STATUS_PREPARAÇÃO_CIRCUITOS", "Preparação", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PREPARAÇÃO_CIRCUITOS", -1), getDrawable(R.drawable.ic_status_preparacao), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("STATUS_EXECUÇÃO_CIRCUITOS", "Execução", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_EXECUÇÃO_CIRCUITOS", -1), getDrawable(R.drawable.ic_status_execucao), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("STATUS_DESCANSO_CIRCUITOS", "Descanso", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESCANSO_CIRCUITOS", -1), getDrawable(R.drawable.ic_status_descanso), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("STATUS_AQUECIMENTO_CIRCUITOS", "Aquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_CIRCUITOS", -1), getDrawable(R.drawable.ic_status_aquecimento), R.color.material_blue_500));
            items.add(new WorkoutSettingItem("STATUS_DESAQUECIMENTO_CIRCUITOS", "Desaquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_CIRCUITOS", -1), getDrawable(R.drawable.ic_status_desaquecimento), R.color.material_blue_500));
            // The same shape as the strength-training total, with cycles in place of series. For
            // example, (5 + 30 + 15) × 6 exercises × 3 cycles = 900, and adding 60 warm-up and 60
            // cool-down gives 1020.
            items.add(new TotalTimeItem("TEMPO_TOTAL_CIRCUITOS", "Tempo Total", ((((context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PREPARAÇÃO_CIRCUITOS", -1)+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_EXECUÇÃO_CIRCUITOS", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESCANSO_CIRCUITOS", -1))) * ((context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("EXERCICIOS_CIRCUITOS", -1))* (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("CICLOS_CIRCUITOS", -1))))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_CIRCUITOS", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_CIRCUITOS", -1)))), R.color.material_blue_500));
        }

        else if (statusId.equals("Round")){
            Context context = getApplicationContext();
            items.clear();
            items.add(new WorkoutHeaderItem("Round", "Round", R.color.material_green_500));
            // The count of rounds, used as the multiplier in the total below.
            items.add(new WorkoutSettingItem("ROUNDS", "Rounds", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("ROUNDS", -1), getDrawable(R.drawable.ic_rounds), R.color.material_green_500));
            // This row reuses the label "Rounds" but reads STATUS_ROUNDS, the per-round duration
            // that is added to STATUS_PARADA in the total.
            items.add(new WorkoutSettingItem("STATUS_ROUNDS", "Rounds", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_ROUNDS", -1), getDrawable(R.drawable.ic_status_execucao_round), R.color.material_green_500));
            items.add(new WorkoutSettingItem("STATUS_PARADA", "Parada", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PARADA", -1), getDrawable(R.drawable.ic_status_parada), R.color.material_green_500));
            items.add(new WorkoutSettingItem("STATUS_AQUECIMENTO_ROUNDS", "Aquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_ROUNDS", -1), getDrawable(R.drawable.ic_status_aquecimento), R.color.material_green_500));
            items.add(new WorkoutSettingItem("STATUS_DESAQUECIMENTO_ROUNDS", "Desaquecimento", context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_ROUNDS", -1), getDrawable(R.drawable.ic_status_desaquecimento), R.color.material_green_500));
            // The total is (stop + round) × rounds + warm-up + cool-down. For example, (60 + 180)
            // × 5 = 1200, and adding 60 + 60 gives 1320.
            items.add(new TotalTimeItem("TEMPO_TOTAL_ROUNDS", "Tempo Total", (((context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_PARADA", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_ROUNDS", -1)))*(context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("ROUNDS", -1)))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_AQUECIMENTO_ROUNDS", -1))+ (context.getSharedPreferences("Configuração do Treino", context.MODE_PRIVATE).getLong("STATUS_DESAQUECIMENTO_ROUNDS", -1)), R.color.material_green_500));
        }

        else {
            Context context = getApplicationContext();
            // The custom workouts are read again from the database on every resume, so changes
            // made elsewhere show up when the user returns.
            items2 = new DatabaseHelper(context).getCustomWorkouts();
            for (ParametrosTreinoPersonalizado elemento : items2) {
                // The list is cleared only inside a matched type below. If no workout has this id,
                // or its tipo is not 1 to 4, `items` keeps its previous rows, and on first resume
                // it stays empty.
                if (statusId.equals(elemento.getId())) {
                    // The tipo codes map as follows: 1 HIIT, 2 circuits, 3 rounds, 4 strength
                    // training. The same colours and preference-style keys are used as in the
                    // built-in branches above.
                    if (elemento.getTipo() == 1) {
                        items.clear();
                        // The first argument is the workout type, as in the built-in header, and
                        // the second is the user's own workout name.
                        items.add(new WorkoutHeaderItem("Hiit", elemento.getNome(), R.color.material_amber_500));
                        items.add(new WorkoutSettingItem("INTERVALOS_HIIT", "Intervalos", elemento.getIntervalos(), getDrawable(R.drawable.time_left), R.color.material_amber_500));
                        // Custom workouts show only their count rows, and the total comes from the
                        // stored getTempoTotalTreino() instead of being computed here.
                        items.add(new TotalTimeItem("TEMPO_TOTAL_HIIT", "Tempo Total", elemento.getTempoTotalTreino(), R.color.material_amber_500));
                    }
                    else if (elemento.getTipo() == 2) {
                        items.clear();
                        items.add(new WorkoutHeaderItem("Circuitos", elemento.getNome(), R.color.material_blue_500));
                        items.add(new WorkoutSettingItem("EXERCICIOS_CIRCUITOS", "Exercícios", elemento.getExercicios(), getDrawable(R.drawable.ic_treino_musculacao), R.color.material_blue_500));
                        items.add(new WorkoutSettingItem("CICLOS_CIRCUITOS", "Ciclos", elemento.getCiclos(), getDrawable(R.drawable.roundabout_1), R.color.material_blue_500));
                        // The circuits case shows exercises and cycles. The total is again taken
                        // from the stored workout.
                        items.add(new TotalTimeItem("TEMPO_TOTAL_CIRCUITOS", "Tempo Total", elemento.getTempoTotalTreino(), R.color.material_blue_500));
                    }
                    else if (elemento.getTipo() == 3) {
                        items.clear();
                        items.add(new WorkoutHeaderItem("Round", elemento.getNome(), R.color.material_green_500));
                        items.add(new WorkoutSettingItem("ROUNDS", "Rounds", elemento.getRounds(), getDrawable(R.drawable.ic_rounds), R.color.material_green_500));
                        // The rounds case shows only the round count; no per-round or pause
                        // duration row is added for custom workouts.
                        items.add(new TotalTimeItem("TEMPO_TOTAL_ROUNDS", "Tempo Total", elemento.getTempoTotalTreino(), R.color.material_green_500));
                    }
                    else if (elemento.getTipo() == 4) {
                        items.clear();
                        items.add(new WorkoutHeaderItem("Musculação", elemento.getNome(), R.color.material_red_500));
                        items.add(new WorkoutSettingItem("EXERCICIOS_MUSCULAÇÃO", "Exercícios", elemento.getExercicios(), getDrawable(R.drawable.ic_treino_musculacao), R.color.material_red_500));
                        items.add(new WorkoutSettingItem("SÉRIES_MUSCULAÇÃO", "Séries", elemento.getSeries(), getDrawable(R.drawable.list), R.color.material_red_500));
                        // The strength-training case shows exercises and series before the stored
                        // total.
                        items.add(new TotalTimeItem("TEMPO_TOTAL_MUSCULAÇÃO", "Tempo Total", elemento.getTempoTotalTreino(), R.color.material_red_500));
                    }
                }
            }
        }
        // Runs after every branch, including the unmatched custom case, so the whole list is
        // rebound from `items`.
        adapter.notifyDataSetChanged();
    }
    // endregion

    // region [Methods]

    public final void openTimerIfServiceRunning() {
        // The timer is opened only when ServiceUtils reports RealTimeWorkoutService as running;
        // otherwise this method does nothing.
        if (ServiceUtils.isServiceRunning(getApplicationContext(), RealTimeWorkoutService.class)) {
            // A plain intent with no flags, so TimerActivity is pushed on top of this activity in
            // the back stack.
            startActivity(new Intent(this, TimerActivity.class));
        }
    }
    // endregion
}
