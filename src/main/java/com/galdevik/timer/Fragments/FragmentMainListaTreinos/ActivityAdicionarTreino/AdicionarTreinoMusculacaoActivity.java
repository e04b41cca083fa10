/*
 * Backs the screen for creating or editing a strength workout: name, notes, exercise and series
 * counters, and five timed phases (preparation, execution, rest, warmup, cooldown), each with a
 * duration and a card colour. onCreate loads the "treino" extra or a blank workout, takes counters
 * and durations from the stored quick-workout times, binds views and gives this activity to one
 * listener object per control. Phase edits return through onActivityResult as a Status, which
 * updates that phase and redraws its card. saveWorkout either shows a loaded interstitial ad or
 * validates the name and writes the workout through DatabaseHelper, inserting or updating.
 */
package com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.util.helpers.AppUtils;
import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import app.workout.listeners.MusculacaoBackClickListener;
import app.workout.listeners.MusculacaoConfirmClickListener;
import app.workout.listeners.MusculacaoCooldownClickListener;
import app.workout.listeners.MusculacaoDecrementCounterClickListener;
import app.workout.listeners.MusculacaoDecrementOtherCounterClickListener;
import app.workout.listeners.MusculacaoExecuteEditClickListener;
import app.workout.listeners.MusculacaoIncrementCounterClickListener;
import app.workout.listeners.MusculacaoIncrementOtherCounterClickListener;
import app.workout.listeners.MusculacaoNoopClickListener;
import app.workout.listeners.MusculacaoPlaceholderClickListener;
import app.workout.listeners.MusculacaoPrepareEditClickListener;
import app.workout.listeners.MusculacaoRestClickListener;
import app.workout.listeners.MusculacaoTimerFinishedListener;
import app.workout.listeners.MusculacaoWarmupClickListener;
import timer.data.TimerUtils;

import app.util.calendar.CalendarUtils;

/**
 * Its editing state is held in public fields, and every listener built in onCreate is constructed
 * with this activity; saveWorkout is static and takes the activity as an argument.
 */
public class AdicionarTreinoMusculacaoActivity extends AppCompatActivity {

    /**
     * Data
     */
    public ParametrosTreinoPersonalizado workout;

    /**
     * Fields
     */
    public MaterialEditText nameField;
    /**
     * Its text becomes the workout's observation in both save paths; onCreate fills it from
     * getObservacao.
     */
    public MaterialEditText notesField;

    /**
     * Shows exerciseCount as a plain integer string, set once in onCreate.
     */
    public TextView exercisesText;

    /**
     * The initializer is replaced in onCreate by the stored quick-workout exercise count before
     * anything reads it.
     */
    public int exerciseCount = 2;

    public TextView seriesText;

    /**
     * Copied into a newly created workout through setSeries; the edit path in saveWorkout writes
     * only name and notes, so it does not store this value.
     */
    public int seriesCount = 5;

    public TextView preparationTimeText;
    public CardView preparationCard;
    public View preparationView;
    /**
     * Milliseconds. The refresh methods read the sign: positive is a timed phase, zero means
     * inactive and negative means an undefined time. onCreate replaces this default with the
     * stored value.
     */
    public long preparationTime = 2000;
    /**
     * Colour index passed to AppUtils.setCardColor; replaced by Status.getIdCor when a type 0
     * status returns.
     */
    public int preparationColorId = 0;

    public TextView executionTimeText;
    public CardView executionCard;
    public View executionView;
    public long executionTime = 5000;
    public int executionColorId = 9;

    public TextView restTimeText;
    public CardView restCard;
    public View restView;
    public long restTime = 3000;
    public int restColorId = 5;

    public TextView warmupTimeText;
    public CardView warmupCard;
    public View warmupView;
    /**
     * Unlike preparation, execution and rest, this time and cooldownTime are copied into a workout
     * created by saveWorkout.
     */
    public long warmupTime = 5000;
    public int warmupColorId = 2;

    public TextView cooldownTimeText;
    public CardView cooldownCard;
    public View cooldownView;
    public long cooldownTime = 5000;
    public int cooldownColorId = 13;

    /**
     * Interstitial Ad
     */
    public InterstitialAdManager interstitialAd;

    /**
     * Plays the exit animation after every finish, pairing with the pull-up entry set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,
                R.anim.push_out_to_bottom);
    }

    /**
     * Renders one phase card in three cases by the sign of warmupTime. For example, 90000 shows
     * the formatted duration at size 18 and full opacity, 0 shows the inactive label at size 12
     * dimmed to half, and -1 shows the two-line undefined label at size 12 and full opacity.
     */
    public final void refreshWarmupDisplay() {
        if (warmupTime > 0) {
            warmupTimeText.setText(TimerUtils.formatDurationLong(warmupTime));
            warmupTimeText.setTextSize(18);
            warmupView.setAlpha(1f);
        } else if (warmupTime == 0) {
            warmupTimeText.setText(getString(R.string.inativo));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(0.5f);
        } else if (warmupTime < 0) {
            warmupTimeText.setText(getString(R.string.tempo) + "\n"
                    + getString(R.string.indefinido));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(1f);
        }
        // The card colour is applied in all three cases, so an inactive phase keeps its chosen
        // colour, only dimmed.
        AppUtils.setCardColor(warmupColorId, getApplicationContext()
                .getResources(), warmupCard);
    }

    /**
     * Same three-way rendering as refreshWarmupDisplay, driven by restTime; also run when a type 2
     * status returns.
     */
    public final void refreshRestDisplay() {
        if (restTime > 0) {
            restTimeText.setText(TimerUtils.formatDurationLong(restTime));
            restTimeText.setTextSize(18);
            restView.setAlpha(1f);
        } else if (restTime == 0) {
            restTimeText.setText(getString(R.string.inativo));
            restTimeText.setTextSize(12);
            restView.setAlpha(0.5f);
        } else if (restTime < 0) {
            restTimeText.setText(getString(R.string.tempo) + "\n"
                    + getString(R.string.indefinido));
            restTimeText.setTextSize(12);
            restView.setAlpha(1f);
        }
        AppUtils.setCardColor(restColorId, getApplicationContext().getResources(), restCard);
    }

    /**
     * Same rendering for cooldownTime; also run when a type 6 status returns.
     */
    public final void refreshCooldownDisplay() {
        if (cooldownTime > 0) {
            cooldownTimeText.setText(TimerUtils.formatDurationLong(cooldownTime));
            cooldownTimeText.setTextSize(18);
            cooldownView.setAlpha(1f);
        } else if (cooldownTime == 0) {
            cooldownTimeText.setText(getString(R.string.inativo));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(0.5f);
        } else if (cooldownTime < 0) {
            cooldownTimeText.setText(getString(R.string.tempo) + "\n"
                    + getString(R.string.indefinido));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(1f);
        }
        AppUtils.setCardColor(cooldownColorId, getApplicationContext()
                .getResources(), cooldownCard);
    }

    /**
     * Same rendering for executionTime; also run when a type 1 status returns.
     */
    public final void refreshExecutionDisplay() {
        if (executionTime > 0) {
            executionTimeText.setText(TimerUtils.formatDurationLong(executionTime));
            executionTimeText.setTextSize(18);
            executionView.setAlpha(1f);
        } else if (executionTime == 0) {
            executionTimeText.setText(getString(R.string.inativo));
            executionTimeText.setTextSize(12);
            executionView.setAlpha(0.5f);
        } else if (executionTime < 0) {
            executionTimeText.setText(getString(R.string.tempo) + "\n"
                    + getString(R.string.indefinido));
            executionTimeText.setTextSize(12);
            executionView.setAlpha(1f);
        }
        AppUtils.setCardColor(executionColorId, getApplicationContext()
                .getResources(), executionCard);
    }

    /**
     * Same rendering for preparationTime; also run when a type 0 status returns.
     */
    public final void refreshPreparationDisplay() {
        if (preparationTime > 0) {
            preparationTimeText.setText(TimerUtils.formatDurationLong(preparationTime));
            preparationTimeText.setTextSize(18);
            preparationView.setAlpha(1f);
        } else if (preparationTime == 0) {
            preparationTimeText.setText(getString(R.string.inativo));
            preparationTimeText.setTextSize(12);
            preparationView.setAlpha(0.5f);
        } else if (preparationTime < 0) {
            preparationTimeText.setText(getString(R.string.tempo) + "\n"
                    + getString(R.string.indefinido));
            preparationTimeText.setTextSize(12);
            preparationView.setAlpha(1f);
        }
        AppUtils.setCardColor(preparationColorId, getApplicationContext()
                .getResources(), preparationCard);
    }

    /**
     * Only request code 1 with RESULT_OK is handled; any other result leaves every phase
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Without a status extra nothing changes and no toast appears.
                if (data.getSerializableExtra("status") != null) {
                    Status status = (Status) data
                            .getSerializableExtra("status");
                    // The status type picks the phase: 5 warmup, 6 cooldown, 0 preparation, 1
                    // execution, 2 rest. Its colour and millisecond time replace that phase's
                    // fields before the card is redrawn; a type outside these five changes nothing
                    // yet still reaches the toast below.
                    if (status.getTipoStatus() == 5) {
                        warmupColorId = status.getIdCor();
                        warmupTime = status.getTempoMilli();
                        refreshWarmupDisplay();
                    } else if (status.getTipoStatus() == 6) {
                        cooldownColorId = status.getIdCor();
                        cooldownTime = status.getTempoMilli();
                        refreshCooldownDisplay();
                    } else if (status.getTipoStatus() == 0) {
                        preparationColorId = status.getIdCor();
                        preparationTime = status.getTempoMilli();
                        refreshPreparationDisplay();
                    } else if (status.getTipoStatus() == 1) {
                        executionColorId = status.getIdCor();
                        executionTime = status.getTempoMilli();
                        refreshExecutionDisplay();
                    } else if (status.getTipoStatus() == 2) {
                        restColorId = status.getIdCor();
                        restTime = status.getTempoMilli();
                        refreshRestDisplay();
                    }
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.salvo), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation slides the screen up from the bottom, mirrored by finish.
        overridePendingTransition(R.anim.pull_up_from_bottom, android.R.anim.fade_out);
        setContentView(R.layout.activity_adicionar_treino_musculacao);

        CalendarUtils.setStatusBarColor(this, R.color.cor_teste);

        /**
         * Ads
         */
        if (AdsPolicy.shouldShowAd(getApplicationContext(), 3)) {
            // Prepare the interstitial ad
            interstitialAd = new InterstitialAdManager();
            String interstitialAdUnitId = getString(R.string.intersticial_salvar);
            interstitialAd.loadAd(this, interstitialAdUnitId);
        }

        /*
         * Variaveis
         */
        if (getIntent().getSerializableExtra("treino") == null) {
            // With no "treino" extra a blank workout is built; saveWorkout takes its create path
            // when getId() is an empty string.
            workout = new ParametrosTreinoPersonalizado("", "", "", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
        } else {
            workout = (ParametrosTreinoPersonalizado) getIntent()
                    .getSerializableExtra("treino");
        }

        /*
         * FindViewById
         */
        View view_cancelar = findViewById(R.id.view_voltar);
        View view_salvar = findViewById(R.id.view_salvar_treino);
        nameField = findViewById(R.id.materialEditText);
        notesField = findViewById(R.id.materialEditText_observacoes);
        nameField.setText(workout.getNome());
        notesField.setText(workout.getObservacao());
        View configButton = findViewById(R.id.view_configuracoes);
        // The settings control is hidden on this screen.
        configButton.setVisibility(View.GONE);

        // Initialize fields with default workout times
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // These stored values overwrite the field initializers whether or not a workout was passed
        // in, so the defaults declared above never reach the display.
        TemposTreinosRapidos times = databaseHelper.getTemposTreinosRapidos();
        exerciseCount = times.getMusculacao_exercicios();
        seriesCount = times.getMusculacao_series();
        preparationTime = times.getMusculacao_preparacao();
        executionTime = times.getMusculacao_execucao();
        restTime = times.getMusculacao_descanso();
        warmupTime = times.getMusculacao_aquecimento();
        cooldownTime = times.getMusculacao_desaquecimento();

        // Bind view fields
        View viewExercises = findViewById(R.id.view_exercicios);
        View vi_series = findViewById(R.id.view_series);
        preparationTimeText = findViewById(R.id.textView_tempo_preparacao);
        preparationCard = findViewById(R.id.cardView_preparacao);
        preparationView = findViewById(R.id.view_preparacao);
        executionTimeText = findViewById(R.id.textView_tempo_execucao);
        executionCard = findViewById(R.id.cardView_execucao);
        executionView = findViewById(R.id.view_execucao);
        restTimeText = findViewById(R.id.textView_tempo_descanso);
        restCard = findViewById(R.id.cardView_descanso);
        restView = findViewById(R.id.view_descanso);
        warmupTimeText = findViewById(R.id.textView_tempo_aquecimento);
        warmupCard = findViewById(R.id.cardView_aquecimento);
        warmupView = findViewById(R.id.view_aquecimento);
        cooldownTimeText = findViewById(R.id.textView_tempo_desaquecimento);
        cooldownCard = findViewById(R.id.cardView_desaquecimento);
        cooldownView = findViewById(R.id.view_desaquecimento);

        // Back and save controls get listeners holding this activity, which can reach the public
        // fields and saveWorkout.
        view_cancelar.setOnClickListener(new MusculacaoBackClickListener(this));
        view_salvar.setOnClickListener(new MusculacaoConfirmClickListener(this));

        /*
         * Lista do treino
         */
        viewExercises.setOnClickListener(new MusculacaoPlaceholderClickListener(this));
        vi_series.setOnClickListener(new MusculacaoNoopClickListener(this));
        exercisesText = findViewById(R.id.textView_exercicios);
        // Counter labels are written once from the loaded counts.
        exercisesText.setText(Integer.toString(exerciseCount));
        View minus_exercicios = findViewById(R.id.view_exercicios_diminuir);
        minus_exercicios.setOnClickListener(new MusculacaoDecrementCounterClickListener(this));
        View plus_exercicios = findViewById(R.id.view_exercicios_aumentar);
        plus_exercicios.setOnClickListener(new MusculacaoIncrementCounterClickListener(this));
        seriesText = findViewById(R.id.textView_series);
        seriesText.setText(Integer.toString(seriesCount));
        View minus_series = findViewById(R.id.view_series_diminuir);
        minus_series.setOnClickListener(new MusculacaoDecrementOtherCounterClickListener(this));
        View plus_series = findViewById(R.id.view_series_aumentar);
        plus_series.setOnClickListener(new MusculacaoIncrementOtherCounterClickListener(this));
        // Each refresh call must follow the findViewById block above, since it dereferences that
        // phase's text, card and view fields.
        refreshPreparationDisplay();
        preparationView.setOnClickListener(new MusculacaoPrepareEditClickListener(this));
        refreshExecutionDisplay();
        executionView.setOnClickListener(new MusculacaoExecuteEditClickListener(this));
        refreshRestDisplay();
        restView.setOnClickListener(new MusculacaoRestClickListener(this));

        /*
         * Aquecimento
         */
        refreshWarmupDisplay();
        warmupView.setOnClickListener(new MusculacaoWarmupClickListener(this));

        /*
         * Desaquecimento
         */
        refreshCooldownDisplay();
        cooldownView.setOnClickListener(new MusculacaoCooldownClickListener(this));
    }

    /**
     * Called with the screen's activity when the user confirms; a name typed only as the empty
     * string blocks both paths with a toast.
     */
    public static void saveWorkout(AdicionarTreinoMusculacaoActivity activity) {
        // When a loaded ad is available it is shown with a listener holding the activity, and
        // nothing is saved in this call.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdAvailable()) {
            activity.interstitialAd.showAd(activity, new MusculacaoTimerFinishedListener(activity));
        } else {
            // An empty id means the workout has never been stored, so a new record is created.
            if (activity.workout.getId().equals("")) {
                long totalWarmupTime = activity.warmupTime;
                int warmupColorId = activity.warmupColorId;
                long totalCooldownTime = activity.cooldownTime;
                int cooldownColorId = activity.cooldownColorId;
                // An empty name stops the save with a toast and keeps the screen open.
                if (AppUtils.isTextEqual(activity.nameField, "")) {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.insira_nome_treino_salvar),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Salvar treino
                    activity.workout = new ParametrosTreinoPersonalizado("", "", "", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                    // The fresh workout gets its name, notes, fixed type 4, the chosen series
                    // count and the current warmup and cooldown values. The remaining settings are
                    // fixed numbers; the exercise count follows the blocks added later.
                    AppUtils.setNameFromText(activity.nameField, activity.workout);
                    activity.workout.setObservacao(activity.notesField
                            .getText().toString());
                    activity.workout.setTipo(4);
                    activity.workout.setCiclos(-1);
                    activity.workout.setIntervalos(-1);
                    activity.workout.setExercicios(0);
                    activity.workout.setRounds(-1);
                    activity.workout.setSeries(activity.seriesCount);
                    activity.workout.setTempoAquecimento(totalWarmupTime);
                    activity.workout.setIdCorAquecimento(warmupColorId);
                    activity.workout
                            .setTempoDesaquecimento(totalCooldownTime);
                    activity.workout.setIdCorDesaquecimento(cooldownColorId);
                    activity.workout.setTempoTotalTreino(0);

                    DatabaseHelper databaseHelper = new DatabaseHelper(activity
                            .getApplicationContext());
                    // saveTreino returns the new id, which is set on the workout before it is
                    // placed in the intent, so the next screen receives the stored id.
                    activity.workout.setId(databaseHelper.saveTreino(activity.workout));

                    // Abrir a DefaultActivity com o treino salvo
                    Intent intent = new Intent(activity.getApplicationContext(),
                            DefaultActivity.class);
                    intent.putExtra("treino", activity.workout);
                    // Opens DefaultActivity with extra "openFragment" set to 3 alongside the saved
                    // workout.
                    intent.putExtra("openFragment", 3);
                    activity.startActivity(intent);
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.salvo),
                            Toast.LENGTH_SHORT).show();
                    // This activity closes after starting DefaultActivity, so back navigation does
                    // not return to the editor.
                    activity.finish();
                }
            } else {
                // A non-empty id means an existing workout is being edited and updated in place.
                if (AppUtils.isTextEqual(activity.nameField, "")) {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.insira_nome_treino_salvar),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Only name and notes are written here; counters and phase times shown on
                    // screen are not copied into the workout on this path.
                    AppUtils.setNameFromText(activity.nameField, activity.workout);
                    activity.workout.setObservacao(activity.notesField
                            .getText().toString());
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The return value is ignored because the workout already carries its id.
                    databaseHelper.saveTreino(activity.workout);
                    Intent intent = new Intent(activity.getApplicationContext(),
                            DefaultActivity.class);
                    intent.putExtra("treino", activity.workout);
                    // Unlike the create path, the edited workout goes back to the caller as an OK
                    // result instead of opening DefaultActivity, and no toast is shown.
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

}
