/*
 * Builds the screen for creating or editing a circuit workout: it loads stored circuit defaults,
 * shows five timed phases as coloured cards with two counters, and saves the workout to the
 * database. onCreate looks up every view and fills the fields, and the refresh methods then draw
 * each phase card from its time and colour fields. Phase editors return through onActivityResult,
 * which updates one time and colour pair and redraws that card. saveWorkout either hands off to an
 * interstitial ad listener or validates the name and writes the workout, then leaves the screen by
 * one of two paths depending on whether the workout already has an id.
 */
package com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import app.workout.listeners.CircuitoBackClickListener;
import app.workout.listeners.CircuitoConfirmClickListener;
import app.workout.listeners.CircuitoConfirmListener;
import app.workout.listeners.CircuitoCooldownClickListener;
import app.workout.listeners.CircuitoDecrementCounterClickListener;
import app.workout.listeners.CircuitoDecrementOtherCounterClickListener;
import app.workout.listeners.CircuitoEmptyClickListener;
import app.workout.listeners.CircuitoExecuteClickListener;
import app.workout.listeners.CircuitoIncrementCounterClickListener;
import app.workout.listeners.CircuitoIncrementOtherCounterClickListener;
import app.workout.listeners.CircuitoNoopClickListener;
import app.workout.listeners.CircuitoPrepareClickListener;
import app.workout.listeners.CircuitoRestClickListener;
import app.workout.listeners.CircuitoWarmupClickListener;
import timer.data.TimerUtils;
import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;

/**
 * Holds all editing state in public fields so that the listener classes built with this activity,
 * and the static saveWorkout, can read and change it.
 */
public class AdicionarTreinoCircuitoActivity extends AppCompatActivity {

    /**
     * Workout name input; saveWorkout refuses to save while it holds empty text.
     */
    public MaterialEditText nameField;
    public MaterialEditText notesField;
    /**
     * Workout being edited: a fresh object with an empty id when no "treino" extra arrives,
     * otherwise the one passed in the intent.
     */
    public ParametrosTreinoPersonalizado workoutParams;

    /**
     * Base for the -1 values written into unused workout parameters (DEFAULT_VALUE - 1 evaluates
     * to -1).
     */
    public static final int DEFAULT_VALUE = (int) 0;

    /**
     * Stays null unless AdsPolicy allowed an ad in onCreate, and saveWorkout checks for null
     * before using it.
     */
    public InterstitialAdManager interstitialAd;

    /**
     * Counter values shown in exercisesText and cyclesText; onCreate replaces these initial values
     * with the stored circuit defaults.
     */
    public int circuitExercises = 2;
    public int circuitCycles = 5;

    public TextView exercisesText;
    public TextView cyclesText;

    /**
     * Phase times, each paired with a colour id for AdityUtils.setCardColor; a positive time is
     * shown formatted, zero as inactive and a negative one as undefined.
     */
    public long preparationTime = 2000;
    /**
     * Colour ids are never loaded in onCreate, so these initial values stay in effect until a
     * phase editor returns a Status.
     */
    public int preparationColor = 0;
    public long executionTime = 5000;
    public int executionColor = 9;
    public long restTime = 3000;
    public int restColor = 5;
    public long warmupTime = 5000;
    public int warmupColor = 2;
    public long cooldownTime = 5000;
    public int cooldownColor = 13;

    public TextView preparationText;
    public CardView preparationCard;
    public View preparationView;

    public TextView executionText;
    public CardView executionCard;
    public View executionView;

    public TextView restText;
    public CardView restCard;
    public View restView;

    public TextView warmupText;
    public CardView warmupCard;
    public View warmupView;

    public TextView cooldownTimeText;
    public CardView cooldownCard;
    public View cooldownView;

    /**
     * Plays the exit animation that mirrors the pull-up entry set in onCreate, so every path that
     * closes this screen slides it out the same way.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_out_to_bottom);
    }

    /**
     * Reads everything from the passed activity, so it can run from outside an instance method.
     */
    public static void saveWorkout(AdicionarTreinoCircuitoActivity activity) {
        // Set when the ad takes over the save, so the direct save below is skipped and runs at
        // most once per call.
        boolean mostrouAnuncio = false;

        if (activity.interstitialAd != null && activity.interstitialAd.isAdAvailable()) {
            // The save continues in the listener once the ad has been shown
            mostrouAnuncio = true;
            activity.interstitialAd.showAd(activity, new CircuitoConfirmListener(activity));
        }

        if(!mostrouAnuncio) {

            // An empty id marks a workout never stored; the stored id comes back from saveTreino
            // in this branch.
            if (activity.workoutParams.getId().equals("")) {

                // Only warmup and cooldown times and colours are copied into the workout here; the
                // other phase fields keep the values the workout already holds.
                final long tempoAquecimentoFinal = activity.warmupTime;
                final int idCorAquecimentoFinal = activity.warmupColor;

                final long tempoDesaquecimentoFinal = activity.cooldownTime;
                final int idCorDesaquecimentoFinal = activity.cooldownColor;

                // With an empty name a toast is shown and nothing is saved, so the activity stays
                // open for the user to fix it.
                if (AppUtils.isTextEqual(activity.nameField, "")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.setNameFromText(activity.nameField, activity.workoutParams);
                    activity.workoutParams.setObservacao(activity.notesField.getText().toString());
                    // Fixed type 2 and a single cycle are written, and the counters not used by
                    // this layout are set to -1 (DEFAULT_VALUE - 1) and exercises to 0.
                    activity.workoutParams.setTipo(2);
                    activity.workoutParams.setCiclos(1);
                    activity.workoutParams.setIntervalos(DEFAULT_VALUE - 1);
                    activity.workoutParams.setExercicios(0);
                    activity.workoutParams.setRounds(DEFAULT_VALUE - 1);
                    activity.workoutParams.setSeries(DEFAULT_VALUE - 1);

                    activity.workoutParams.setTempoAquecimento(tempoAquecimentoFinal);
                    activity.workoutParams.setIdCorAquecimento(idCorAquecimentoFinal);
                    activity.workoutParams.setTempoDesaquecimento(tempoDesaquecimentoFinal);
                    activity.workoutParams.setIdCorDesaquecimento(idCorDesaquecimentoFinal);

                    // Total time is stored as 0 here rather than computed from the phase times.
                    activity.workoutParams.setTempoTotalTreino(DEFAULT_VALUE);

                    DatabaseHelper dbHelper = new DatabaseHelper(activity.getApplicationContext());
                    // Storing the returned id on the workout means a later save of this same
                    // object takes the update branch below.
                    activity.workoutParams.setId(dbHelper.saveTreino(activity.workoutParams));

                    // A new workout is handed to DefaultActivity with "openFragment" set to 3 and
                    // started fresh, instead of being returned to a caller.
                    final Intent intent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    intent.putExtra("treino", activity.workoutParams);
                    intent.putExtra("openFragment", 3);
                    activity.startActivity(intent);
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.salvo), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {

                // Editing path: same empty-name guard as above, so a blank name never overwrites
                // the stored one.
                if (AppUtils.isTextEqual(activity.nameField, "")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.setNameFromText(activity.nameField, activity.workoutParams);
                    activity.workoutParams.setObservacao(activity.notesField.getText().toString());

                    // Only name and notes are updated here; the return value of saveTreino is not
                    // needed because the workout already has its id.
                    DatabaseHelper dbHelper = new DatabaseHelper(activity);
                    dbHelper.saveTreino(activity.workoutParams);

                    // The edited workout goes back to the caller through setResult under the same
                    // "treino" key that onCreate reads.
                    final Intent intent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    intent.putExtra("treino", activity.workoutParams);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

            }
        }
    }

    /**
     * Draws the warmup card from warmupTime: a positive time is formatted at size 18 and full
     * opacity, zero shows the inactive label at size 12 and half opacity, and a negative time
     * shows the undefined label at size 12 and full opacity.
     */
    public final void refreshWarmup(){
        if(warmupTime > 0) {
            warmupText.setText(TimerUtils.formatDurationLong(warmupTime));
            warmupText.setTextSize(18);
            warmupView.setAlpha(1);
        }else if(warmupTime == 0) {
            String label = getString(R.string.inativo);
            warmupText.setText(label);
            warmupText.setTextSize(12);
            warmupView.setAlpha(0.5f);
        } else {
            String label = getString(R.string.tempo) + "\n" + getString(R.string.indefinido);
            warmupText.setText(label);
            warmupText.setTextSize(12);
            warmupView.setAlpha(1);
        }
        // The colour is applied after every branch, so even an inactive card keeps its chosen
        // colour.
        AppUtils.setCardColor(warmupColor, getApplicationContext().getResources(), warmupCard);
    }

    /**
     * Same three cases as refreshWarmup, applied to the rest card.
     */
    public final void refreshRest(){
        if(restTime > 0) {
            restText.setText(TimerUtils.formatDurationLong(restTime));
            restText.setTextSize(18);
            restView.setAlpha(1);
        }else if(restTime == 0) {
            String label = getString(R.string.inativo);
            restText.setText(label);
            restText.setTextSize(12);
            restView.setAlpha(0.5f);
        } else {
            String label = getString(R.string.tempo) + "\n" + getString(R.string.indefinido);
            restText.setText(label);
            restText.setTextSize(12);
            restView.setAlpha(1);
        }
        AppUtils.setCardColor(restColor, getApplicationContext().getResources(), restCard);
    }

    /**
     * Same three cases as refreshWarmup, applied to the cooldown card; its text view is
     * cooldownTimeText.
     */
    public final void refreshCooldown(){
        if(cooldownTime > 0) {
            cooldownTimeText.setText(TimerUtils.formatDurationLong(cooldownTime));
            cooldownTimeText.setTextSize(18);
            cooldownView.setAlpha(1);
        }else if(cooldownTime == 0) {
            String label = getString(R.string.inativo);
            cooldownTimeText.setText(label);
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(0.5f);
        } else {
            String label = getString(R.string.tempo) + "\n" + getString(R.string.indefinido);
            cooldownTimeText.setText(label);
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(1);
        }
        AppUtils.setCardColor(cooldownColor, getApplicationContext().getResources(), cooldownCard);
    }

    /**
     * Same three cases as refreshWarmup, applied to the execution card.
     */
    public final void refreshExecution(){
        if(executionTime > 0) {
            executionText.setText(TimerUtils.formatDurationLong(executionTime));
            executionText.setTextSize(18);
            executionView.setAlpha(1);
        }else if(executionTime == 0) {
            String label = getString(R.string.inativo);
            executionText.setText(label);
            executionText.setTextSize(12);
            executionView.setAlpha(0.5f);
        } else {
            String label = getString(R.string.tempo) + "\n" + getString(R.string.indefinido);
            executionText.setText(label);
            executionText.setTextSize(12);
            executionView.setAlpha(1);
        }
        AppUtils.setCardColor(executionColor, getApplicationContext().getResources(), executionCard);
    }

    /**
     * Same three cases as refreshWarmup; with the initial 2000 the positive branch runs, and a
     * returned time of 0 would dim the card to 0.5.
     */
    public final void refreshPreparation(){
        if(preparationTime > 0) {
            preparationText.setText(TimerUtils.formatDurationLong(preparationTime));
            preparationText.setTextSize(18);
            preparationView.setAlpha(1);
        }else if(preparationTime == 0) {
            String label = getString(R.string.inativo);
            preparationText.setText(label);
            preparationText.setTextSize(12);
            preparationView.setAlpha(0.5f);
        } else {
            String label = getString(R.string.tempo) + "\n" + getString(R.string.indefinido);
            preparationText.setText(label);
            preparationText.setTextSize(12);
            preparationView.setAlpha(1);
        }
        AppUtils.setCardColor(preparationColor, getApplicationContext().getResources(), preparationCard);
    }

    /**
     * Handles phase editor results sent with request code 1: the Status type picks the phase (5
     * warmup, 6 cooldown, 0 preparation, 1 execution, 2 rest), its colour and time replace that
     * phase's fields, and only that card is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                // Results without a "status" extra are ignored and no toast is shown.
                if(data.getSerializableExtra("status") != null){
                    Status status = (Status) data.getSerializableExtra("status");
                    if(status.getTipoStatus() == 5){
                        warmupColor = status.getIdCor();
                        warmupTime = status.getTempoMilli();
                        refreshWarmup();
                    } else if(status.getTipoStatus() == 6){
                        cooldownColor = status.getIdCor();
                        cooldownTime = status.getTempoMilli();
                        refreshCooldown();
                    } else if(status.getTipoStatus() == 0){
                        preparationColor = status.getIdCor();
                        preparationTime = status.getTempoMilli();
                        refreshPreparation();
                    } else if(status.getTipoStatus() == 1){
                        executionColor = status.getIdCor();
                        executionTime = status.getTempoMilli();
                        refreshExecution();
                    }else if(status.getTipoStatus() == 2){
                        restColor = status.getIdCor();
                        restTime = status.getTempoMilli();
                        refreshRest();
                    }
                    // This toast appears for any returned Status, including a type that matches
                    // none of the branches above.
                    Toast.makeText(getApplicationContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sets up the screen in an order the later steps rely on: workoutParams must exist before the
     * name and notes are filled in, and every view field must be found before the refresh methods
     * run, since they dereference those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.pull_up_from_bottom, android.R.anim.fade_out);
        setContentView(R.layout.activity_adicionar_treino_circuito);

        CalendarUtils.setStatusBarColor(this, R.color.cor_teste);

        //Load ads
        if(AdsPolicy.shouldShowAd(getApplicationContext(), 3)){
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(this, getString(R.string.intersticial_salvar));
        }

        if(getIntent().getSerializableExtra("treino") == null){
            // A new workout starts with an empty id, which makes saveWorkout take the insert
            // branch.
            workoutParams = new ParametrosTreinoPersonalizado("", "", "",
                    DEFAULT_VALUE - 1, DEFAULT_VALUE - 1, DEFAULT_VALUE - 1, DEFAULT_VALUE - 1, DEFAULT_VALUE - 1,
                    DEFAULT_VALUE - 1, DEFAULT_VALUE - 1, DEFAULT_VALUE - 1,
                    DEFAULT_VALUE - 1, DEFAULT_VALUE - 1, DEFAULT_VALUE - 1);
        }else{
            workoutParams = ((ParametrosTreinoPersonalizado)getIntent().getSerializableExtra("treino"));
        }

        findViewById(R.id.view_voltar).setOnClickListener(new CircuitoBackClickListener(this));
        findViewById(R.id.view_salvar_treino).setOnClickListener(new CircuitoConfirmClickListener(this));

        nameField = findViewById(R.id.materialEditText);
        notesField = findViewById(R.id.materialEditText_observacoes);

        nameField.setText(workoutParams.getNome());
        notesField.setText(workoutParams.getObservacao());

        // The settings row is hidden on this screen.
        findViewById(R.id.view_configuracoes).setVisibility(View.GONE);

        // Stored circuit defaults overwrite the counters and all five phase times, also when an
        // existing workout was passed in, while the colour fields keep their initial values.
        DatabaseHelper db = new DatabaseHelper(AdicionarTreinoCircuitoActivity.this);
        TemposTreinosRapidos treinosRapidos = db.getTemposTreinosRapidos();

        circuitExercises = treinosRapidos.getCircuito_exercicios();
        circuitCycles = treinosRapidos.getCircuito_ciclos();
        preparationTime = treinosRapidos.getCircuito_preparacao();
        executionTime = treinosRapidos.getCircuito_execucao();
        restTime = treinosRapidos.getCircuito_descanso();
        warmupTime = treinosRapidos.getCircuito_aquecimento();
        cooldownTime = treinosRapidos.getCircuito_desaquecimento();

        View exercicios = findViewById(R.id.view_exercicios);
        View ciclos = findViewById(R.id.view_ciclos);

        preparationText = findViewById(R.id.textView_tempo_preparacao);
        preparationCard = findViewById(R.id.cardView_preparacao);
        preparationView = findViewById(R.id.view_preparacao);

        executionText = findViewById(R.id.textView_tempo_execucao);
        executionCard = findViewById(R.id.cardView_execucao);
        executionView = findViewById(R.id.view_execucao);

        restText = findViewById(R.id.textView_tempo_descanso);
        restCard = findViewById(R.id.cardView_descanso);
        restView = findViewById(R.id.view_descanso);

        warmupText = findViewById(R.id.textView_tempo_aquecimento);
        warmupCard = findViewById(R.id.cardView_aquecimento);
        warmupView = findViewById(R.id.view_aquecimento);

        cooldownTimeText = findViewById(R.id.textView_tempo_desaquecimento);
        cooldownCard = findViewById(R.id.cardView_desaquecimento);
        cooldownView = findViewById(R.id.view_desaquecimento);

        exercicios.setOnClickListener(new CircuitoNoopClickListener(this));
        ciclos.setOnClickListener(new CircuitoEmptyClickListener(this));

        exercisesText = findViewById(R.id.textView_exercicios);
        // Counter text is set from the loaded values before the plus and minus listeners are
        // attached.
        exercisesText.setText(Integer.toString(circuitExercises));
        findViewById(R.id.view_exercicios_diminuir).setOnClickListener(new CircuitoDecrementCounterClickListener(this));
        findViewById(R.id.view_exercicios_aumentar).setOnClickListener(new CircuitoIncrementCounterClickListener(this));

        cyclesText = findViewById(R.id.textView_ciclos);
        cyclesText.setText(Integer.toString(circuitCycles));
        findViewById(R.id.view_ciclos_diminuir).setOnClickListener(new CircuitoDecrementOtherCounterClickListener(this));
        findViewById(R.id.view_ciclos_aumentar).setOnClickListener(new CircuitoIncrementOtherCounterClickListener(this));

        // Each card is drawn once from the loaded values, then its editor listener is attached;
        // later changes arrive through onActivityResult.
        refreshPreparation();
        preparationView.setOnClickListener(new CircuitoPrepareClickListener(this));

        refreshExecution();
        executionView.setOnClickListener(new CircuitoExecuteClickListener(this));

        refreshRest();
        restView.setOnClickListener(new CircuitoRestClickListener(this));

        refreshWarmup();
        warmupView.setOnClickListener(new CircuitoWarmupClickListener(this));

        refreshCooldown();
        cooldownView.setOnClickListener(new CircuitoCooldownClickListener(this));
    }
}
