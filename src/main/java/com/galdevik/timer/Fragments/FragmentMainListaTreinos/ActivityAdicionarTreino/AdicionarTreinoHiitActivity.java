/*
 * Screen for creating or editing an interval workout with four timed phases (high intensity, low
 * intensity, warm-up, cool-down) and a repetition count. onCreate loads phase times from the
 * database, binds the views, renders each phase card and hands `this` to listener objects. Those
 * listeners read and change the public fields directly. Phase edits come back through
 * onActivityResult, which updates the matching fields and redraws one card. saveWorkout either
 * shows a loaded interstitial ad or stores the workout: it inserts a new record and opens
 * DefaultActivity, or it updates an existing one and returns it to the caller.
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

import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;
import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import app.workout.listeners.HiitActionClickListener;
import app.workout.listeners.HiitBackClickListener;
import app.workout.listeners.HiitConfirmListener;
import app.workout.listeners.HiitCooldownClickListener;
import app.workout.listeners.HiitDecrementClickListener;
import app.workout.listeners.HiitHighIntensityEditClickListener;
import app.workout.listeners.HiitIncrementClickListener;
import app.workout.listeners.HiitLowIntensityEditClickListener;
import app.workout.listeners.HiitNoopClickListener;
import app.workout.listeners.HiitWarmupEditClickListener;
import timer.data.TimerUtils;

/**
 * The fields are public because the listener classes built in onCreate receive this activity and
 * work on its state directly. Each phase keeps a millisecond time, a colour id and three views,
 * which its update*View method renders together.
 */
public class AdicionarTreinoHiitActivity extends AppCompatActivity {


    public ParametrosTreinoPersonalizado workout;
    public InterstitialAdManager interstitialAd;
    public MaterialEditText nameInput, notesInput;

    public TextView repetitionsText;
    /**
     * Defaults such as 8 repetitions and the millisecond values below are overwritten in onCreate
     * by the times loaded from DatabaseHelper. The colour ids are not reloaded there, so they keep
     * these values until onActivityResult replaces them.
     */
    public int repetitions = 8;

    public TextView highIntensityTimeText;
    public CardView highIntensityCard;
    public long highIntensityMillis = 2000;
    public View highIntensityView;
    public int highIntensityColor = 9;

    public TextView lowIntensityTimeText;
    public CardView lowIntensityCard;
    public long lowIntensityMillis = 5000;
    public View lowIntensityView;
    public int lowIntensityColor = 0;

    public TextView warmupTimeText;
    public CardView warmupCard;
    public long warmupMillis = 5000;
    public View warmupView;
    public int warmupColor = 2;

    public TextView cooldownTimeText;
    public CardView cooldownCard;
    public long cooldownMillis = 5000;
    public View cooldownView;
    public int cooldownColor = 13;

    /**
     * Static and given the activity explicitly so listener objects can trigger the save. If an
     * interstitial is loaded, only the ad is shown, with a HiitConfirmListener as its callback,
     * and nothing is saved in this call. Otherwise the workout is saved, provided the name field
     * is not empty.
     */
    public static void saveWorkout(AdicionarTreinoHiitActivity activity) {
        boolean adAvailable = false;
        if (activity.interstitialAd != null && activity.interstitialAd.isAdAvailable()) {
            adAvailable = true;
            activity.interstitialAd.showAd(activity, new HiitConfirmListener(activity));
        }

        if (!adAvailable) {
            //criar um novo
            if (activity.workout.getId().equals("")) {

                // Warm-up and cool-down values are copied into locals before activity.workout is
                // replaced by a fresh object a few lines below.
                final long warmupMillis = activity.warmupMillis;
                final int warmUpColor = activity.warmupColor;
                final long cooldownMillis = activity.cooldownMillis;
                final int cooldownColor = activity.cooldownColor;

                // An empty name only shows a toast. The activity stays open so the user can fix
                // the name.
                if (AppUtils.isTextEqual(activity.nameInput, "")) {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // A new object is built with placeholder values, so nothing from a workout
                    // passed in through the intent carries over. The fields are then filled one by
                    // one.
                    activity.workout = new ParametrosTreinoPersonalizado(
                            "", "", "", -1, -1,
                            -1, -1, -1, -1, -1,
                            -1, -1, -1, -1
                    );

                    AppUtils.setNameFromText(activity.nameInput, activity.workout);
                    activity.workout.setObservacao(activity.notesInput.getText().toString());

                    // Type 1 with 0 intervals and -1 for cycles, exercises, rounds and series is
                    // the fixed shape written for this screen. The total time is stored as 0.
                    activity.workout.setTipo(1);
                    activity.workout.setCiclos(-1);
                    activity.workout.setIntervalos(0);
                    activity.workout.setExercicios(-1);
                    activity.workout.setRounds(-1);
                    activity.workout.setSeries(-1);

                    activity.workout.setTempoAquecimento(warmupMillis);
                    activity.workout.setIdCorAquecimento(warmUpColor);
                    activity.workout.setTempoDesaquecimento(cooldownMillis);
                    activity.workout.setIdCorDesaquecimento(cooldownColor);

                    activity.workout.setTempoTotalTreino(0);

                    DatabaseHelper database = new DatabaseHelper(activity.getApplicationContext());
                    // saveTreino's return value becomes the workout id. The intent sent next
                    // therefore carries the stored id, not the empty one.
                    activity.workout.setId(database.saveTreino(activity.workout));

                    // On creation, DefaultActivity is started with the workout and openFragment 3,
                    // and this screen then finishes. The caller does not receive a result here.
                    Intent returnIntent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    returnIntent.putExtra("treino", activity.workout);
                    returnIntent.putExtra("openFragment", 3);
                    activity.startActivity(returnIntent);

                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.salvo),
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                if (AppUtils.isTextEqual(activity.nameInput, "")) {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The update path edits the existing object in place, changing only the name
                    // and notes, and ignores saveTreino's return value.
                    ParametrosTreinoPersonalizado workout = activity.workout;
                    AppUtils.setNameFromText(activity.nameInput, workout);
                    activity.workout.setObservacao(activity.notesInput.getText().toString());
                    DatabaseHelper database = new DatabaseHelper(activity);
                    database.saveTreino(activity.workout);

                    Intent returnIntent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    returnIntent.putExtra("treino", activity.workout);
                    // Here the caller receives the workout through setResult(RESULT_OK) instead of
                    // a new activity being started.
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Every finish, including both exits in saveWorkout, plays the push-out-to-bottom animation.
     * This mirrors the pull-up-from-bottom entry set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_out_to_bottom);
    }

    /**
     * Three display states depend on the sign of the time. A positive time is formatted by
     * TimerUtils at size 18 with full opacity. Zero shows the inactive label at size 12 with half
     * opacity. A negative time shows the two-line undefined label at size 12 with full opacity.
     * The card colour is applied in all three cases.
     */
    public final void updateHighIntensityView() {
        if (highIntensityMillis > 0) {
            highIntensityTimeText.setText(TimerUtils.formatDurationLong(highIntensityMillis));
            highIntensityTimeText.setTextSize(18);
            highIntensityView.setAlpha(1f);
        } else if (highIntensityMillis == 0) {
            highIntensityTimeText.setText(getString(R.string.inativo));
            highIntensityTimeText.setTextSize(12);
            highIntensityView.setAlpha(.5f);
        } else {
            highIntensityTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            highIntensityTimeText.setTextSize(12);
            highIntensityView.setAlpha(1f);
        }
        AppUtils.setCardColor(highIntensityColor, getApplicationContext().getResources(), highIntensityCard);
    }

    /**
     * Same three-way rendering as the high-intensity card, applied to the warm-up fields. For
     * example, the default 5000 ms is positive, so it appears formatted at size 18.
     */
    public final void updateWarmupView() {
        if (warmupMillis > 0) {
            warmupTimeText.setText(TimerUtils.formatDurationLong(warmupMillis));
            warmupTimeText.setTextSize(18);
            warmupView.setAlpha(1f);
        } else if (warmupMillis == 0) {
            warmupTimeText.setText(getString(R.string.inativo));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(.5f);
        } else {
            warmupTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(1f);
        }
        AppUtils.setCardColor(warmupColor, getApplicationContext().getResources(), warmupCard);
    }

    /**
     * Same rendering for the low-intensity phase. A value of 0 from the database dims this card to
     * alpha 0.5.
     */
    public final void updateLowIntensityView() {
        if (lowIntensityMillis > 0) {
            lowIntensityTimeText.setText(TimerUtils.formatDurationLong(lowIntensityMillis));
            lowIntensityTimeText.setTextSize(18);
            lowIntensityView.setAlpha(1f);
        } else if (lowIntensityMillis == 0) {
            lowIntensityTimeText.setText(getString(R.string.inativo));
            lowIntensityTimeText.setTextSize(12);
            lowIntensityView.setAlpha(.5f);
        } else {
            lowIntensityTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            lowIntensityTimeText.setTextSize(12);
            lowIntensityView.setAlpha(1f);
        }
        AppUtils.setCardColor(lowIntensityColor, getApplicationContext().getResources(), lowIntensityCard);
    }

    /**
     * Same rendering for the cool-down phase. It is called once from onCreate and again whenever
     * onActivityResult returns a type 6 status.
     */
    public final void updateCooldownView() {
        if (cooldownMillis > 0) {
            cooldownTimeText.setText(TimerUtils.formatDurationLong(cooldownMillis));
            cooldownTimeText.setTextSize(18);
            cooldownView.setAlpha(1f);
        } else if (cooldownMillis == 0) {
            cooldownTimeText.setText(getString(R.string.inativo));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(.5f);
        } else {
            cooldownTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(1f);
        }
        AppUtils.setCardColor(cooldownColor, getApplicationContext().getResources(), cooldownCard);
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The returned Status type picks the phase: 5
     * warm-up, 6 cool-down, 7 high intensity, 8 low intensity. Any other type changes nothing but
     * still shows the saved toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Without a "status" extra the result is ignored, with no field change and no toast.
            if (data.getSerializableExtra("status") != null) {
                Status status = (Status) data.getSerializableExtra("status");
                // Colour and time are both taken from the Status before redrawing, so the card
                // shows the new pair together.
                if (status.getTipoStatus() == 5) {
                    warmupColor = status.getIdCor();
                    warmupMillis = status.getTempoMilli();
                    updateWarmupView();
                } else if (status.getTipoStatus() == 6) {
                    cooldownColor = status.getIdCor();
                    cooldownMillis = status.getTempoMilli();
                    updateCooldownView();
                } else if (status.getTipoStatus() == 7) {
                    highIntensityColor = status.getIdCor();
                    highIntensityMillis = status.getTempoMilli();
                    updateHighIntensityView();
                } else if (status.getTipoStatus() == 8) {
                    lowIntensityColor = status.getIdCor();
                    lowIntensityMillis = status.getTempoMilli();
                    updateLowIntensityView();
                }
                Toast.makeText(getApplicationContext(),
                        getString(R.string.salvo),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry animation is set right after super.onCreate, so the screen slides up from the
        // bottom when it opens.
        overridePendingTransition(R.anim.pull_up_from_bottom, android.R.anim.fade_out);
        setContentView(R.layout.activity_adicionar_treino_hiit);

        CalendarUtils.setStatusBarColor(this, R.color.dark_grey);

        // The interstitial is created and loaded only when AdsPolicy allows it for value 3.
        // Otherwise the field stays null, and saveWorkout's null check then goes straight to
        // saving.
        if (AdsPolicy.shouldShowAd(getApplicationContext(), 3)) {
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(this, getString(R.string.intersticial_salvar));
        }

        // Without a "treino" extra a blank workout is used, and its id decides that saveWorkout
        // creates a new record. With the extra, the received object is edited.
        if (getIntent().getSerializableExtra("treino") == null) {
            workout = new ParametrosTreinoPersonalizado("", "", "", -1, -1,
                    -1, -1, -1, -1, -1,
                    -1, -1, -1, -1);
        } else {
            workout = (ParametrosTreinoPersonalizado) getIntent().getSerializableExtra("treino");
        }

        findViewById(R.id.view_voltar).setOnClickListener(new HiitBackClickListener(this));
        findViewById(R.id.view_salvar_treino).setOnClickListener(new HiitActionClickListener(this));

        nameInput = findViewById(R.id.materialEditText);
        notesInput = findViewById(R.id.materialEditText_observacoes);

        // The name and notes fields are prefilled from the workout, so saveWorkout writes back
        // whatever the user changed.
        nameInput.setText(workout.getNome());
        notesInput.setText(workout.getObservacao());

        //configuracoes
        findViewById(R.id.view_configuracoes).setVisibility(View.GONE);

        //grid
        TemposTreinosRapidos times = new DatabaseHelper(this).getTemposTreinosRapidos();

        // Repetitions and the four phase times come from the stored quick-workout settings and
        // replace the field defaults before anything is rendered.
        repetitions = times.getHiit_intervalos();

        highIntensityMillis = times.getHiit_altaIntensidade();
        lowIntensityMillis = times.getHiit_baixaIntensidade();

        warmupMillis = times.getHiit_aquecimento();
        cooldownMillis = times.getHiit_desaquecimento();

        // All phase views must be looked up before the update*View calls below, since those
        // methods use these fields.
        View repeticoes = findViewById(R.id.view_repeticoes);
        highIntensityTimeText = findViewById(R.id.textView_tempo_alta_intensidade);
        highIntensityCard = findViewById(R.id.cardView_alta_intensidade);
        highIntensityView = findViewById(R.id.view_alta_intensidade);

        lowIntensityTimeText = findViewById(R.id.textView_tempo_baixa_intensidade);
        lowIntensityCard = findViewById(R.id.cardView_baixa_intensidade);
        lowIntensityView = findViewById(R.id.view_baixa_intensidade);

        warmupTimeText = findViewById(R.id.textView_tempo_aquecimento);
        warmupCard = findViewById(R.id.cardView_aquecimento);
        warmupView = findViewById(R.id.view_aquecimento);

        cooldownTimeText = findViewById(R.id.textView_tempo_desaquecimento);
        cooldownCard = findViewById(R.id.cardView_desaquecimento);
        cooldownView = findViewById(R.id.view_desaquecimento);

        //repeticoes
        repeticoes.setOnClickListener(new HiitNoopClickListener(this));
        // The counter text is set once from the loaded value. Later changes come from the
        // decrement and increment listeners, which work on this activity.
        repetitionsText = findViewById(R.id.textView_repeticoes);
        repetitionsText.setText(Integer.toString(repetitions));
        findViewById(R.id.view_repeticoes_diminuir).setOnClickListener(new HiitDecrementClickListener(this));
        findViewById(R.id.view_repeticoes_aumentar).setOnClickListener(new HiitIncrementClickListener(this));

        //alta
        updateHighIntensityView();
        // Each card is rendered before its edit listener is attached, so it shows the loaded time
        // and default colour on first display.
        highIntensityView.setOnClickListener(new HiitHighIntensityEditClickListener(this));

        //baixa
        updateLowIntensityView();
        lowIntensityView.setOnClickListener(new HiitLowIntensityEditClickListener(this));

        //aquecimento
        updateWarmupView();
        warmupView.setOnClickListener(new HiitWarmupEditClickListener(this));

        //desaquecimento
        updateCooldownView();
        // Cool-down is set up last. Its edited values come back through onActivityResult as status
        // type 6.
        cooldownView.setOnClickListener(new HiitCooldownClickListener(this));
    }
}
