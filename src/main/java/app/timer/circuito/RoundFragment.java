/*
 * Shows, edits and starts a rounds workout built from warmup, execution, rest and cooldown phases.
 * onCreateView loads the round count and the four phase times from DatabaseHelper into public
 * fields, binds the views, and attaches listener classes that read and change those fields
 * directly. Each phase indicator opens EditarStatusActivity with request code 1. onActivityResult
 * writes the returned time and color into the fields and roundConfig, saves roundConfig, and
 * refreshes the card and the total. The start button runs startTraining, which may show an
 * interstitial first and resume through RoundStartCallback.
 */
package app.timer.circuito;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import app.util.helpers.AppUtils;
import app.draravex.DraraVex;
import app.util.calendar.CalendarUtils;
import timer.data.RoundParams;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;

public class RoundFragment extends Fragment {

    /**
     * This is only a starting value: onCreateView replaces it with the stored count, and the round
     * listeners change it by one.
     */
    public int rounds = 2;

    /**
     * Phase times are in milliseconds. The view methods show a positive value as a duration, 0 as
     * inactive and a negative value as undefined.
     */
    public long executionMillis = 2000;
    public long restMillis = 5000;
    public long warmupMillis = 5000;
    public long cooldownMillis = 5000;

    /**
     * These color ids go to AppUtils.setCardColor and into RoundParams. onCreateView does not read
     * them from roundConfig, so they begin at these defaults whenever the view is created, and
     * only an edit result changes them.
     */
    public int executionColor = 9;
    public int restColor = 0;
    public int warmupColor = 2;
    public int cooldownColor = 13;

    /**
     * Every phase edit and every round change writes into this object before
     * saveTemposTreinosRapidos, so the whole object is saved each time.
     */
    public TemposTreinosRapidos roundConfig;

    public CardView roundCard;
    public CardView restCard;
    public CardView warmupCard;
    public CardView cooldownCard;

    public TextView roundTimeText;
    public TextView restTimeText;
    public TextView warmupTimeText;
    public TextView cooldownTimeText;
    public TextView roundsCountText;
    public TextView totalTimeText;

    public View roundIndicator;
    public View restIndicator;
    public View warmupIndicator;
    public View cooldownIndicator;

    /**
     * This stays null unless AdsPolicy allowed an ad in onCreateView, and startTraining then goes
     * straight to the timer.
     */
    public InterstitialAdManager interstitialAd;


    /**
     * The method is static and takes the fragment, so RoundStartCallback can run it again after an
     * ad closes. A limited workout opens LimiteTreinoActivity. Otherwise an available ad is shown,
     * or the workout is recorded and TimerActivity starts.
     */
    public static void startTraining(RoundFragment fragment) {
        // Verifica limite de treino
        if (DraraVex.isWorkoutLimited(fragment.getContext())) {
            fragment.startActivity(LimiteTreinoActivity.newIntent(fragment.getContext()));
        } else {
            // This is set when the ad is shown. The workout then starts only when
            // RoundStartCallback.onDismissed calls this method again.
            boolean adTentado = false;

            if (fragment.interstitialAd != null && fragment.interstitialAd.isAdAvailable() && fragment.getActivity() != null) {
                adTentado = true;
                fragment.interstitialAd.showAd(fragment.getActivity(), new RoundStartCallback(fragment));
            }

            if (!adTentado) {
                // The workout is recorded only on the branch that opens TimerActivity, never on
                // the branch that shows an ad.
                DraraVex.recordWorkout(fragment.getContext());
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.seu_treino_comecou), Toast.LENGTH_LONG).show();
                // RoundParams takes the round count, then the time and color of execution, rest,
                // warmup and cooldown in that order. Zero and negative times are passed as they
                // are.
                RoundParams timerStats = new RoundParams(fragment.rounds, fragment.executionMillis, fragment.executionColor, fragment.restMillis, fragment.restColor, fragment.warmupMillis, fragment.warmupColor, fragment.cooldownMillis, fragment.cooldownColor);
                fragment.startActivity(TimerActivity.newIntent(fragment.getContext(), timerStats));
            }
        }
    }

    /**
     * Only positive phase times are summed, so inactive (0) and undefined (negative) phases add
     * nothing. Execution and rest count once per round. With the defaults: 5000 + 5000 + 2000 × 2
     * + 5000 × 2 = 24000 ms.
     */
    public final void updateTotalTime() {
        long total = 0;

        if (warmupMillis > 0) total += warmupMillis;

        if (cooldownMillis > 0) total += cooldownMillis;

        if (executionMillis > 0) total += executionMillis * rounds;
        if (restMillis > 0) total += restMillis * rounds;

        totalTimeText.setText(getString(R.string.tempo_total) + ": " + TimerUtils.formatDurationLong(total));

    }

    /**
     * The card has three states. A positive time is shown formatted at text size 18 with a fully
     * opaque indicator. At 0 it shows the inactive string at size 12 with the indicator at half
     * alpha. A negative time shows the time and undefined strings on two lines at size 12. The
     * card color is applied in every state.
     */
    public final void updateWarmupView() {
        if (warmupMillis > 0) {
            warmupTimeText.setText(TimerUtils.formatDurationLong(warmupMillis));
            warmupTimeText.setTextSize(18);
            warmupIndicator.setAlpha(1);
        } else if (warmupMillis == 0) {
            warmupTimeText.setText(getString(R.string.inativo));
            warmupTimeText.setTextSize(12);
            warmupIndicator.setAlpha((float) 0.5);
        } else {
            warmupTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            warmupTimeText.setTextSize(12);
            warmupIndicator.setAlpha(1);
        }
        AppUtils.setCardColor(warmupColor,getContext().getResources(), warmupCard);
    }

    /**
     * Cooldown follows the same three states as updateWarmupView.
     */
    public final void updateCooldownView() {
        if (cooldownMillis > 0) {
            cooldownTimeText.setText(TimerUtils.formatDurationLong(cooldownMillis));
            cooldownTimeText.setTextSize(18);
            cooldownIndicator.setAlpha(1);
        } else if (cooldownMillis == 0) {
            cooldownTimeText.setText(getString(R.string.inativo));
            cooldownTimeText.setTextSize(12);
            cooldownIndicator.setAlpha((float) 0.5);
        } else {
            cooldownTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            cooldownTimeText.setTextSize(12);
            cooldownIndicator.setAlpha(1);
        }
        AppUtils.setCardColor(cooldownColor,getContext().getResources(), cooldownCard);
    }

    /**
     * Rest follows the same rules; the time shown is per round.
     */
    public final void updateRestView() {
        if (restMillis > 0) {
            restTimeText.setText(TimerUtils.formatDurationLong(restMillis));
            restTimeText.setTextSize(18);
            restIndicator.setAlpha(1);
        } else if (restMillis == 0) {
            restTimeText.setText(getString(R.string.inativo));
            restTimeText.setTextSize(12);
            restIndicator.setAlpha((float) 0.5);
        } else {
            restTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            restTimeText.setTextSize(12);
            restIndicator.setAlpha(1);
        }
        AppUtils.setCardColor(restColor,getContext().getResources(), restCard);
    }

    /**
     * Execution follows the same rules; the time shown is per round and is not multiplied by
     * rounds.
     */
    public final void updateExecutionView() {
        if (executionMillis > 0) {
            roundTimeText.setText(TimerUtils.formatDurationLong(executionMillis));
            roundTimeText.setTextSize(18);
            roundIndicator.setAlpha(1);
        } else if (executionMillis == 0) {
            roundTimeText.setText(getString(R.string.inativo));
            roundTimeText.setTextSize(12);
            roundIndicator.setAlpha((float) 0.5);
        } else {
            roundTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            roundTimeText.setTextSize(12);
            roundIndicator.setAlpha(1);
        }
        AppUtils.setCardColor(executionColor,getContext().getResources(), roundCard);
    }

    /**
     * Receives the edited Status from EditarStatusActivity, which the four phase listeners start
     * with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            // Everything went fine
            if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("status") != null) {

                Status statusResult = (Status) data.getSerializableExtra("status");

                // The code selects the phase: 5 is warmup, 6 cooldown, 9 execution and 10 rest,
                // the codes each RoundFragment listener puts in its Status. Any other code changes
                // no field, but roundConfig is still saved and the saved toast still shows.
                if (statusResult.getTipoStatus() == 5) {  // Config Warmup
                    warmupColor = statusResult.getIdCor();
                    warmupMillis = statusResult.getTempoMilli();
                    roundConfig.setRound_aquecimento(warmupMillis);
                    updateWarmupView();
                } else if (statusResult.getTipoStatus() == 6) { // Config Cooldown
                    cooldownColor = statusResult.getIdCor();
                    cooldownMillis = statusResult.getTempoMilli();
                    roundConfig.setRound_desaquecimento(cooldownMillis);
                    updateCooldownView();
                } else if (statusResult.getTipoStatus() == 9) { // Config Execution
                    executionColor = statusResult.getIdCor();
                    executionMillis = statusResult.getTempoMilli();
                    roundConfig.setRound_execucao(executionMillis);
                    updateExecutionView();
                } else if (statusResult.getTipoStatus() == 10) { // Config Rest
                    restColor = statusResult.getIdCor();
                    restMillis = statusResult.getTempoMilli();
                    roundConfig.setRound_parada(restMillis);
                    updateRestView();
                }

                // Save config on persistence layer
                DatabaseHelper dbHelper = new DatabaseHelper(getContext());
                // The save comes after the field and roundConfig updates, so the stored config
                // includes this edit.
                dbHelper.saveTemposTreinosRapidos(roundConfig);
                Toast.makeText(getContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();

                // Update total time
                updateTotalTime();

            }

        }

    }

    // The pager makes the neighbouring tabs ahead of time, so the stored times are read again when
    // this tab becomes the current one and its saves keep the edits made in the other tabs.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload is skipped while getContext() is null, that is, while the fragment is not
        // attached.
        if (isVisibleToUser && getContext() != null)
            roundConfig = new DatabaseHelper(getContext()).getTemposTreinosRapidos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fragmant_treino_rapido_round, container, false);

        CalendarUtils.setStatusBarColor(getActivity(), R.color.cor_teste);

        // Inicializa intersticial para iniciar treino
        if (AdsPolicy.shouldShowAd(getContext(), 1)) {
            // The ad loads while the screen is open. startTraining checks isAdAvailable, so if
            // loading has not finished the workout starts without an ad.
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(getContext(), getString(R.string.intersticial_iniciar_treino));
        }

        // Load config stored on persistence layer
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // The stored rounds and times must be loaded before any update method runs, because those
        // methods and updateTotalTime read these fields.
        roundConfig = dbHelper.getTemposTreinosRapidos();
        rounds = roundConfig.getRound_rounds();
        executionMillis = roundConfig.getRound_execucao();
        restMillis = roundConfig.getRound_parada();
        warmupMillis = roundConfig.getRound_aquecimento();
        cooldownMillis = roundConfig.getRound_desaquecimento();

        //Referencia os objetos
        roundCard = rootView.findViewById(R.id.cardView_round);
        restCard = rootView.findViewById(R.id.cardView_parada);
        warmupCard = rootView.findViewById(R.id.cardView_aquecimento);
        cooldownCard = rootView.findViewById(R.id.cardView_desaquecimento);

        rootView.findViewById(R.id.view_rounds);
        roundIndicator = rootView.findViewById(R.id.view_round);
        restIndicator = rootView.findViewById(R.id.view_parada);
        warmupIndicator = rootView.findViewById(R.id.view_aquecimento);
        cooldownIndicator = rootView.findViewById(R.id.view_desaquecimento);

        roundTimeText = rootView.findViewById(R.id.textView_tempo_round);
        restTimeText = rootView.findViewById(R.id.textView_tempo_parada);
        warmupTimeText = rootView.findViewById(R.id.textView_tempo_aquecimento);
        cooldownTimeText = rootView.findViewById(R.id.textView_tempo_desaquecimento);

        roundsCountText = rootView.findViewById(R.id.textView_numero_rounds);
        roundsCountText.setText(Integer.toString(rounds));

        // Set listeners for buttons
        rootView.findViewById(R.id.view_rounds_diminuir).setOnClickListener(new RoundsDecrementListener(this));
        rootView.findViewById(R.id.view_rounds_aumentar).setOnClickListener(new RoundsIncrementListener(this));

        // Each update method must run after the findViewById calls above, because it writes to the
        // text views, indicators and cards they assign.
        updateExecutionView();

        roundIndicator.setOnClickListener(new ExecutionEditListener(this));

        updateRestView();

        restIndicator.setOnClickListener(new RestEditListener(this));

        updateWarmupView();

        warmupIndicator.setOnClickListener(new WarmupEditListener(this));

        updateCooldownView();

        cooldownIndicator.setOnClickListener(new DesaquecimentoListener(this));

        // This is the same static entry that RoundStartCallback uses after an ad is dismissed.
        rootView.findViewById(R.id.view_iniciar_treino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoundFragment.startTraining(RoundFragment.this);
            }
        });

        rootView.findViewById(R.id.view_info_treino_personalizado).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectTab is called only when the host is MainActivity; any other host ignores
                // the tap.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(R.id.bbn_item1);
                }
            }
        });

        //  Quando a barra de tempo total for clicada
        totalTimeText = rootView.findViewById(R.id.textView_tempo_total);
        // totalTimeText is assigned only here, which is why the first updateTotalTime call waits
        // until the end of onCreateView.
        totalTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phases at zero leave their TimerTotals field as constructed, and negative phases
                // are sent as 0. Execution and rest are multiplied by rounds, for example 2000 ms
                // × 2 rounds = 4000 ms. Each color id goes into the color field set beside its
                // time.
                TimerTotals timerTotals = new TimerTotals();

                // Preenche o objeto passado para a dialog de tempo total dos Rounds
                if (warmupMillis > 0) {
                    timerTotals.warmupTime = warmupMillis;
                } else if (warmupMillis < 0) {
                    timerTotals.warmupTime = 0L;
                }
                timerTotals.warmupColor = warmupColor;

                if (cooldownMillis > 0) {
                    timerTotals.cooldownTime = cooldownMillis;
                } else if (cooldownMillis < 0) {
                    timerTotals.cooldownTime = 0L;
                }
                timerTotals.cooldownColor = cooldownColor;

                if (executionMillis > 0) {
                    timerTotals.roundTime = executionMillis * rounds;
                } else if (executionMillis < 0) {
                    timerTotals.roundTime = 0L;
                }
                timerTotals.roundColor = executionColor;

                if (restMillis > 0) {
                    timerTotals.stopTime = restMillis * rounds;
                } else if (restMillis < 0) {
                    timerTotals.stopTime = 0L;
                }
                timerTotals.stopColor = restColor;

                Bundle args = new Bundle();

                // TotalTimeDialogFragment receives the totals in its arguments under this key.
                args.putSerializable("cronometroTempoCompleto", timerTotals);

                TotalTimeDialogFragment dialog = new TotalTimeDialogFragment();
                dialog.setArguments(args);
                dialog.show(RoundFragment.this.getFragmentManager(), "DialogTempoTotal");
            }
        });

        // Add value for total time
        updateTotalTime();

        return rootView;
    }

}
