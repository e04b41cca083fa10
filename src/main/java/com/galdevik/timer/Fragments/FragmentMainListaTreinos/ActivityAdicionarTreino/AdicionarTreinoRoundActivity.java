/*
 * Lets the user create or edit a round-style training. The screen shows four timed phases (round,
 * rest, warm-up, cool-down), each with a duration and a card color, plus a round counter, a name
 * and notes. onCreate loads the stored quick-workout times, binds the views and attaches listener
 * objects that are given the activity itself, so they can reach its public fields and refresh
 * methods. Phase edits come back through onActivityResult, which updates the matching time and
 * color and redraws that one card. saveTraining either shows a loaded interstitial ad and hands
 * control to a listener, or writes the training to the database and leaves the screen.
 */
package com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino;

import android.content.Intent;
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

import app.util.helpers.AppUtils;
import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import timer.data.TimerUtils;
import app.workout.listeners.RoundBackClickListener;
import app.workout.listeners.RoundConfirmClickListener;
import app.workout.listeners.RoundConfirmListener;
import app.workout.listeners.RoundCooldownClickListener;
import app.workout.listeners.RoundDecrementClickListener;
import app.workout.listeners.RoundIncrementClickListener;
import app.workout.listeners.RoundNoopClickListener;
import app.workout.listeners.RoundRestEditClickListener;
import app.workout.listeners.RoundRoundsEditClickListener;
import app.workout.listeners.RoundWarmupEditClickListener;
import app.util.calendar.CalendarUtils;

public class AdicionarTreinoRoundActivity extends AppCompatActivity {

    /**
     * These are starting values only: onCreate replaces the round count and all four times with
     * the stored quick-workout values, while the four color ids keep these defaults until an edit
     * result arrives. Times are milliseconds, the same unit as the getTempoMilli values written
     * into them.
     */
    public int rounds = 2;
    public long executionTime = 2000;
    public int roundColorId = 9;
    public long pauseTime = 5000;
    public int pauseColorId = 0;
    public long warmupTime = 5000;
    public int warmupColorId = 2;
    public long cooldownTime = 5000;
    public int cooldownColorId = 13;
    /**
     * Stays null unless AdsPolicy allows an ad in onCreate, and saveTraining checks for null
     * before using it.
     */
    public InterstitialAdManager interstitialAd;

    public TextView roundsNumberView;

    public TextView roundTimeView;
    public CardView roundCard;
    public View roundView;

    public TextView pauseTimeView;
    public CardView pauseCard;
    public View pauseView;

    public TextView warmupTimeView;
    public CardView warmupCard;
    public View warmupView;

    public TextView cooldownTimeView;
    public CardView cooldownCard;
    public View cooldownView;

    /**
     * Holds the training passed in through the "treino" extra, or a blank one built from empty
     * strings and -1 values. saveTraining reads its id to choose between creating a record and
     * updating one.
     */
    public ParametrosTreinoPersonalizado trainingParams;

    public MaterialEditText nameEdit;
    public MaterialEditText notesEdit;

    /**
     * Every finish, including the ones from saveTraining, plays an exit animation that pushes the
     * screen out to the bottom. This mirrors the pull-up entry animation set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_out_to_bottom);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK and a non-null "status" extra is handled. The status
        // type picks the phase to update: 5 for warm-up, 6 for cool-down, 9 for round and 10 for
        // rest.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getSerializableExtra("status") != null) {
                    Status status = ((Status) data.getSerializableExtra("status"));

                    if (status.getTipoStatus() == 5) {
                        warmupColorId = status.getIdCor();
                        warmupTime = status.getTempoMilli();
                        refreshWarmup();
                    } else if (status.getTipoStatus() == 6) {
                        cooldownColorId = status.getIdCor();
                        cooldownTime = status.getTempoMilli();
                        refreshCooldown();
                    } else if (status.getTipoStatus() == 9) {
                        roundColorId = status.getIdCor();
                        executionTime = status.getTempoMilli();
                        refreshRound();
                    } else if (status.getTipoStatus() == 10) {
                        pauseColorId = status.getIdCor();
                        pauseTime = status.getTempoMilli();
                        refreshPause();
                    }

                    // The saved toast appears for any status that arrived, even one whose type
                    // matched none of the four phases and changed nothing.
                    Toast.makeText(getApplicationContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /*
    ============================ REFRESH ============================
     */
    public final void refreshWarmup() {
        // Three display states. A positive time is formatted in 18sp text at full opacity. Zero
        // means the phase is off: it shows the inactive label in 12sp and dims the view to half
        // opacity. Any negative time shows a two-line time/undefined label in 12sp at full
        // opacity. The view fields must already be bound by onCreate before this runs.
        if (warmupTime > 0) {
            warmupTimeView.setText(TimerUtils.formatDurationLong(warmupTime));
            warmupTimeView.setTextSize(18f);
            warmupView.setAlpha(1);
        } else if (warmupTime == 0) {
            warmupTimeView.setText(getString(R.string.inativo));
            warmupTimeView.setTextSize(12f);
            warmupView.setAlpha(0.5f);
        } else {
            warmupTimeView.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            warmupTimeView.setTextSize(12f);
            warmupView.setAlpha(1f);
        }

        // The card color is applied whatever the time is, so an inactive or undefined phase still
        // shows its chosen color.
        AppUtils.setCardColor(warmupColorId, getApplicationContext().getResources(), warmupCard);
    }

    public final void refreshCooldown() {
        // Same three states as refreshWarmup, applied to the cool-down time, view and card.
        if (cooldownTime > 0) {
            cooldownTimeView.setText(TimerUtils.formatDurationLong(cooldownTime));
            cooldownTimeView.setTextSize(18f);
            cooldownView.setAlpha(1);
        } else if (cooldownTime == 0) {
            cooldownTimeView.setText(getString(R.string.inativo));
            cooldownTimeView.setTextSize(12f);
            cooldownView.setAlpha(0.5f);
        } else {
            cooldownTimeView.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            cooldownTimeView.setTextSize(12f);
            cooldownView.setAlpha(1f);
        }

        AppUtils.setCardColor(cooldownColorId, getApplicationContext().getResources(), cooldownCard);
    }

    public final void refreshPause() {
        // Same three states as refreshWarmup, applied to the rest time, view and card.
        if (pauseTime > 0) {
            pauseTimeView.setText(TimerUtils.formatDurationLong(pauseTime));
            pauseTimeView.setTextSize(18f);
            pauseView.setAlpha(1);
        } else if (pauseTime == 0) {
            pauseTimeView.setText(getString(R.string.inativo));
            pauseTimeView.setTextSize(12f);
            pauseView.setAlpha(0.5f);
        } else {
            pauseTimeView.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            pauseTimeView.setTextSize(12f);
            pauseView.setAlpha(1f);
        }
        AppUtils.setCardColor(pauseColorId, getApplicationContext().getResources(), pauseCard);
    }

    public final void refreshRound() {
        // Same three states as refreshWarmup, using executionTime as the length of each round.
        if (executionTime > 0) {
            roundTimeView.setText(TimerUtils.formatDurationLong(executionTime));
            roundTimeView.setTextSize(18f);
            roundView.setAlpha(1);
        } else if (executionTime == 0) {
            roundTimeView.setText(getString(R.string.inativo));
            roundTimeView.setTextSize(12f);
            roundView.setAlpha(0.5f);
        } else {
            roundTimeView.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            roundTimeView.setTextSize(12f);
            roundView.setAlpha(1f);
        }

        AppUtils.setCardColor(roundColorId, getApplicationContext().getResources(), roundCard);
    }

    /*
     * ============================ ONCREATE ============================
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation that slides the screen up from the bottom; finish plays the reverse.
        overridePendingTransition(R.anim.pull_up_from_bottom, android.R.anim.fade_out);
        setContentView(R.layout.activity_adicionar_treino_round);
        CalendarUtils.setStatusBarColor(this, R.color.cor_teste);

        // The ad manager exists only when AdsPolicy allows it, and loading starts here when the
        // screen opens. Without a manager, saveTraining goes straight to saving.
        if (AdsPolicy.shouldShowAd(getApplicationContext(), 3)) {
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(this, getString(R.string.intersticial_salvar));
        }

        // With no "treino" extra, a blank training is created so the name, notes and id checks
        // below still have an object to read.
        if (getIntent().getSerializableExtra("treino") == null) {
            trainingParams = new ParametrosTreinoPersonalizado("", "", "", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
        } else {
            trainingParams = ((ParametrosTreinoPersonalizado) getIntent().getSerializableExtra("treino"));
        }

        findViewById(R.id.view_voltar).setOnClickListener(new RoundBackClickListener(this));
        findViewById(R.id.view_salvar_treino).setOnClickListener(new RoundConfirmClickListener(this));

        nameEdit = findViewById(R.id.materialEditText);
        notesEdit = findViewById(R.id.materialEditText_observacoes);
        // The name and notes are prefilled from trainingParams, so editing an existing training
        // starts from its stored text.
        nameEdit.setText(trainingParams.getNome());
        notesEdit.setText(trainingParams.getObservacao());

        findViewById(R.id.view_configuracoes).setVisibility(View.GONE);


        // The round count and all four durations come from the stored quick-workout settings, not
        // from trainingParams, so every training opens with those values on its cards.
        DatabaseHelper db = new DatabaseHelper(this);
        TemposTreinosRapidos tempos = db.getTemposTreinosRapidos();
        rounds = tempos.getRound_rounds();
        executionTime = tempos.getRound_execucao();
        pauseTime = tempos.getRound_parada();
        warmupTime = tempos.getRound_aquecimento();
        cooldownTime = tempos.getRound_desaquecimento();

        View roundsView = findViewById(R.id.view_rounds);
        roundTimeView = findViewById(R.id.textView_tempo_round);
        roundCard = findViewById(R.id.cardView_round);
        roundView = findViewById(R.id.view_round);

        pauseTimeView = findViewById(R.id.textView_tempo_parada);
        pauseCard = findViewById(R.id.cardView_parada);
        pauseView = findViewById(R.id.view_parada);

        warmupTimeView = findViewById(R.id.textView_tempo_aquecimento);
        warmupCard = findViewById(R.id.cardView_aquecimento);
        warmupView = findViewById(R.id.view_aquecimento);

        cooldownTimeView = findViewById(R.id.textView_tempo_desaquecimento);
        cooldownCard = findViewById(R.id.cardView_desaquecimento);
        cooldownView = findViewById(R.id.view_desaquecimento);

        roundsView.setOnClickListener(new RoundNoopClickListener(this));
        roundsNumberView = findViewById(R.id.textView_numero_rounds);
        // The counter text is written once here. The decrement and increment listeners below
        // receive the activity and so can reach rounds and this view.
        roundsNumberView.setText(Integer.toString(rounds));

        findViewById(R.id.view_rounds_diminuir).setOnClickListener(new RoundDecrementClickListener(this));
        findViewById(R.id.view_rounds_aumentar).setOnClickListener(new RoundIncrementClickListener(this));

        // Each refresh runs only after its views are bound above, because the refresh methods
        // write straight into those fields.
        refreshRound();
        roundView.setOnClickListener(new RoundRoundsEditClickListener(this));

        refreshPause();
        pauseView.setOnClickListener(new RoundRestEditClickListener(this));

        refreshWarmup();
        warmupView.setOnClickListener(new RoundWarmupEditClickListener(this));

        refreshCooldown();
        cooldownView.setOnClickListener(new RoundCooldownClickListener(this));
    }

    public static void saveTraining(AdicionarTreinoRoundActivity activity) {

        // When an ad is loaded and available, it is shown and nothing is saved in this call; the
        // RoundConfirmListener built with the activity handles what follows. When there is no
        // manager or no ad ready, saving runs at once.
        boolean didShowAd = false;
        if (activity.interstitialAd != null) {
            if (activity.interstitialAd.isAdAvailable()) {
                activity.interstitialAd.showAd(activity, new RoundConfirmListener(activity));
                didShowAd = true;
            }
        }

        if (!didShowAd) {

            // An empty id takes the create path, which opens DefaultActivity. Any other id updates
            // the existing record and returns a result to the caller.
            if (activity.trainingParams.getId().equals("")) {

                // These values are read from the activity fields, which the replacement of
                // trainingParams below does not touch.
                long tempoAquecimento = activity.warmupTime;
                int idCorAquecimento = activity.warmupColorId;
                long tempoDesaquecimento = activity.cooldownTime;
                int idCorDesaquecimento = activity.cooldownColorId;

                // A blank name stops the save with a toast and keeps the screen open. The update
                // path applies the same check.
                if (AppUtils.isTextEqual(activity.nameEdit, "")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh object is built and filled: type 3, the other counts set to -1,
                    // rounds and total time set to 0, and the warm-up and cool-down times and
                    // colors taken from the screen.
                    activity.trainingParams = new ParametrosTreinoPersonalizado("", "", "", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);

                    AppUtils.setNameFromText(activity.nameEdit, activity.trainingParams);
                    activity.trainingParams.setObservacao(activity.notesEdit.getText().toString());
                    activity.trainingParams.setTipo(3);
                    activity.trainingParams.setCiclos(-1);
                    activity.trainingParams.setIntervalos(-1);
                    activity.trainingParams.setExercicios(-1);
                    activity.trainingParams.setRounds(0);
                    activity.trainingParams.setSeries(-1);
                    activity.trainingParams.setTempoAquecimento(tempoAquecimento);
                    activity.trainingParams.setIdCorAquecimento(idCorAquecimento);
                    activity.trainingParams.setTempoDesaquecimento(tempoDesaquecimento);
                    activity.trainingParams.setIdCorDesaquecimento(idCorDesaquecimento);
                    activity.trainingParams.setTempoTotalTreino(0);

                    DatabaseHelper db = new DatabaseHelper(activity.getApplicationContext());
                    // The value returned by saveTreino becomes the id, so the object passed on
                    // below carries its stored id.
                    activity.trainingParams.setId(db.saveTreino(activity.trainingParams));

                    // The new training opens in DefaultActivity with openFragment 3 instead of
                    // going back as a result, and this screen then finishes.
                    Intent intent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    intent.putExtra("treino", activity.trainingParams);
                    intent.putExtra("openFragment", 3);

                    activity.startActivity(intent);
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.salvo), Toast.LENGTH_SHORT).show();

                    activity.finish();
                }
            } else {
                if (AppUtils.isTextEqual(activity.nameEdit, "")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.insira_nome_treino_salvar), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the name and notes from the screen are copied into the existing
                    // training before it is saved again.
                    AppUtils.setNameFromText(activity.nameEdit, activity.trainingParams);
                    activity.trainingParams.setObservacao(activity.notesEdit.getText().toString());

                    DatabaseHelper db = new DatabaseHelper(activity);
                    db.saveTreino(activity.trainingParams);

                    Intent intent = new Intent(activity.getApplicationContext(), DefaultActivity.class);
                    intent.putExtra("treino", activity.trainingParams);
                    // The updated training goes back to the caller as a RESULT_OK result with the
                    // "treino" extra.
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }
}
