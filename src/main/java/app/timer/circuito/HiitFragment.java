/*
 * Shows and edits a HIIT setup made of a repetition count plus warmup, cooldown, high-intensity
 * and low-intensity phases, each with a time and a color id. onCreateView loads the stored times
 * and count into public fields, wires the cards and buttons, and paints each card. Edits come back
 * through onActivityResult, which updates the matching field, the shared trainingTimes record and
 * the database, then repaints that card and the total. The repetition listeners change the same
 * fields and record directly. startTraining checks the workout limit, may show a loaded
 * interstitial, and otherwise packs the fields into HiitParams for TimerActivity.
 */
package app.timer.circuito;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import app.util.calendar.CalendarUtils;
import app.data.DatabaseHelper;
import app.util.helpers.AppUtils;
import app.draravex.DraraVex;

import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;

import timer.data.HiitParams;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

public class HiitFragment extends Fragment {

    /**
     * A time of zero displays as inactive, and this zero is also the starting low-intensity color
     * id.
     */
    public static final int inactiveValue = 0;

    public CardView cooldownCard;
    public CardView highIntensityCard;
    public CardView lowIntensityCard;
    public TextView lowIntensityTimeText;
    public TextView highIntensityTimeText;

    public View lowIntensityView;
    public View highIntensityView;

    public TextView repetitionsText;

    public TextView warmupTimeText;
    public CardView warmupCard;
    public View warmupView;

    public TextView cooldownTimeText;
    public TextView totalTimeText;
    public View cooldownView;

    /**
     * Times are in milliseconds. onCreateView replaces these defaults with stored values, and a
     * negative time displays as undefined.
     */
    public long highIntensityTime = 60000;
    public long lowIntensityTime = 60000;
    /**
     * Replaced by the stored interval count in onCreateView. The total multiplies both phase times
     * by it.
     */
    public int repetitions = 5;

    public long warmupTime = 120000;
    public long cooldownTime = 120000;

    /**
     * Colors live only in these fields. onActivityResult changes them but writes just the times to
     * trainingTimes, and onCreateView reads no color back.
     */
    public int highIntensityColorId = 9;
    public int lowIntensityColorId = inactiveValue;
    public int warmupColorId = 2;
    public int cooldownColorId = 13;

    /**
     * Shared with the repetition listeners. Every save writes this whole record, which is why it
     * is read again when the tab becomes visible.
     */
    public TemposTreinosRapidos trainingTimes;

    /**
     * Stays null when the ad policy declines, and startTraining treats null as no ad.
     */
    public InterstitialAdManager interstitialAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled, so a cancelled editor changes nothing.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }

        // If something goes wrong do not save status changes
        if (data.getSerializableExtra("status") == null) {
            return;
        }

        // Type
        Status s = (Status) data.getSerializableExtra("status");

        // Warmup
        if (s.getTipoStatus() == 5) {
            warmupColorId = s.getIdCor();
            warmupTime = s.getTempoMilli();
            trainingTimes.setHiit_aquecimento(warmupTime);
            updateWarmupView();
        }

        // Cooldown
        else if (s.getTipoStatus() == 6) {
            cooldownColorId = s.getIdCor();
            cooldownTime = s.getTempoMilli();
            trainingTimes.setHiit_desaquecimento(cooldownTime);
            updateCooldownView();
        }

        // Work
        else if (s.getTipoStatus() == 7) {
            highIntensityColorId = s.getIdCor();
            highIntensityTime = s.getTempoMilli();
            trainingTimes.setHiit_altaIntensidade(highIntensityTime);
            updateHighIntensityView();
        }

        // Rest
        else if (s.getTipoStatus() == 8) {
            lowIntensityColorId = s.getIdCor();
            lowIntensityTime = s.getTempoMilli();
            trainingTimes.setHiit_baixaIntensidade(lowIntensityTime);
            updateLowIntensityView();

        }

        // Reached for every type, including one outside 5 to 8. Such a type changes no field but
        // is still saved and confirmed with the toast.
        DatabaseHelper db = new DatabaseHelper(getContext());
        db.saveTemposTreinosRapidos(trainingTimes);
        Toast.makeText(getContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();
        updateTotalTime();
    }

    // The pager makes the neighbouring tabs ahead of time, so the stored times are read again when
    // this tab becomes the current one and its saves keep the edits made in the other tabs.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getContext() != null)
            trainingTimes = new DatabaseHelper(getContext()).getTemposTreinosRapidos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_fragmant_treino_rapido_hiit,
                container, false);

        // The interstitial is loaded up front so it may be ready by the time start is pressed. The
        // argument 1 is passed to the policy as given.
        if (AdsPolicy.shouldShowAd(getContext(), 1)) {
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(getContext(), getString(R.string.intersticial_iniciar_treino));
        }

        CalendarUtils.setStatusBarColor(getActivity(), R.color.cor_teste);

        DatabaseHelper db = new DatabaseHelper(getContext());
        // Stored values are read before any card is painted, so the update calls below show them
        // rather than the field defaults.
        trainingTimes = db.getTemposTreinosRapidos();

        // The count is only read here. Afterwards the repetition listeners keep the field and the
        // record in step.
        repetitions = trainingTimes.getHiit_intervalos();

        highIntensityTime = trainingTimes.getHiit_altaIntensidade();
        lowIntensityTime = trainingTimes.getHiit_baixaIntensidade();
        warmupTime = trainingTimes.getHiit_aquecimento();
        cooldownTime = trainingTimes.getHiit_desaquecimento();

        View repetitionsView = (View) mView.findViewById(R.id.view_repeticoes);

        // High Intensity
        highIntensityTimeText = (TextView) mView.findViewById(R.id.textView_tempo_alta_intensidade);
        highIntensityCard = (CardView) mView.findViewById(R.id.cardView_alta_intensidade);
        highIntensityView = (View) mView.findViewById(R.id.view_alta_intensidade);

        // Low Intensity
        lowIntensityTimeText = (TextView) mView.findViewById(R.id.textView_tempo_baixa_intensidade);
        lowIntensityCard = (CardView) mView.findViewById(R.id.cardView_baixa_intensidade);
        lowIntensityView = (View) mView.findViewById(R.id.view_baixa_intensidade);

        // Warmup
        warmupTimeText = (TextView) mView.findViewById(R.id.textView_tempo_aquecimento);
        warmupCard = (CardView) mView.findViewById(R.id.cardView_aquecimento);
        warmupView = (View) mView.findViewById(R.id.view_aquecimento);

        // Cooldown
        cooldownTimeText = (TextView) mView.findViewById(R.id.textView_tempo_desaquecimento);
        cooldownCard = (CardView) mView.findViewById(R.id.cardView_desaquecimento);
        cooldownView = (View) mView.findViewById(R.id.view_desaquecimento);

        // Buttons
        View buttonStart = (View) mView.findViewById(R.id.view_iniciar_treino);
        View infoCustomTrain = (View) mView.findViewById(R.id.view_info_treino_personalizado);

        repetitionsText = (TextView) mView.findViewById(R.id.textView_repeticoes);
        repetitionsText.setText(Integer.toString(repetitions));
        View markerDecreaseReps = mView.findViewById(R.id.view_repeticoes_diminuir);
        // Both repetition listeners act on this fragment's public fields and on trainingTimes.
        markerDecreaseReps.setOnClickListener(new RepetitionsDecreaseListener(this));

        View markerIncreaseReps = mView.findViewById(R.id.view_repeticoes_aumentar);
        markerIncreaseReps.setOnClickListener(new RepetitionsIncreaseListener(this));

        // Each update call needs the text, card and view found above, so it has to come after
        // those lookups.
        updateHighIntensityView();
        highIntensityView.setOnClickListener(new AltaIntensidadeListener(this));

        updateLowIntensityView();
        lowIntensityView.setOnClickListener(new BaixaIntensidadeListener(this));

        updateWarmupView();
        warmupView.setOnClickListener(new AquecimentoListener(this));

        updateCooldownView();
        cooldownView.setOnClickListener(new EditCooldownStatusListener(this));

        // Goes through the static startTraining, the same entry that the ad dismiss listener uses.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTraining(HiitFragment.this);
            }
        });

        infoCustomTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is not MainActivity, the info button does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(R.id.bbn_item1);
                }
            }
        });

        totalTimeText = (TextView) mView.findViewById(R.id.textView_tempo_total);
        totalTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the breakdown for TotalTimeDialogFragment in fixed slots. Warmup goes to
                // warmupTime and warmupColor, cooldown to cooldownTime and cooldownColor, the work
                // total to highIntensityTime and highIntensityColor, and the rest total to
                // lowIntensityTime and lowIntensityColor. A zero time leaves its slot unset, and a
                // negative one is written as 0.
                TimerTotals tempoTotal = new TimerTotals();

                // Warmup time
                if (warmupTime > 0) tempoTotal.warmupTime = warmupTime;
                else if (warmupTime < 0) tempoTotal.warmupTime = 0;

                // Warmup color
                tempoTotal.warmupColor = warmupColorId;

                // Cooldown time
                if (cooldownTime > 0) tempoTotal.cooldownTime = cooldownTime;
                else if (cooldownTime < 0) tempoTotal.cooldownTime = 0;

                // Cooldown color
                tempoTotal.cooldownColor = cooldownColorId;

                // Work time
                if (highIntensityTime > 0) tempoTotal.highIntensityTime = repetitions * highIntensityTime;
                else if (highIntensityTime < 0) tempoTotal.highIntensityTime = 0;

                // Work color
                tempoTotal.highIntensityColor = highIntensityColorId;

                // Rest time
                if (lowIntensityTime > 0) tempoTotal.lowIntensityTime = repetitions * lowIntensityTime;
                else if (lowIntensityTime < 0) tempoTotal.lowIntensityTime = 0;

                // Rest color
                tempoTotal.lowIntensityColor = lowIntensityColorId;

                Bundle bundle = new Bundle();
                // The breakdown reaches the dialog as a Serializable argument under this key.
                bundle.putSerializable("cronometroTempoCompleto", tempoTotal);

                TotalTimeDialogFragment dialogTempoTotal = new TotalTimeDialogFragment();
                dialogTempoTotal.setArguments(bundle);
                dialogTempoTotal.show(getFragmentManager(), "DialogTempoTotal");
            }
        });
        // Must follow the lookup of totalTimeText, because updateTotalTime writes to it.
        updateTotalTime();

        return mView;
    }

    /**
     * Static so that StartTrainingAfterAdListener can call it again once the ad closes. When the
     * limit is reached, the limit screen opens and nothing is recorded. When an ad is ready, the
     * start is handed to the dismiss listener. Otherwise the workout is recorded, announced with a
     * toast and launched with the current field values.
     */
    public static void startTraining(HiitFragment fragment) {

        // Workout limit reached
        if (DraraVex.isWorkoutLimited(fragment.getContext())) {
            fragment.startActivity(LimiteTreinoActivity.newIntent(fragment.getContext()));
            return;
        }

        // Show ad if available, then start the workout
        boolean showAd = fragment.interstitialAd != null
                && fragment.interstitialAd.isAdAvailable()
                && fragment.getActivity() != null;

        if (showAd) {
            fragment.interstitialAd.showAd(fragment.getActivity(), new StartTrainingAfterAdListener(fragment));
        }

        // Continue immediately when no ad is shown
        if (!showAd) {
            // The workout is recorded only on this path, just before TimerActivity is launched.
            DraraVex.recordWorkout(fragment.getContext());
            // Iniciar Treino
            Toast.makeText(
                    fragment.getContext(), fragment.getString(R.string.seu_treino_comecou),
                    Toast.LENGTH_LONG).show();

            // Treinamento
            long topTime = fragment.highIntensityTime;
            long groupInterval = fragment.lowIntensityTime;
            long intervalTime = fragment.warmupTime;
            long bottomTime = fragment.cooldownTime;

            // Cores
            int topColor = fragment.highIntensityColorId;
            int groupColor = fragment.lowIntensityColorId;
            int intervalColor = fragment.warmupColorId;
            int bottomColor = fragment.cooldownColorId;

            // HiitParams takes repetitions, then time/color pairs for high intensity, low
            // intensity, warmup and cooldown, in that order. Go by the fields each local reads,
            // not by the local names.
            HiitParams tf = new HiitParams
                    (fragment.repetitions, topTime, topColor, groupInterval,
                            groupColor, intervalTime, intervalColor, bottomTime, bottomColor);
            // The fields are read when the method runs, so any edit made before start is pressed
            // is included.
            Intent intent = TimerActivity.newIntent(fragment.getContext(), tf);
            fragment.startActivity(intent);
        }
    }

    /**
     * Adds only positive times, with both phase times multiplied by repetitions; zero and negative
     * times add nothing. The int count times a long time is computed in long. Example: warmup
     * 120000, cooldown 120000, high 60000, low 60000 and 5 repetitions give 120000 + 120000 +
     * 300000 + 300000 = 840000 ms.
     */
    public final void updateTotalTime() {
        long totalTimeLong = 0;
        if (warmupTime > 0) totalTimeLong += warmupTime;
        if (cooldownTime > 0) totalTimeLong += cooldownTime;
        if (highIntensityTime > 0) totalTimeLong += (repetitions * highIntensityTime);
        if (lowIntensityTime > 0) totalTimeLong += (repetitions * lowIntensityTime);

        String totalTitle = getString(R.string.tempo_total);
        String totalTimeText = totalTitle + ": " + TimerUtils.formatDurationLong(totalTimeLong);
        this.totalTimeText.setText(totalTimeText);
    }

    /**
     * Has three display states. A positive time shows formatted at size 18 and full opacity. Zero
     * shows the inactive label at size 12 and half opacity. A negative time shows a two-line time
     * and undefined label at size 12 and full opacity. The card is then tinted from
     * highIntensityColorId.
     */
    public final void updateHighIntensityView() {
        if (highIntensityTime > 0) {
            highIntensityTimeText.setText(TimerUtils.formatDurationLong(highIntensityTime));
            highIntensityTimeText.setTextSize(18);
            highIntensityView.setAlpha(1);
        } else if (highIntensityTime == 0) {
            highIntensityTimeText.setText(getString(R.string.inativo));
            highIntensityTimeText.setTextSize(12);
            highIntensityView.setAlpha(0.5f);
        } else {
            highIntensityTimeText.setText(
                    getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            highIntensityTimeText.setTextSize(12);
            highIntensityView.setAlpha(1);
        }

        CardView cardView = highIntensityCard;
        // getContext() has to be non-null here, so this works only while the fragment is attached.
        Resources resources = getContext().getResources();
        AppUtils.setCardColor(highIntensityColorId, resources, cardView);
    }

    /**
     * Uses the same three states as updateHighIntensityView, applied to the warmup text, view and
     * card with warmupColorId.
     */
    public final void updateWarmupView() {
        if (warmupTime > 0) {
            warmupTimeText.setText(TimerUtils.formatDurationLong(warmupTime));
            warmupTimeText.setTextSize(18);
            warmupView.setAlpha(1);
        } else if (warmupTime == 0) {
            warmupTimeText.setText(getString(R.string.inativo));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(0.5f);
        } else {
            warmupTimeText.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            warmupTimeText.setTextSize(12);
            warmupView.setAlpha(1);
        }

        CardView warmupCard = this.warmupCard;
        Resources resources = getContext().getResources();
        AppUtils.setCardColor(warmupColorId, resources, warmupCard);
    }

    /**
     * Uses the same three states as updateHighIntensityView, applied to the low-intensity text,
     * view and card with lowIntensityColorId.
     */
    public final void updateLowIntensityView() {
        if (lowIntensityTime > 0) {
            lowIntensityTimeText.setText(TimerUtils.formatDurationLong(lowIntensityTime));
            lowIntensityTimeText.setTextSize(18);
            lowIntensityView.setAlpha(1);
        } else if (lowIntensityTime == 0) {
            lowIntensityTimeText.setText(getString(R.string.inativo));
            lowIntensityTimeText.setTextSize(12);
            lowIntensityView.setAlpha(0.5f);
        } else {
            lowIntensityTimeText.setText(
                    getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            lowIntensityTimeText.setTextSize(12);
            lowIntensityView.setAlpha(1);
        }

        CardView cardView = lowIntensityCard;
        Resources resources = getContext().getResources();
        AppUtils.setCardColor(lowIntensityColorId, resources, cardView);
    }

    /**
     * Uses the same three states as updateHighIntensityView, applied to the cooldown text, view
     * and card with cooldownColorId.
     */
    public final void updateCooldownView() {
        if (cooldownTime > 0) {
            cooldownTimeText.setText(TimerUtils.formatDurationLong(cooldownTime));
            cooldownTimeText.setTextSize(18);
            cooldownView.setAlpha(1);
        } else if (cooldownTime == 0) {
            cooldownTimeText.setText(getString(R.string.inativo));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(0.5f);
        } else {
            cooldownTimeText.setText(
                    getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            cooldownTimeText.setTextSize(12);
            cooldownView.setAlpha(1);
        }

        CardView cardView = cooldownCard;
        Resources resources = getContext().getResources();
        AppUtils.setCardColor(cooldownColorId, resources, cardView);
    }
}
