/*
 * Screen for a quick strength workout. It loads stored exercise and series counts and five phase
 * times from DatabaseHelper, shows each phase on a colored card, and lets the user change them.
 * Count listeners edit the public fields directly, and edited Status results come back to
 * onActivityResult; both paths write into the shared tempos record, save it, and call
 * atualizarTempoTotal. Starting first checks a workout limit and may show an interstitial. It then
 * passes every count, time and color to TimerActivity inside a StrengthParams.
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

import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;

import timer.data.TimerTotals;
import timer.data.TimerUtils;
import timer.data.StrengthParams;

import app.util.calendar.CalendarUtils;

/**
 * The public fields act as shared state: the listeners in this package read and change them and
 * then call the atualizar methods to redraw.
 */
public class TreinoRapidoMusculacaoFragment extends Fragment {
    /**
     * Starting value of corPreparacao.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Defaults for the counts; onCreateView replaces them with the stored values before anything
     * is shown.
     */
    public int exercicios = 2;
    public int series = 5;
    /**
     * Times are in milliseconds, so 1000 * 2 is 2000 ms, and onCreateView overwrites them from the
     * database. A time above 0 is active, 0 is inactive, and a time below 0 is shown as undefined.
     */
    public long tempoPreparacao = 1000 * 2;
    public TextView textoTempoPreparacao;
    public CardView cardPreparacao;
    public View viewPreparacao;
    /**
     * Color ids passed to AppUtils.setCardColor and StrengthParams; unlike the times, this class
     * never reads them from tempos or writes them to it.
     */
    public int corPreparacao = DEFAULT_VALUE;
    public long tempoExecucao = 1000 * 5;
    public TextView textoTempoExecucao;
    public CardView cardExecucao;
    public View viewExecucao;
    public int corExecucao = 9;
    public long tempoDescanso = 1000 * 3;
    public TextView textoTempoDescanso;
    public CardView cardDescanso;
    public View viewDescanso;
    public int corDescanso = 5;
    public long tempoAquecimento = 1000 * 5;
    public TextView textoTempoAquecimento;
    public CardView cardAquecimento;
    public View viewAquecimento;
    public int corAquecimento = 2;
    public long tempoDesaquecimento = 1000 * 5;
    public TextView textoTempoDesaquecimento;
    public CardView cardDesaquecimento;
    public View viewDesaquecimento;
    public int corDesaquecimento = 13;
    /**
     * Stored times record. Every edit writes into it and then saves the whole record, so it must
     * be loaded before any listener runs.
     */
    public TemposTreinosRapidos tempos;
    public TextView textoExercicios;
    public TextView textoSeries;
    public TextView textoTempoTotal;
    /**
     * Stays null when AdsPolicy turns the ad down in onCreateView, and iniciarTreino then starts
     * without an ad.
     */
    public InterstitialAdManager anuncioIntersticial;

    public TreinoRapidoMusculacaoFragment() {
        // Required empty public constructor
    }

    /**
     * Static and given a fragment so that TreinoInterstitialCallback can call it again after the
     * ad closes. When the workout limit applies, the call stops right away. Otherwise it either
     * shows an ad and leaves the start to the dismiss callback, or it calls
     * DraraVex.recordWorkout, shows the toast, builds StrengthParams from the current fields and
     * launches TimerActivity.
     */
    public static void iniciarTreino(TreinoRapidoMusculacaoFragment fragment) {

        // Verifica se o usuário pode iniciar novo treino
        if (DraraVex.isWorkoutLimited(fragment.getContext())) {
            // Limite excedido - redireciona para LimiteTreinoActivity
            fragment.startActivity(LimiteTreinoActivity.newIntent(fragment.getContext()));
            // Nothing is recorded or started while the limit applies.
            return;
        }


        // Set only when the ad is shown. The ad needs a manager, a loaded ad and an attached
        // activity; if any of these is missing, the workout starts within this same call.
        boolean adMostrado = false;

        // Mostrar intersticial (interstitial)
        if (fragment.anuncioIntersticial != null &&
                fragment.anuncioIntersticial.isAdAvailable() &&
                fragment.getActivity() != null) {

            // Mostrar e aguardar fechamento antes de iniciar treino
            fragment.anuncioIntersticial.showAd(fragment.getActivity(), new TreinoInterstitialCallback(fragment));
            // From here the start belongs to TreinoInterstitialCallback, so this call neither
            // records the workout nor launches TimerActivity.
            adMostrado = true;
        }

        // Se não mostrou anúncio, iniciar treino imediatamente
        if (!adMostrado) {
            // Registra o treino
            DraraVex.recordWorkout(fragment.getContext());

            // <-- Aviso Toast do inicio do treino -->
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.seu_treino_comecou),
                    Toast.LENGTH_LONG).show();

            // <-- Obtendo os dados da view -->
            StrengthParams infoTreino = new StrengthParams(
                    fragment.exercicios,
                    fragment.series,
                    fragment.tempoPreparacao,
                    fragment.corPreparacao,
                    fragment.tempoExecucao,
                    fragment.corExecucao,
                    fragment.tempoDescanso,
                    fragment.corDescanso,
                    fragment.tempoAquecimento,
                    fragment.corAquecimento,
                    fragment.tempoDesaquecimento,
                    fragment.corDesaquecimento);
            //Cria o intent para iniciar o treino
            Intent timerIntent = TimerActivity.newIntent(fragment.getContext(), infoTreino);
            //Inicia o treino
            fragment.startActivity(timerIntent);
        }


    }

    /**
     * Field values must be loaded before the views that show them are filled. textoTempoTotal must
     * be found before atualizarTempoTotal runs.
     */
    // The pager makes the neighbouring tabs ahead of time, so the stored times are read again when
    // this tab becomes the current one and its saves keep the edits made in the other tabs.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getContext is null while the fragment is detached, so the reload is skipped then. Only
        // tempos is replaced; the count and time fields and the views keep their values until
        // onCreateView runs again.
        if (isVisibleToUser && getContext() != null)
            tempos = new DatabaseHelper(getContext()).getTemposTreinosRapidos();
    }

    /**
     * Loads the state, finds the views, attaches the listeners and fills the cards in that order,
     * because each atualizar method reads both the fields and the views it changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragmant_treino_rapido_musculacao, container, false);
        //définir la couleur de la barre de statut de l'appli
        CalendarUtils.setStatusBarColor(getActivity(), R.color.cor_teste);
        // Inicializar gerenciador de anúncios
        if (AdsPolicy.shouldShowAd(getContext(), 1)) {
            // Loaded while the view is built so that an ad may already be available when the start
            // button is tapped.
            anuncioIntersticial = new InterstitialAdManager();
            anuncioIntersticial.loadAd(getContext(),
                    getString(R.string.intersticial_iniciar_treino));
        }
        //<-- Initialise les informations des exercices ->
        DatabaseHelper db = new DatabaseHelper(getContext());
        // The fields take the stored counts and times here, overriding the declared defaults;
        // colors are not read from tempos.
        tempos = db.getTemposTreinosRapidos();
        exercicios = tempos.getMusculacao_exercicios();
        series = tempos.getMusculacao_series();
        tempoPreparacao = tempos.getMusculacao_preparacao();
        tempoExecucao = tempos.getMusculacao_execucao();
        tempoDescanso = tempos.getMusculacao_descanso();
        tempoAquecimento = tempos.getMusculacao_aquecimento();
        tempoDesaquecimento = tempos.getMusculacao_desaquecimento();

        //<-- InitialiseControl -->
        View viewExercicios = view.findViewById(R.id.view_exercicios);
        View viewSeries = view.findViewById(R.id.view_series);
        textoTempoPreparacao = view.findViewById(R.id.textView_tempo_preparacao);
        cardPreparacao = view.findViewById(R.id.cardView_preparacao);
        viewPreparacao = view.findViewById(R.id.view_preparacao);
        textoTempoExecucao = view.findViewById(R.id.textView_tempo_execucao);
        cardExecucao = view.findViewById(R.id.cardView_execucao);
        viewExecucao = view.findViewById(R.id.view_execucao);
        textoTempoDescanso = view.findViewById(R.id.textView_tempo_descanso);
        cardDescanso = view.findViewById(R.id.cardView_descanso);
        viewDescanso = view.findViewById(R.id.view_descanso);
        textoTempoAquecimento = view.findViewById(R.id.textView_tempo_aquecimento);
        cardAquecimento = view.findViewById(R.id.cardView_aquecimento);
        viewAquecimento = view.findViewById(R.id.view_aquecimento);
        textoTempoDesaquecimento = view.findViewById(R.id.textView_tempo_desaquecimento);
        cardDesaquecimento = view.findViewById(R.id.cardView_desaquecimento);
        viewDesaquecimento = view.findViewById(R.id.view_desaquecimento);
        //set valeur
        textoExercicios = view.findViewById(R.id.textView_exercicios);
        textoExercicios.setText(Integer.toString(exercicios));//set string
        // Each count button gets a listener holding this fragment. Those listeners call
        // atualizarTempoTotal, which needs textoTempoTotal; that view is found further down in
        // this method, before any click can arrive.
        view.findViewById(R.id.view_exercicios_diminuir).setOnClickListener(new ExerciciosDiminuirListener(this));

        view.findViewById(R.id.view_exercicios_aumentar).setOnClickListener(new ExerciciosAumentarListener(this));
        textoSeries = view.findViewById(R.id.textView_series);
        textoSeries.setText(Integer.toString(series));
        view.findViewById(R.id.view_series_diminuir).setOnClickListener(new SeriesDiminuirListener(this));

        view.findViewById(R.id.view_series_aumentar).setOnClickListener(new SeriesAumentarListener(this));

        // Each atualizar call must come after its text, card and view fields are found and after
        // the times are loaded; otherwise it would dereference a null view or show the defaults.
        atualizarPreparacao();//met a jour

        viewPreparacao.setOnClickListener(new PrepareEditListener(this));
        atualizarExecucao();
        viewExecucao.setOnClickListener(new EditExecuteStatusListener(this));

        atualizarDescanso();
        viewDescanso.setOnClickListener(new RestStatusClickListener(this));
        atualizarAquecimento();
        viewAquecimento.setOnClickListener(new WarmupStatusClickListener(this));
        atualizarDesaquecimento();
        viewDesaquecimento.setOnClickListener(new CooldownStatusClickListener(this));
        // Starts through the static method, the same entry point the ad callback uses.
        view.findViewById(R.id.view_iniciar_treino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iniciarTreino(TreinoRapidoMusculacaoFragment.this);
            }
        });
        view.findViewById(R.id.view_info_treino_personalizado)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches tabs only when hosted by MainActivity; in any other host the
                        // click does nothing.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).selectTab(R.id.bbn_item1);
                        }
                    }
                });
        //<-- Info de temps total -->
        textoTempoTotal = view.findViewById(R.id.textView_tempo_total);
        // Builds a per-phase breakdown for TotalTimeDialogFragment with the same rules as
        // atualizarTempoTotal: warm-up and cool-down count once, and the other three times are
        // multiplied by exercicios * series. A time of 0 leaves its TimerTotals field as the
        // constructor set it, and a negative time sets it to 0. Example: rest 3000 ms with 2
        // exercises and 5 series gives restTime 30000.
        textoTempoTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerTotals cronometroTempoCompleto = new TimerTotals();
                if (tempoAquecimento > 0) {
                    cronometroTempoCompleto.warmupTime = tempoAquecimento;
                } else if (tempoAquecimento < 0) {
                    cronometroTempoCompleto.warmupTime = 0;
                }
                cronometroTempoCompleto.warmupColor = corAquecimento;
                if (tempoDesaquecimento > 0) {
                    cronometroTempoCompleto.cooldownTime = tempoDesaquecimento;
                } else if (tempoDesaquecimento < 0) {
                    cronometroTempoCompleto.cooldownTime = 0;
                }
                cronometroTempoCompleto.cooldownColor = corDesaquecimento;

                if (tempoPreparacao > 0) {
                    cronometroTempoCompleto.prepareTime = tempoPreparacao * exercicios * series;
                } else if (tempoPreparacao < 0) {
                    cronometroTempoCompleto.prepareTime = 0;
                }
                cronometroTempoCompleto.prepareColor = corPreparacao;

                if (tempoExecucao > 0) {
                    cronometroTempoCompleto.exerciseTime = tempoExecucao * exercicios * series;
                } else if (tempoExecucao < 0) {
                    cronometroTempoCompleto.exerciseTime = 0;
                }
                cronometroTempoCompleto.exerciseColor = corExecucao;

                if (tempoDescanso > 0) {
                    cronometroTempoCompleto.restTime = tempoDescanso * exercicios * series;
                } else if (tempoDescanso < 0) {
                    cronometroTempoCompleto.restTime = 0;
                }
                cronometroTempoCompleto.restColor = corDescanso;

                Bundle bundle = new Bundle();
                // The totals travel in the dialog's arguments Bundle as a Serializable.
                bundle.putSerializable("cronometroTempoCompleto", cronometroTempoCompleto);
                TotalTimeDialogFragment totalTimeDialogFragment = new TotalTimeDialogFragment();
                totalTimeDialogFragment.setArguments(bundle);
                totalTimeDialogFragment.show(getFragmentManager(), "DialogTempoTotal");
            }
        });
        // Runs last because it writes into textoTempoTotal, which is only found just above.
        atualizarTempoTotal();
        return view;
    }

    /**
     * Sums only positive times, so inactive (0) and undefined (negative) phases add nothing.
     * Warm-up and cool-down count once; preparation, execution and rest repeat for every exercise
     * in every series. Example with the declared defaults: 5000 + 5000 + (2000 + 5000 + 3000) * 2
     * * 5 = 110000 ms.
     */
    public final void atualizarTempoTotal() {
        long tempoCompleto = 0;
        if (tempoAquecimento > 0) {
            tempoCompleto = tempoCompleto + tempoAquecimento;
        }
        if (tempoDesaquecimento > 0) {
            tempoCompleto = tempoCompleto + tempoDesaquecimento;
        }
        if (tempoPreparacao > 0) {
            tempoCompleto = tempoCompleto + tempoPreparacao * exercicios * series;
        }
        if (tempoExecucao > 0) {
            tempoCompleto = tempoCompleto + tempoExecucao * exercicios * series;
        }
        if (tempoDescanso > 0) {
            tempoCompleto = tempoCompleto + tempoDescanso * exercicios * series;
        }

        textoTempoTotal.setText(getString(R.string.tempo_total) + ": " +
                TimerUtils.formatDurationLong(tempoCompleto));
    }


    // Atualiza o tempo do aquecimento
    public final void atualizarAquecimento() {

        // Three states. A positive time is shown formatted at size 18. A time of 0 shows the
        // inactive text at size 12 with the row at half opacity. A negative time shows the
        // undefined text on two lines at full opacity. The card color is applied in every case.
        if (tempoAquecimento > 0) {
            textoTempoAquecimento.setText(TimerUtils.formatDurationLong(tempoAquecimento));
            textoTempoAquecimento.setTextSize(18);
            viewAquecimento.setAlpha((float) 1.0);
        } else if (tempoAquecimento == 0) {
            textoTempoAquecimento.setText(getString(R.string.inativo));
            textoTempoAquecimento.setTextSize(12);
            viewAquecimento.setAlpha((float) 0.50);
        } else {
            textoTempoAquecimento.setText(getString(R.string.tempo) + "\n" +
                    getString(R.string.indefinido));
            textoTempoAquecimento.setTextSize(12);
            viewAquecimento.setAlpha((float) 1.0);
        }
        //mettre en couleur le cardView
        AppUtils.setCardColor(corAquecimento, getContext().getResources(), cardAquecimento);
    }

    // Atualiza o tempo do descanso
    public final void atualizarDescanso() {

        // Same three-state rule as atualizarAquecimento, applied to the rest row.
        if (tempoDescanso > 0) {
            textoTempoDescanso.setText(TimerUtils.formatDurationLong(tempoDescanso));
            textoTempoDescanso.setTextSize(18);
            viewDescanso.setAlpha((float) 1.0);
        } else if (tempoDescanso == 0) {
            textoTempoDescanso.setText(getString(R.string.inativo));
            textoTempoDescanso.setTextSize(12);
            viewDescanso.setAlpha((float) 0.50);
        } else {
            textoTempoDescanso.setText(getString(R.string.tempo) + "\n" +
                    getString(R.string.indefinido));
            textoTempoDescanso.setTextSize(12);
            viewDescanso.setAlpha((float) 1.0);
        }
        //mettre en couleur le cardView
        AppUtils.setCardColor(corDescanso, getContext().getResources(), cardDescanso);
    }

    // Atualiza o tempo do desaquecimento
    public final void atualizarDesaquecimento() {

        // Same three-state rule as atualizarAquecimento, applied to the cool-down row.
        if (tempoDesaquecimento > 0) {
            textoTempoDesaquecimento.setText(TimerUtils.formatDurationLong(tempoDesaquecimento));
            textoTempoDesaquecimento.setTextSize(18);
            viewDesaquecimento.setAlpha((float) 1.0);
        } else if (tempoDesaquecimento == 0) {
            textoTempoDesaquecimento.setText(getString(R.string.inativo));
            textoTempoDesaquecimento.setTextSize(12);
            viewDesaquecimento.setAlpha((float) 0.50);
        } else {
            textoTempoDesaquecimento.setText(getString(R.string.tempo) + "\n" +
                    getString(R.string.indefinido));
            textoTempoDesaquecimento.setTextSize(12);
            viewDesaquecimento.setAlpha((float) 1.0);
        }
        //mettre en couleur le cardView
        AppUtils.setCardColor(corDesaquecimento, getContext().getResources(), cardDesaquecimento);
    }

    // Atualiza o tempo da execução
    public final void atualizarExecucao() {
        // Same three-state rule as atualizarAquecimento, applied to the execution row.
        if (tempoExecucao > 0) {
            textoTempoExecucao.setText(TimerUtils.formatDurationLong(tempoExecucao));
            textoTempoExecucao.setTextSize(18);
            viewExecucao.setAlpha((float) 1.0);
        } else if (tempoExecucao == 0) {
            textoTempoExecucao.setText(getString(R.string.inativo));
            textoTempoExecucao.setTextSize(12);
            viewExecucao.setAlpha((float) 0.50);
        } else {
            textoTempoExecucao.setText(getString(R.string.tempo) + "\n" + getString(R.string.indefinido));

            textoTempoExecucao.setTextSize(12);
            viewExecucao.setAlpha((float) 1.0);
        }
        //mettre en couleur le cardView
        AppUtils.setCardColor(corExecucao, getContext().getResources(), cardExecucao);

    }

    // Atualiza o tempo da preparação
    public final void atualizarPreparacao() {

        // Same three-state rule as atualizarAquecimento, applied to the preparation row.
        if (tempoPreparacao > 0) {
            textoTempoPreparacao.setText(TimerUtils.formatDurationLong(tempoPreparacao));
            textoTempoPreparacao.setTextSize(18);
            viewPreparacao.setAlpha((float) 1.0);
        } else if (tempoPreparacao == 0) {
            textoTempoPreparacao.setText(getString(R.string.inativo));
            textoTempoPreparacao.setTextSize(12);
            viewPreparacao.setAlpha((float) 0.50);
        } else {
            textoTempoPreparacao.setText(getString(R.string.tempo) + "\n" +
                    getString(R.string.indefinido));
            textoTempoPreparacao.setTextSize(12);
            viewPreparacao.setAlpha((float) 1.0);
        }

        AppUtils.setCardColor(corPreparacao, getContext().getResources(), cardPreparacao);
    }

    /**
     * Handles results with request code 1 that carry a status extra, and the type number picks the
     * phase: 5 warm-up, 6 cool-down, 0 preparation, 1 execution, 2 rest. The new color goes only
     * to the field, while the time goes to both the field and tempos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //code 1 exercice OK
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A result without a status extra is ignored, with no save and no toast.
            if (data.getSerializableExtra("status") != null) {
                Status novoStatus = (Status) data.getSerializableExtra("status");

                if (novoStatus.getTipoStatus() == 5) {
                    corAquecimento = novoStatus.getIdCor();
                    tempoAquecimento = novoStatus.getTempoMilli();
                    tempos.setMusculacao_aquecimento(tempoAquecimento);
                    atualizarAquecimento();
                } else if (novoStatus.getTipoStatus() == 6) {
                    corDesaquecimento = novoStatus.getIdCor();
                    tempoDesaquecimento = novoStatus.getTempoMilli();
                    tempos.setMusculacao_desaquecimento(tempoDesaquecimento);
                    atualizarDesaquecimento();
                } else if (novoStatus.getTipoStatus() == 0) {
                    corPreparacao = novoStatus.getIdCor();
                    tempoPreparacao = novoStatus.getTempoMilli();
                    tempos.setMusculacao_preparacao(tempoPreparacao);
                    atualizarPreparacao();
                } else if (novoStatus.getTipoStatus() == 1) {
                    corExecucao = novoStatus.getIdCor();
                    tempoExecucao = novoStatus.getTempoMilli();
                    tempos.setMusculacao_execucao(tempoExecucao);
                    atualizarExecucao();
                } else if (novoStatus.getTipoStatus() == 2) {
                    corDescanso = novoStatus.getIdCor();
                    tempoDescanso = novoStatus.getTempoMilli();
                    tempos.setMusculacao_descanso(tempoDescanso);
                    atualizarDescanso();
                }

                // Saves and shows the toast even when the type matches none of the branches; in
                // that case the record is written back unchanged.
                DatabaseHelper db = new DatabaseHelper(getContext());
                db.saveTemposTreinosRapidos(tempos);

                Toast.makeText(getContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();
                // Refreshes the total last so it includes the time just applied.
                atualizarTempoTotal();
            }
        }

    }

}
