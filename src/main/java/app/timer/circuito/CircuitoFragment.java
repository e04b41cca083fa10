/*
 * Lets the user configure a circuit workout and start it: counts of exercises and cycles, plus
 * warmup, preparation, execution, rest and cooldown phases, each with a duration and a colour.
 * onCreateView loads the stored TemposTreinosRapidos record into the fields, binds the views and
 * wires the listeners. Each atualizar method redraws one card from its field, and
 * atualizarTempoTotal recomputes the summary. Edits arrive through onActivityResult or the counter
 * listeners, which update a field, copy it into treino, save the whole record through
 * DatabaseHelper and redraw. iniciarTreino packs the fields into CircuitParams for TimerActivity,
 * possibly after an interstitial ad whose dismissal calls it again.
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

import app.util.calendar.CalendarUtils;
import app.ads2.AdsPolicy;
import app.ads2.InterstitialAdManager;
import app.data.DatabaseHelper;
import timer.data.CircuitParams;
import timer.data.TimerTotals;
import timer.data.TimerUtils;
import app.draravex.DraraVex;
import app.util.helpers.AppUtils;

import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;

public class CircuitoFragment extends Fragment {

    /**
     * Counts and phase settings read by every redraw and by iniciarTreino. The initializers only
     * matter until onCreateView overwrites exercicios, ciclos and the five times from the stored
     * record. The colours are never read from that record, so they keep these values until an edit
     * result replaces them.
     */
    public int exercicios = 2;
    public int ciclos = 5;

    /**
     * All five phase times share one encoding, read by the atualizar methods, the total and the
     * totals dialog: above zero is a duration in milliseconds, zero marks the phase inactive, and
     * below zero marks it as having no set time.
     */
    public long tempoPreparacaoMilli = 2000;
    public int corPreparacao = 0;

    public long tempoExecucaoMilli = 5000;
    public int corExecucao = 9;

    public long tempoDescansoMilli = 3000;
    public int corDescanso = 5;

    public long tempoAquecimentoMilli = 5000;
    public int corAquecimento = 2;

    public long tempoDesaquecimentoMilli = 5000;
    public int corDesaquecimento = 13;


    /**
     * View references are filled in onCreateView. The atualizar methods dereference them, so those
     * methods must not run before the view is created.
     */
    public TextView tempoPreparacao;
    public CardView cardPreparacao;
    public View viewPreparacao;
    public TextView tempoExecucao;
    public CardView cardExecucao;
    public View viewExecucao;
    public TextView tempoDescanso;
    public CardView cardDescanso;
    public View viewDescanso;
    public TextView tempoAquecimento;
    public CardView cardAquecimento;
    public View viewAquecimento;
    public TextView tempoDesaquecimento;
    public CardView cardDesaquecimento;
    public View viewDesaquecimento;
    public TextView tempoTotal;

    public TextView textExercicios;
    public TextView textCiclos;
    /**
     * Record shared with the listeners. Every edit writes one value here and then saves the whole
     * record, so any stale value held in it is written back to storage along with the edit.
     */
    public TemposTreinosRapidos treino;

    // -------------------- ANÚNCIOS --------------------
    public InterstitialAdManager interstitial;


    public CircuitoFragment() {
        // Required empty public constructor
    }

    /**
     * Redraws the preparation card in three cases. A positive time, e.g. 2000, is shown formatted
     * at size 18. Zero shows the inactive text at size 12 with the card half transparent. A
     * negative time shows the time and undefined texts on two lines at full opacity. The card
     * colour is applied in every case; getContext() must be non-null, so this only works while the
     * fragment is attached.
     */
    public final void atualizarPreparacao(){
        if(tempoPreparacaoMilli > 0){
            tempoPreparacao.setText(TimerUtils.formatDurationLong(tempoPreparacaoMilli));
            tempoPreparacao.setTextSize(18);
            viewPreparacao.setAlpha(1f);
        }else if(tempoPreparacaoMilli == 0) {
            tempoPreparacao.setText(getString(R.string.inativo));
            tempoPreparacao.setTextSize(12);
            viewPreparacao.setAlpha(0.5f);
        }else{
            tempoPreparacao.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            tempoPreparacao.setTextSize(12);
            viewPreparacao.setAlpha(1f);
        }
        AppUtils.setCardColor(corPreparacao, getContext().getResources(), cardPreparacao);
    }

    /**
     * Same three-way display as atualizarPreparacao, driven by tempoExecucaoMilli and corExecucao.
     */
    public final void atualizarExecucao(){
        if(tempoExecucaoMilli > 0){
            tempoExecucao.setText(TimerUtils.formatDurationLong(tempoExecucaoMilli));
            tempoExecucao.setTextSize(18);
            viewExecucao.setAlpha(1f);
        }else if(tempoExecucaoMilli == 0) {
            tempoExecucao.setText(getString(R.string.inativo));
            tempoExecucao.setTextSize(12);
            viewExecucao.setAlpha(0.5f);
        }else {
            tempoExecucao.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            tempoExecucao.setTextSize(12);
            viewExecucao.setAlpha(1f);
        }
        AppUtils.setCardColor(corExecucao, getContext().getResources(), cardExecucao);
    }

    /**
     * Same three-way display as atualizarPreparacao, driven by tempoDescansoMilli and corDescanso.
     */
    public final void atualizarDescanso(){
        if(tempoDescansoMilli > 0){
            tempoDescanso.setText(TimerUtils.formatDurationLong(tempoDescansoMilli));
            tempoDescanso.setTextSize(18);
            viewDescanso.setAlpha(1f);
        }else if(tempoDescansoMilli == 0) {
            tempoDescanso.setText(getString(R.string.inativo));
            tempoDescanso.setTextSize(12);
            viewDescanso.setAlpha(0.5f);
        }else {
            tempoDescanso.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            tempoDescanso.setTextSize(12);
            viewDescanso.setAlpha(1f);
        }
        AppUtils.setCardColor(corDescanso, getContext().getResources(), cardDescanso);
    }

    /**
     * Same three-way display as atualizarPreparacao, driven by tempoAquecimentoMilli and
     * corAquecimento.
     */
    public final void atualizarAquecimento(){
        if(tempoAquecimentoMilli > 0){
            tempoAquecimento.setText(TimerUtils.formatDurationLong(tempoAquecimentoMilli));
            tempoAquecimento.setTextSize(18);
            viewAquecimento.setAlpha(1f);
        }else if(tempoAquecimentoMilli == 0) {
            tempoAquecimento.setText(getString(R.string.inativo));
            tempoAquecimento.setTextSize(12);
            viewAquecimento.setAlpha(0.5f);
        }else {
            tempoAquecimento.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            tempoAquecimento.setTextSize(12);
            viewAquecimento.setAlpha(1f);
        }
        AppUtils.setCardColor(corAquecimento, getContext().getResources(), cardAquecimento);
    }

    /**
     * Same three-way display as atualizarPreparacao, driven by tempoDesaquecimentoMilli and
     * corDesaquecimento.
     */
    public final void atualizarDesaquecimento(){
        if(tempoDesaquecimentoMilli > 0){
            tempoDesaquecimento.setText(TimerUtils.formatDurationLong(tempoDesaquecimentoMilli));
            tempoDesaquecimento.setTextSize(18);
            viewDesaquecimento.setAlpha(1f);
        }else if(tempoDesaquecimentoMilli == 0) {
            tempoDesaquecimento.setText(getString(R.string.inativo));
            tempoDesaquecimento.setTextSize(12);
            viewDesaquecimento.setAlpha(0.5f);
        }else {
            tempoDesaquecimento.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));
            tempoDesaquecimento.setTextSize(12);
            viewDesaquecimento.setAlpha(1f);
        }
        AppUtils.setCardColor(corDesaquecimento, getContext().getResources(), cardDesaquecimento);
    }

    /**
     * Sums only the positive times: warmup and cooldown count once, and the three per-exercise
     * phases count once per exercise per cycle. Inactive and undefined phases add nothing. With
     * the field defaults this is 5000 + 5000 + 5 × 2 × (2000 + 5000 + 3000) = 110000 ms.
     */
    public final void atualizarTempoTotal(){
        long tempoTotalMilli = 0;
        if(tempoAquecimentoMilli > 0){
            tempoTotalMilli += tempoAquecimentoMilli;
        }
        if(tempoDesaquecimentoMilli > 0){
            tempoTotalMilli += tempoDesaquecimentoMilli;
        }
        if(tempoPreparacaoMilli > 0){
            // ciclos * exercicios is computed as an int product and only widened to long when it
            // is multiplied by the time.
            tempoTotalMilli += ciclos * exercicios * tempoPreparacaoMilli;
        }
        if(tempoExecucaoMilli > 0){
            tempoTotalMilli += ciclos * exercicios * tempoExecucaoMilli;
        }
        if(tempoDescansoMilli > 0){
            tempoTotalMilli += ciclos * exercicios * tempoDescansoMilli;
        }
        tempoTotal.setText(getString(R.string.tempo_total) + ": " + TimerUtils.formatDurationLong(tempoTotalMilli));
    }

    /**
     * Applies an edited phase returned under request code 1. tipoStatus 5, 6, 0, 1 and 2 select
     * warmup, cooldown, preparation, execution and rest. The colour and the time go into the
     * fragment fields, but only the time is copied into treino. For any non-null status, including
     * a tipoStatus that matches no branch, the record is saved, the toast shown and the total
     * redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
        quando voltar da janela, verifica se ocorreu tudo bem, e logo após, qual tipo de status modificou(preparação, execução, etc)
         */
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if(data.getSerializableExtra("status") != null){
                Status status = (Status) data.getSerializableExtra("status");
                if(status.getTipoStatus() == 5){ //Aquecimento
                    corAquecimento = status.getIdCor();
                    tempoAquecimentoMilli = status.getTempoMilli();

                    treino.setCircuito_aquecimento(tempoAquecimentoMilli);

                    atualizarAquecimento();
                }else if(status.getTipoStatus() == 6){ //Desaquecimento
                    corDesaquecimento = status.getIdCor();
                    tempoDesaquecimentoMilli = status.getTempoMilli();

                    treino.setCircuito_desaquecimento(tempoDesaquecimentoMilli);

                    atualizarDesaquecimento();
                }
                else if(status.getTipoStatus() == 0){ //Preparação
                    corPreparacao = status.getIdCor();
                    tempoPreparacaoMilli = status.getTempoMilli();

                    treino.setCircuito_preparacao(tempoPreparacaoMilli);

                    atualizarPreparacao();
                }else if(status.getTipoStatus() == 1){ //Execução
                    corExecucao = status.getIdCor();
                    tempoExecucaoMilli = status.getTempoMilli();

                    treino.setCircuito_execucao(tempoExecucaoMilli);

                    atualizarExecucao();
                }else if(status.getTipoStatus() == 2){ //Descanso
                    corDescanso = status.getIdCor();
                    tempoDescansoMilli = status.getTempoMilli();

                    treino.setCircuito_descanso(tempoDescansoMilli);

                    atualizarDescanso();
                }

                // The save writes the whole treino, so counts changed earlier by the counter
                // listeners are stored again here as well.
                DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
                databaseHelper.saveTemposTreinosRapidos(treino);

                Toast.makeText(getContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();

                //mudar tempo total do treino
                atualizarTempoTotal();


            }
        }
    }

    // The pager makes the neighbouring tabs ahead of time, so the stored times are read again when
    // this tab becomes the current one and its saves keep the edits made in the other tabs.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getContext() is null while detached; in that case treino keeps its previous contents.
        if (isVisibleToUser && getContext() != null)
            treino = new DatabaseHelper(getContext()).getTemposTreinosRapidos();
    }

    /**
     * Builds the screen in a fixed order: optional ad preload, loading the record into the fields,
     * view lookup, an initial redraw of each card before its listener is attached, and finally the
     * total, which needs tempoTotal bound first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fragmant_treino_rapido_circuito, container, false);
        CalendarUtils.setStatusBarColor(getActivity(), R.color.cor_teste);

        // 1-carrega um anuncio para ser mostrado depois
        if (AdsPolicy.shouldShowAd(getContext(), 1)) {
            // interstitial stays null when the policy declines. iniciarTreino treats null the same
            // as no ad being ready and starts the workout directly.
            interstitial = new InterstitialAdManager();
            interstitial.loadAd(getContext(), getString(R.string.intersticial_iniciar_treino));
        }

        // Counts and times are reloaded from storage each time the view is recreated, discarding
        // field values that were never saved; the colours are left untouched.
        treino = new DatabaseHelper(getContext()).getTemposTreinosRapidos();
        exercicios = treino.getCircuito_exercicios();
        ciclos = treino.getCircuito_ciclos();
        tempoPreparacaoMilli = treino.getCircuito_preparacao();
        tempoExecucaoMilli = treino.getCircuito_execucao();
        tempoDescansoMilli = treino.getCircuito_descanso();
        tempoAquecimentoMilli = treino.getCircuito_aquecimento();
        tempoDesaquecimentoMilli = treino.getCircuito_desaquecimento();

        view.findViewById(R.id.view_exercicios);
        view.findViewById(R.id.view_ciclos);
        tempoPreparacao = (TextView)view.findViewById(R.id.textView_tempo_preparacao);
        cardPreparacao = (CardView)view.findViewById(R.id.cardView_preparacao);
        viewPreparacao = view.findViewById(R.id.view_preparacao);
        tempoExecucao = (TextView)view.findViewById(R.id.textView_tempo_execucao);
        cardExecucao = (CardView)view.findViewById(R.id.cardView_execucao);
        viewExecucao = view.findViewById(R.id.view_execucao);
        tempoDescanso = (TextView)view.findViewById(R.id.textView_tempo_descanso);
        cardDescanso = (CardView)view.findViewById(R.id.cardView_descanso);
        viewDescanso = view.findViewById(R.id.view_descanso);
        tempoAquecimento = (TextView)view.findViewById(R.id.textView_tempo_aquecimento);
        cardAquecimento = (CardView)view.findViewById(R.id.cardView_aquecimento);
        viewAquecimento = view.findViewById(R.id.view_aquecimento);
        tempoDesaquecimento = (TextView)view.findViewById(R.id.textView_tempo_desaquecimento);
        cardDesaquecimento = (CardView)view.findViewById(R.id.cardView_desaquecimento);
        viewDesaquecimento = view.findViewById(R.id.view_desaquecimento);

        textExercicios = (TextView)view.findViewById(R.id.textView_exercicios);
        // The counter text starts from the loaded value. The decrement listener rewrites it after
        // each change and stops at 1.
        textExercicios.setText(Integer.toString(exercicios));
        view.findViewById(R.id.view_exercicios_diminuir).setOnClickListener(new DecrementExercisesListener(this));
        view.findViewById(R.id.view_exercicios_aumentar).setOnClickListener(new IncrementExercisesListener(this));

        textCiclos = (TextView)view.findViewById(R.id.textView_ciclos);
        textCiclos.setText(Integer.toString(ciclos));
        view.findViewById(R.id.view_ciclos_diminuir).setOnClickListener(new DecrementCyclesListener(this));
        view.findViewById(R.id.view_ciclos_aumentar).setOnClickListener(new IncrementCyclesListener(this));

        // Each card is drawn from the loaded values before its edit listener is attached, so the
        // first frame already shows the stored state.
        atualizarPreparacao();
        viewPreparacao.setOnClickListener(new EditPrepareStatusListener(this));

        atualizarExecucao();
        viewExecucao.setOnClickListener(new ExecuteEditListener(this));

        atualizarDescanso();
        viewDescanso.setOnClickListener(new RecoverEditListener(this));

        atualizarAquecimento();
        viewAquecimento.setOnClickListener(new CustomWarmupEditListener(this));

        atualizarDesaquecimento();
        viewDesaquecimento.setOnClickListener(new CooldownEditListener(this));

        view.findViewById(R.id.view_iniciar_treino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iniciarTreino(CircuitoFragment.this);
            }
        });

        view.findViewById(R.id.view_info_treino_personalizado).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check leaves the info button inert when the fragment is hosted
                // outside MainActivity.
                if(getActivity() instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.selectTab(R.id.bbn_item1);
                }
            }
        });

        // Must be bound before atualizarTempoTotal runs at the end of this method, because that
        // method writes straight into it.
        tempoTotal = (TextView)view.findViewById(R.id.textView_tempo_total);
        tempoTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds per-phase totals for the breakdown dialog using the same multiplication
                // as atualizarTempoTotal. For example, an execution time of 5000 ms with 5 cycles
                // and 2 exercises gives 50000 ms. Colours are copied whatever the time is.
                TimerTotals timerTotals = new TimerTotals();

                // valores negativos (tempo indefinido) contam como zero; zero mantém o valor padrão
                if(tempoAquecimentoMilli > 0){
                    timerTotals.warmupTime = tempoAquecimentoMilli;
                }else if(tempoAquecimentoMilli < 0){
                    timerTotals.warmupTime = 0;
                }
                timerTotals.warmupColor = corAquecimento;

                if(tempoDesaquecimentoMilli > 0){
                    timerTotals.cooldownTime = tempoDesaquecimentoMilli;
                }else if(tempoDesaquecimentoMilli < 0){
                    timerTotals.cooldownTime = 0;
                }
                timerTotals.cooldownColor = corDesaquecimento;

                if(tempoPreparacaoMilli > 0){
                    timerTotals.prepareTime = ciclos * exercicios * tempoPreparacaoMilli;
                }else if(tempoPreparacaoMilli < 0){
                    timerTotals.prepareTime = 0;
                }
                timerTotals.prepareColor = corPreparacao;

                if(tempoExecucaoMilli > 0){
                    timerTotals.exerciseTime = ciclos * exercicios * tempoExecucaoMilli;
                }else if(tempoExecucaoMilli < 0){
                    timerTotals.exerciseTime = 0;
                }
                timerTotals.exerciseColor = corExecucao;

                if(tempoDescansoMilli > 0){
                    timerTotals.restTime = ciclos * exercicios * tempoDescansoMilli;
                }else if(tempoDescansoMilli < 0){
                    timerTotals.restTime = 0;
                }
                timerTotals.restColor = corDescanso;

                Bundle bundle = new Bundle();
                bundle.putSerializable("cronometroTempoCompleto", timerTotals);

                TotalTimeDialogFragment fragment = new TotalTimeDialogFragment();
                fragment.setArguments(bundle);

                fragment.show(getFragmentManager(), "DialogTempoTotal");
            }
        });

        atualizarTempoTotal();

        return view;
    }

    /**
     * Static so that AdClosedListener can call it with the fragment. The workout limit is checked
     * first, and a limited user is sent to the limit screen instead. Otherwise, if a preloaded ad
     * is ready and an activity is attached, the ad is shown and the method returns. Dismissing the
     * ad calls this method again, which repeats the limit check and the ad test. The workout is
     * recorded and TimerActivity started only on a pass that shows no ad.
     */
    public static void iniciarTreino(CircuitoFragment fragment) {
        if (DraraVex.isWorkoutLimited(fragment.getContext())) {
            fragment.startActivity(LimiteTreinoActivity.newIntent(fragment.getContext()));
        } else {
            // 2=tenta exibir o anuncio
            boolean didShowAd = false;
            // Showing the ad needs an attached activity; without one, the workout starts at once.
            if (fragment.interstitial != null && fragment.interstitial.isAdAvailable() && fragment.getActivity() != null) {
                didShowAd = true;
                fragment.interstitial.showAd(fragment.getActivity(), new AdClosedListener(fragment));
            }
            // 3=se não exibiu, então apenas chama o método de iniciar o treino com o cronometro.
            if (!didShowAd) {
                // Recorded only on this path, never when the limit screen or the ad was shown.
                DraraVex.recordWorkout(fragment.getContext());
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.seu_treino_comecou), Toast.LENGTH_LONG).show();
                // iniciar treino aqui
                CircuitParams sessionStats = new CircuitParams(
                        fragment.exercicios, fragment.ciclos, fragment.tempoPreparacaoMilli, fragment.corPreparacao,
                        fragment.tempoExecucaoMilli, fragment.corExecucao, fragment.tempoDescansoMilli, fragment.corDescanso,
                        fragment.tempoAquecimentoMilli, fragment.corAquecimento, fragment.tempoDesaquecimentoMilli,
                        fragment.corDesaquecimento);
                // CircuitParams receives the field values unchanged, including zero or negative
                // times: first the two counts, then the time and colour of preparation, execution,
                // rest, warmup and cooldown.
                fragment.startActivity(TimerActivity.newIntent(fragment.getContext(), sessionStats));
            }
        }
    }
}
