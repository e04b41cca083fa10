/*
 * Mirrors a workout timed by RealTimeWorkoutService and lets the user finish, save or leave it.
 * onCreate does one of three things: it offers to resume a service that is already running, tells
 * a connected watch about the workout, or starts the service. It then builds the timer pager, the
 * horizontal status strip and two bottom sheets, one for statistics and one for finishing. While
 * the screen is started, a local broadcast receiver copies the service's totals, item list,
 * sections and position into fields the adapters and sheets share by reference, then redraws them.
 * saveWorkout turns those fields into stored rows, and exitTimer stops the service and closes the
 * screen.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kingfisher.easyviewindicator.RecyclerViewIndicator;
import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.util.calendar.CalendarUtils;
import app.ads.WearMessenger;
import timer.data.WorkoutSection;
import timer.data.TimerTotals;
import timer.data.TimerUtils;
import timer.data.WorkoutItem;
import app.timer.main.util.wear.MessageDecoder;
import app.data.DatabaseHelper;
import app.draravex.DraraVex;
import app.workout.summary.WorkoutSummaryFragment;
import app.ads2.AdsPolicy;
import app.ads2.CenteredPopupPositioner;
import app.ads2.InterstitialAdManager;
import app.account.CloudSync;
import timer.ui.widget.ToggleButtonGroup;
import app.timer.adapter.ActivityClickListener;
import app.timer.adapter.ActivityHolder;
import app.timer.adapter.CenterClickListener;
import app.timer.adapter.ClickTarget;
import app.timer.adapter.DismissClickListener;
import app.timer.adapter.LockToggleListener;
import app.timer.adapter.OpenConfigListener;
import app.timer.adapter.StateAdapter;
import app.timer.adapter.StopDialogListener;
import app.timer.adapter.TimerAdapter;
import app.timer.adapter.TimerBindingListener;
import app.timer.adapter.TimerFinishListener;
import app.timer.adapter.WearChoiceDialog;
import app.statistics.chart.StartTimerClickListener;
import app.statistics.chart.FinishStatsAdapter;
import app.statistics.chart.RecyclerModeListener;
import app.statistics.chart.SheetExpandClickListener;
import app.statistics.chart.SheetSlideCallback;
import app.statistics.chart.SheetToggleClickListener;
import app.statistics.chart.SheetTranslationCallback;
import app.statistics.chart.StatisticsAdapter;
import app.statistics.chart.StatisticsChartAdapter;
import app.statistics.chart.WorkoutCallbackAdapter;
import app.statistics.chart.WorkoutSheet;
import app.statistics.chart.WorkoutSheetController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Binds to the workout service for direct calls and listens for its broadcasts, and also receives
 * watch messages while resumed.
 */
public class TimerActivity
        extends AppCompatActivity
        implements MessageClient.OnMessageReceivedListener
{

    public TimerAdapter adapter; // adapter do cronômetro
    public StateAdapter stateAdapter; // adapter dos estados
    public LinearLayoutManager stateLayoutManager; // layout manager dos estados
    public CenteredPopupPositioner scroller; // scroller dos estados
    public TimerAdapter.WorkoutProgress progress; // progresso atual do treino
    public TextView sectionTitle; // título da section
    public RelativeLayout bottomSheet; // estatísticas
    public WorkoutSheetController sheetController; // controller das estatísticas
    public RelativeLayout finishSheet; // estatísticas finais
    public WorkoutSheet workoutSheet; // bottom sheet de finalização do treino
    public TimerTotals totals; // totais do treino recebidos do service
    /**
     * Updated only from broadcasts whose TIME extra is positive, so it keeps the last positive
     * value between those updates.
     */
    public long remainingTime = 0; // tempo restante
    /**
     * The same list instance is handed to stateAdapter and sheetController.events in onCreate, and
     * the receiver clears and refills it in place, so those holders see each update without being
     * given a new reference.
     */
    public ArrayList<WorkoutItem> workoutItems = new ArrayList<>(); // array com estados
    /**
     * Shared with sheetController.stats in the same way as workoutItems. saveWorkout also writes
     * per-section sums into these objects.
     */
    public ArrayList<WorkoutSection> sections = new ArrayList<>();
    /**
     * Zero means not yet computed; the receiver fills it once and then leaves it alone.
     */
    public float totalDuration = 0; // duração total do treino
    public boolean paused = false;
    /**
     * Set to the creation time in onCreate. saveWorkout uses it as the start date and falls back
     * to today when it is negative.
     */
    public long startTime; // data inicial do treino
    public boolean showResumeDialog = false; // se mostra o dialog
    /**
     * Null until onServiceConnected runs and again after a disconnect, so every use checks it
     * first.
     */
    public RealTimeWorkoutService workoutService; // referência para o serviço do treino

    /**
     * Taken from the workoutType in each broadcast; it stays 0 until the first broadcast arrives.
     */
    public int mode; // modo do treino
    public ToggleButtonGroup modeToggle; // resumo / detalhes do modo do treino
    /**
     * Index into workoutItems, copied from the service's CURRENT_STATUS_POSITION.
     */
    public int currentPosition; // posição atual do cronômetro
    public boolean running; // se está correndo o treino
    public boolean locked; // se os comandos estão travados

    /**
     * Stays null unless AdsPolicy allowed an ad in onCreate; saveWorkout checks for null before
     * using it.
     */
    public InterstitialAdManager interstitialAd;

    // Conectar a wear
    public WearMessenger wearMessenger = new WearMessenger();

    /**
     * Receives the binder from bindService in onStart and keeps a direct reference to the running
     * service, used by exitTimer to stop the workout.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The cast expects the binder type RealTimeWorkoutService returns; the service
            // instance itself is then read from it.
            workoutService = ((RealTimeWorkoutService.TimerBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Clearing the reference here keeps exitTimer from calling a service that is no longer
            // connected.
            workoutService = null;
        }
    };

    /**
     * Assigned only by startTimerService. It stays null when the screen resumed an existing
     * service or handed the workout to the watch, and exitTimer builds a fresh intent in that
     * case.
     */
    public Intent serviceIntent;

    /**
     * Registered for SERVICE_RESULT in onStart and unregistered in onStop, so the screen only
     * updates while it is started.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing TIME extra reads as -1 and a zero time fails the check too; either way the
            // whole update is skipped.
            if (intent.getLongExtra("TIME", -1) > 0)
            {
                remainingTime = intent.getLongExtra("TIME", -1); // tempo restante atual
                // Fields are copied one by one into the existing totals object rather than
                // replacing it, because the timer adapter and both sheets were handed this same
                // instance in onCreate.
                TimerTotals totalsFromService = (TimerTotals) intent.getSerializableExtra("TIMER_WORKOUT_RESUME");
                totals.currentPhase = totalsFromService.currentPhase;
                totals.warmupTime = totalsFromService.warmupTime;
                totals.warmupColor = totalsFromService.warmupColor;
                totals.prepareTime = totalsFromService.prepareTime;
                totals.prepareColor = totalsFromService.prepareColor;
                totals.exerciseTime = totalsFromService.exerciseTime;
                totals.exerciseColor = totalsFromService.exerciseColor;
                totals.restTime = totalsFromService.restTime;
                totals.restColor = totalsFromService.restColor;
                totals.cooldownTime = totalsFromService.cooldownTime;
                totals.cooldownColor = totalsFromService.cooldownColor;
                totals.highIntensityTime = totalsFromService.highIntensityTime;
                totals.highIntensityColor = totalsFromService.highIntensityColor;
                totals.lowIntensityTime = totalsFromService.lowIntensityTime;
                totals.lowIntensityColor = totalsFromService.lowIntensityColor;
                totals.roundTime = totalsFromService.roundTime;
                totals.roundColor = totalsFromService.roundColor;
                totals.stopTime = totalsFromService.stopTime;
                totals.stopColor = totalsFromService.stopColor;
                totals.workoutName = totalsFromService.workoutName;
                totals.workoutType = totalsFromService.workoutType;
                totals.workoutId = totalsFromService.workoutId;

                // Defaults to 0 when the extra is absent, which still indexes the first item
                // below.
                currentPosition = intent.getIntExtra("CURRENT_STATUS_POSITION", 0); // posição atual do service
                workoutItems.clear();
                // The broadcast must carry STATUS_LIST and SECTION_LIST; addAll would throw on a
                // missing list.
                workoutItems.addAll((ArrayList<WorkoutItem>) intent.getSerializableExtra("STATUS_LIST")); // items do serviço
                sections.clear();
                sections.addAll((ArrayList<WorkoutSection>) intent.getSerializableExtra("SECTION_LIST")); // sections do serviço

                // Reads the same extra a second time; the value matches the workoutType just
                // copied into totals.
                mode = ((TimerTotals) intent.getSerializableExtra("TIMER_WORKOUT_RESUME")).workoutType;
                // The stats sheet is built before the first broadcast, so its mode button is labelled here.
                if (sheetController.mode != mode) {
                    sheetController.mode = mode;
                    labelModeButton(mode);
                }
                // A broadcast without the flag is treated as running.
                running = intent.getBooleanExtra("IS_TIMER_RUNNING", true);

                // CRONÔMETRO
                // Cria um progresso e atualiza o adapter dependendo da nova posição atual
                if(adapter.blinkStopped || running || currentPosition != stateAdapter.selectedPosition || adapter.totalsChanged) {
                    // This and the later get(currentPosition) calls expect currentPosition to lie
                    // inside the refreshed list.
                    WorkoutItem item = workoutItems.get(currentPosition);
                    progress.mode = mode;
                    progress.phase = item.phase;
                    progress.active = item.countUp;
                    // Sections are counted from 1 for display, so sectionIndex 0 shows as section
                    // 1 of sections.size().
                    progress.count = item.sectionIndex + 1;
                    progress.countMax = sections.size();
                    progress.secondCount = item.seriesNumber;
                    progress.secondMax = item.totalSeries;
                    progress.totalSeconds = item.colorIndex;
                    progress.remainingMillis = remainingTime;
                    // A count-up item shows full progress. Otherwise one second is added ahead,
                    // plus another while running. Example: plannedMillis 10000, remainingTime 6000,
                    // running gives (10000 - 6000 + 1000 + 1000) / 10000 * 100 = 60.
                    progress.mainProgress = item.countUp ? 100f
                            : ((item.plannedMillis - remainingTime + 1000) +
                            (running || adapter.blinkStopped ? 1000f : 0f)) / item.plannedMillis * 100;
                    // Elapsed time sums the plannedMillis of count-down items from index 1 up to,
                    // but not including, the current one. Index 0 is never counted, matching the
                    // total below.
                    float progressCount = 0;
                    for(int i = 1; i < currentPosition; i++)
                        if(!workoutItems.get(i).countUp)
                            progressCount += workoutItems.get(i).plannedMillis;
                    // Add the elapsed part of the current item, except when it is the last item or
                    // counts up. Example: plannedMillis 10000, remainingTime 6000 adds 10000 -
                    // 5001 = 4999.
                    if(currentPosition < workoutItems.size() - 1 && !workoutItems.get(currentPosition).countUp)
                        progressCount += workoutItems.get(currentPosition).plannedMillis - (remainingTime - 999);

                    // The total is computed only once, on the first rebuild, from items 1 to size
                    // - 2 with a positive plannedMillis. The first and last items are excluded, and
                    // later list changes do not update it.
                    if(totalDuration == 0) {
                        for(int i = 1; i < workoutItems.size() - 1; i++)
                            if(workoutItems.get(i).plannedMillis > 0)
                                totalDuration += workoutItems.get(i).plannedMillis;
                    }

                    // Float division: while totalDuration is still zero the result is NaN or
                    // Infinity rather than an exception.
                    progress.statusProgress = progressCount / totalDuration * 100;
                    // Storing running here gives one extra rebuild after a pause. On the tick that
                    // pauses, blinkStopped is still true from the last running tick, so the block
                    // runs and then sets it false. Later paused ticks skip the block unless the
                    // position changes.
                    adapter.blinkStopped = running;
                    // This must be computed before updateSelection below, which overwrites
                    // selectedPosition with currentPosition.
                    adapter.rebuildTotals = currentPosition != stateAdapter.selectedPosition;
                    // Passing progress as a payload lets the adapter apply a partial update to row
                    // 0 instead of a full rebind.
                    adapter.notifyItemChanged(0, progress);
                }

                // The currentPhase copied from the service is replaced by the current item's phase
                // before the totals go to row 1.
                totals.currentPhase = workoutItems.get(currentPosition).phase;
                adapter.times = totals;
                // Row 1 of the timer pager shows the totals; it is redrawn on every accepted
                // broadcast, unlike row 0.
                adapter.notifyItemChanged(1, adapter.times);

                // Both sheets read the shared totals, sections and items, so they only need to be
                // told to refresh.
                sheetController.refreshTotals();
                workoutSheet.refresh();

                // Runs after the adapter checks above because it changes
                // stateAdapter.selectedPosition.
                updateSelection(TimerActivity.this);

                // A negative sectionIndex marks an item outside any section. INVISIBLE keeps the
                // title's space in the layout. Any other sectionIndex indexes sections.
                if(workoutItems.get(currentPosition).sectionIndex < 0) {
                    sectionTitle.setText("");
                    sectionTitle.setVisibility(View.INVISIBLE);
                }
                else {
                    // Made visible again because an earlier item outside any section may have
                    // hidden it.
                    sectionTitle.setVisibility(View.VISIBLE);
                    sectionTitle.setText(sections.get(workoutItems.get(currentPosition).sectionIndex).name);
                }

            }
        }
    };

    // ----------------------------------------------------------------------------------------
    // Seleção dos estados do treino
    // ----------------------------------------------------------------------------------------
    public static void updateSelection(TimerActivity activity)
    {
        // Scroll only when the previously selected row lies between the first and last visible
        // positions. The target is currentPosition.
        if(activity.currentPosition != activity.stateAdapter.selectedPosition)
        {
            // The old selection is kept so its row can be redrawn without the highlight after the
            // selection moves.
            int lastPosition = activity.stateAdapter.selectedPosition;
            // If the user has scrolled the strip away from the old selection, the list is left
            // where it is. For example, with rows 3 to 7 visible, moving from 5 to 6 scrolls, but
            // moving from 12 to 13 does not.
            if(lastPosition >= activity.stateLayoutManager.findFirstVisibleItemPosition() && lastPosition <= activity.stateLayoutManager.findLastVisibleItemPosition())
                activity.scrollToCurrent();
            // The assignment inside the call moves the selection first and then redraws the new
            // row, with the whole item list as payload.
            activity.stateAdapter.notifyItemChanged(activity.stateAdapter.selectedPosition = activity.currentPosition, activity.workoutItems);
            // A negative previous selection has no row to redraw.
            if (lastPosition >= 0)
                activity.stateAdapter.notifyItemChanged(lastPosition, activity.workoutItems.get(lastPosition));
        }
        else
        {
            // With the selection unchanged, only a count-up current item is redrawn on each tick.
            if (activity.workoutItems.get(activity.currentPosition).countUp)
                activity.stateAdapter.notifyItemChanged(activity.currentPosition, activity.workoutItems.get(activity.currentPosition));
        }
    }

    // ----------------------------------------------------------------------------------------
    // Salvar Treino
    // ----------------------------------------------------------------------------------------
    public static void saveWorkout(TimerActivity activity) {
        // Once an ad is shown, nothing below runs in this call; finishing is then handed to
        // TimerFinishListener.
        boolean interstitialAdShowing = false;
        if (activity.interstitialAd  != null && activity.interstitialAd.isAdAvailable()) {
            interstitialAdShowing = true;
            activity.interstitialAd.showAd(activity, new TimerFinishListener(activity));
        }

        // Salvando o treino se o anúncio não estiver preparado
        if(!interstitialAdShowing) {

            long startTime = activity.startTime;
            AppCompatEditText notesView = activity.workoutSheet.progressSheet.notesEditText;
            // An unbuilt notes view yields an empty string rather than null.
            String notes = notesView != null ? notesView.getText().toString() : "";
            TimerTotals totals = activity.totals;
            ArrayList<WorkoutSection> sections = activity.sections;
            ArrayList<WorkoutItem> workoutItems = activity.workoutItems;

            // Salva o treino e toda sua estrutura no db
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            // Only the day is stored. For example, a start at 14:30 becomes that day's midnight,
            // and a negative startTime uses today's midnight.
            long startTimestamp = startTime < 0 ? CalendarUtils.startOfDay(Calendar.getInstance().getTimeInMillis()) : CalendarUtils.startOfDay(startTime);

            // limpar os valores de todas as sections
            for (WorkoutSection sec : sections) {
                // Reset the sums first, because they accumulate into the same section objects and
                // a repeated call would double them. Colour ids are overwritten, not reset.
                sec.valor1 = 0;
                sec.valor2 = 0;
                sec.valor3 = 0;
            }

            // somar para cada section seus respectivos workitems
            for (WorkoutItem b : workoutItems) {
                // Items with a negative sectionIndex are skipped. A phase value of 0, 7 or 9 feeds
                // valor1, 1, 8 or 10 feeds valor2, and 2 feeds valor3. Any other value is
                // ignored. Each colour id takes the colorIndex of the last matching item, not a
                // sum.
                if (b.sectionIndex >= 0) {
                    if (b.phase == 0) {
                        sections.get(b.sectionIndex).valor1 = sections.get(b.sectionIndex).valor1 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor1 = b.colorIndex;
                    } else if (b.phase == 1) {
                        sections.get(b.sectionIndex).valor2 = sections.get(b.sectionIndex).valor2 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor2 = b.colorIndex;
                    } else if (b.phase == 2) {
                        sections.get(b.sectionIndex).valor3 = sections.get(b.sectionIndex).valor3 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor3 = b.colorIndex;
                    } else if(b.phase == 7) {
                        sections.get(b.sectionIndex).valor1 = sections.get(b.sectionIndex).valor1 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor1 = b.colorIndex;
                    } else if(b.phase == 8) {
                        sections.get(b.sectionIndex).valor2 = sections.get(b.sectionIndex).valor2 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor2 = b.colorIndex;
                    } else if(b.phase == 9) {
                        sections.get(b.sectionIndex).valor1 = sections.get(b.sectionIndex).valor1 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor1 = b.colorIndex;
                    } else if(b.phase == 10) {
                        sections.get(b.sectionIndex).valor2 = sections.get(b.sectionIndex).valor2 + b.elapsedMillis;
                        sections.get(b.sectionIndex).idCorValor2 = b.colorIndex;
                    }
                }
            }

            long sectionTimeSum = 0;
            for (WorkoutSection sec : sections) {
                // Each sum is rounded down to whole seconds before it is added, so sectionTimeSum
                // is made of whole seconds only.
                sec.valor1 = TimerUtils.roundDownToSecond(sec.valor1);
                sec.valor2 = TimerUtils.roundDownToSecond(sec.valor2);
                sec.valor3 = TimerUtils.roundDownToSecond(sec.valor3);
                sectionTimeSum += sec.valor1 + sec.valor2 + sec.valor3;
            }
            // The duration is warm-up plus the section sums plus cooldown. Work and rest come only
            // from the section sums.
            long finalTimerDuration = TimerUtils.roundDownToSecond((totals.warmupTime)) + sectionTimeSum + TimerUtils.roundDownToSecond(totals.cooldownTime);

            TreinoFinalizado workout = new TreinoFinalizado(
                    "",
                    totals.workoutId,
                    totals.workoutName,
                    totals.workoutType,
                    startTimestamp,
                    finalTimerDuration,
                    notes,
                    totals.warmupTime,
                    totals.warmupColor,
                    totals.cooldownTime,
                    totals.cooldownColor);

            // The id returned here is the foreign key written into every section row below, so the
            // section loop has to run after this save.
            workout.setId(databaseHelper.saveTreinoFinalizado(workout));

            // The loop index is stored as posicao, so sections keep the order of the sections
            // list.
            for (int i = 0; i < sections.size(); i++) {
                WorkoutSection sec = sections.get(i);
                // The section record is built with an empty id, and the branch below chooses how
                // to write it from that id.
                SectionTreinoFinalizado section = new SectionTreinoFinalizado("", workout.getId(), sec.name, sec.valor1, sec.idCorValor1, sec.valor2, sec.idCorValor2, sec.valor3, sec.idCorValor3, i);

                // A database handle is opened and closed once per section, so each row is written
                // on its own.
                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                ContentValues values = new ContentValues();
                values.put("idTreinoFinalizado", section.getIdTreinoFinalizado());
                values.put("nomeBloco", section.getNomeBloco());
                values.put("valor1", section.getValor1());
                values.put("idCorValor1", section.getIdCorValor1());
                values.put("valor2", section.getValor2());
                values.put("idCorValor2", section.getIdCorValor2());
                values.put("valor3", section.getValor3());
                values.put("idCorValor3", section.getIdCorValor3());
                values.put("posicao", section.getPosicao());

                // An empty id gets a newly generated one and a plain insert. A set id is written
                // with CONFLICT_REPLACE, so a row with the same id is overwritten.
                if (section.getId().equals("")) {
                    section.setId(databaseHelper.generateId());
                    values.put("id", section.getId());

                    db.insert("BlocoTreinoFinalizado", null, values);
                }
                else {
                    values.put("id", section.getId());

                    db.insertWithOnConflict("BlocoTreinoFinalizado", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.close();

                // When the helper's skipSync is set, rows are written only locally.
                if (!databaseHelper.skipSync)
                    CloudSync.writeDocument(section.getId(), section, "BlocoTreinoFinalizado");

                section.getId();
            }

            // The service is stopped and this screen finished before the summary opens, so back
            // navigation from the summary does not return to the timer.
            activity.exitTimer();
            // The summary receives the workout carrying its saved id, together with the same
            // totals shown on this screen.
            CalendarUtils.openScreen(activity, 12, new WorkoutSummaryFragment.SummaryArgs(workout, activity.totals));
        }
    }

    // ----------------------------------------------------------------------------------------
    // Intent
    // ----------------------------------------------------------------------------------------
    public static Intent newIntent(Context context, Object object) {
        // The object has to be Serializable; anything else fails the cast when the intent is
        // built.
        Intent intent = new Intent(context, TimerActivity.class);
        // startTimerService later reads this extra and forwards it unchanged to the service.
        intent.putExtra("parametrosTreino", (Serializable) object);
        return intent;
    }

    // ----------------------------------------------------------------------------------------
    // Iniciar um treino personalizado salvo
    // ----------------------------------------------------------------------------------------
    public static void startCustomWorkout(Context context, ParametrosTreinoPersonalizado treino) {
        // Same start as the workout detail's start row: the weekly limit first, then the workout
        // is counted and the timer starts with the blocks and statuses saved in the database.
        if (DraraVex.isWorkoutLimited(context)) {
            // When the limit is reached, the limit screen opens and the workout is neither
            // recorded nor started.
            context.startActivity(LimiteTreinoActivity.newIntent(context));
            return;
        }
        // The workout is recorded before it is loaded and started.
        DraraVex.recordWorkout(context);
        DatabaseHelper database = new DatabaseHelper(context);
        ArrayList<ParametrosTreinoPersonalizadoModel.BlocoStatusModel> blockModels = new ArrayList<>();
        // For each saved block, the statuses stored under that block's id are loaded and paired
        // with it in one model.
        for (BlocoStatus bloco : database.getBlocosStatus(treino.getId()))
            blockModels.add(new ParametrosTreinoPersonalizadoModel.BlocoStatusModel(bloco, database.getStatusList(bloco.getId())));
        // The combined model becomes the parametrosTreino extra read by startTimerService.
        context.startActivity(newIntent(context, new ParametrosTreinoPersonalizadoModel(treino, blockModels)));
    }

    // ----------------------------------------------------------------------------------------
    // Escolha entre wear e celular
    // ----------------------------------------------------------------------------------------
    public static class WearChoiceHandler implements WearChoiceDialog.WearChoiceListener {
        /**
         * Holds the screen the watch-or-phone dialog result is reported to.
         */
        public final TimerActivity activity;

        public WearChoiceHandler(TimerActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Called after the workout went to the watch; the activity has already finished.
     */
    public void onWorkoutSentToWear() {
    }

    // ----------------------------------------------------------------------------------------
    // Rótulo do botão de detalhes do modo do treino
    // ----------------------------------------------------------------------------------------
    public final void labelModeButton(int sheetMode) {
        // Only modes 1, 2, 3 and 4 name the second button.
        ToggleButtonGroup toggle = modeToggle;
        // Any other mode leaves the second button's earlier text unchanged.
        if (sheetMode == 1)
            toggle.setSecondaryText(sheetController.context.getString(R.string.intervalos));
        else if (sheetMode == 2 || sheetMode == 4)
            toggle.setSecondaryText(sheetController.context.getString(R.string.exercicios));
        else if (sheetMode == 3)
            toggle.setSecondaryText(sheetController.context.getString(R.string.rounds));
    }

    // ----------------------------------------------------------------------------------------
    // Scroll dos estados
    // ----------------------------------------------------------------------------------------
    public final void scrollToCurrent() {
        // A smooth scroller runs only once, so each scroll gets a new one.
        scroller = new CenteredPopupPositioner(this);
        // Targets the current item, not the selection, so calls from onResume and from
        // updateSelection both center the running status.
        scroller.setTargetPosition(currentPosition);
        stateLayoutManager.startSmoothScroll(scroller);
    }

    // ----------------------------------------------------------------------------------------
    // Iniciar tracking do treino em tempo real
    // ----------------------------------------------------------------------------------------
    public final void startTimerService() {
        // Logged only when this screen starts the service itself, not on resume or on the watch
        // path.
        FirebaseAnalytics.getInstance(this).logEvent("iniciou_treino", null);

        // Read back from the launch intent and passed on, so the service receives exactly what
        // newIntent packed.
        Object parametros = getIntent().getSerializableExtra("parametrosTreino");
        serviceIntent  = new Intent(TimerActivity.this, RealTimeWorkoutService.class);
        serviceIntent.putExtra("parametrosTreino", (Serializable) parametros);
        // Starting, not only binding, lets the service keep running after unbindService in onStop,
        // until exitTimer stops it.
        startService(serviceIntent);
    }

    // ----------------------------------------------------------------------------------------
    // Mostrar aviso de saída do treino
    // ----------------------------------------------------------------------------------------
    public final void showExitDialog() {
        // The dialog is created first and then configured, because the title view, buttons and
        // message are set on the instance.
        AlertDialog dialog = new AlertDialog.Builder(TimerActivity.this)
                .create();

        dialog.setTitle(getString(R.string.sair_treino_antes_finalizar));
        dialog.setMessage(getString(R.string.voce_perdera_progresso_treino));

        // Leaving discards the workout: exitTimer stops the service without saving anything.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.sair), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitTimer();
                dialog.dismiss();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Setando o Título do Dialog Básico
        TextView title = new TextView(TimerActivity.this);
        title.setText(getString(R.string.sair_treino_antes_finalizar));
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setPadding(40, 40, 40, 24);
        title.setGravity(Gravity.START);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20F);
        title.setTypeface(null, Typeface.BOLD);

        // The custom title view is shown in place of the plain title set above.
        dialog.setCustomTitle(title);
        // The buttons and the message view exist only after show, so the styling below has to come
        // after this call.
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));

        if(dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

        // The platform message view is looked up by its framework id to change its size and
        // colour.
        TextView tvMessage = dialog.findViewById(android.R.id.message);
        tvMessage.setTextSize(16F);
        tvMessage.setTextColor(getResources().getColor(R.color.material_grey_400));
    }

    // ----------------------------------------------------------------------------------------
    // Parar o serviço e finalizar a activity
    // ----------------------------------------------------------------------------------------
    public final void exitTimer() {
        // Both branches stop the workout through the bound service when one is connected. The else
        // branch stops the service through a new intent, since this screen did not start it.
        if(serviceIntent != null) {
            if (workoutService != null)
                workoutService.stopWorkout();
            stopService(serviceIntent);
        } else {
            if (workoutService != null)
                workoutService.stopWorkout();
            stopService(new Intent(this, RealTimeWorkoutService.class));
        }

        // When nothing sits below this screen in the task, the main screen is opened with
        // stoppingRealTimer so that finish() does not leave an empty task.
        if(isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("stoppingRealTimer", true);
            startActivity(intent);
        }
        finish();
    }

    // ----------------------------------------------------------------------------------------
    // Quando aperta o botão de voltar
    // ----------------------------------------------------------------------------------------
    @Override
    public void onBackPressed()
    {
        // Back first collapses an expanded statistics sheet, then an expanded finish sheet, and
        // only asks about leaving when neither is open.
        if (sheetController.sheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
            sheetController.sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else if (workoutSheet.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            workoutSheet.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            showExitDialog();
    }

    // ----------------------------------------------------------------------------------------
    // Criação da activity
    // ----------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Keeps the display awake for the whole workout while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CalendarUtils.setStatusBarColor(this, R.color.cor_teste);

        Context context = getApplicationContext();

        // Verificação do estado do serviço de tracker do treino
        if(TimerUtils.isServiceRunning(getApplicationContext(), RealTimeWorkoutService.class))
            showResumeDialog = true;
        else {
            showResumeDialog = false;
            // Conectando a wear
            boolean watchConnected = context.getSharedPreferences("Configuracao de Conexao", MODE_PRIVATE).getBoolean("wearConnected", false);

            // Se possui wear, avisa o wear; senão inicia o serviço
            if(watchConnected) {
                wearMessenger.context = getApplicationContext();
                // On this path the phone service is not started here, and onMessageReceived reacts
                // to the watch's reply.
                wearMessenger.new SendMessageTask().execute();
            } else
                startTimerService();
        }

        // The ad is loaded at creation so it can already be available when saveWorkout runs.
        if(AdsPolicy.shouldShowAd(getApplicationContext(), 2)) {
            interstitialAd = new InterstitialAdManager();
            interstitialAd.loadAd(this, getString(R.string.intersticial_finalizar_treino));
        }

        // ----------------------------------------------------------------------------------------
        // Setando cronômetro
        // ----------------------------------------------------------------------------------------
        RecyclerView timerRecycler = findViewById(R.id.recyclerView_cronometro);
        timerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timerRecycler.setNestedScrollingEnabled(false);
        // Snapping makes the horizontal timer list move one page at a time, like a pager.
        new PagerSnapHelper().attachToRecyclerView(timerRecycler);

        // ----------------------------------------------------------------------------------------
        // Setando progresso e totais do cronômetro
        // ----------------------------------------------------------------------------------------
        progress = new TimerAdapter.WorkoutProgress(0, -1, 0,
                0, 0, 0, 0L, 0, 0f, 0f);
        totals = new TimerTotals();
        // The adapter keeps the same progress and totals objects the receiver later mutates, so
        // their changes reach it through those shared references.
        timerRecycler.setAdapter(adapter = new TimerAdapter(this, new ActivityHolder(this), progress, totals));

        RecyclerViewIndicator indicator = findViewById(R.id.circleIndicator);
        indicator.setRecyclerView(timerRecycler);

        //Iniciando adapters de estados treinos
        RecyclerView stateRecycler = findViewById(R.id.recyclerView_estados);
        // The layout manager is kept in a field for updateSelection's visible-range check and for
        // the smooth scroll.
        stateRecycler.setLayoutManager(stateLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stateRecycler.setNestedScrollingEnabled(false);
        // The adapter is given workoutItems itself, which is still empty here and filled by the
        // first broadcast.
        stateRecycler.setAdapter(stateAdapter = new StateAdapter(this, new ClickTarget(this), workoutItems));
        sectionTitle = findViewById(R.id.textView_titulo_section);

        // ----------------------------------------------------------------------------------------
        // Botões
        // ----------------------------------------------------------------------------------------
        CardView lockLayout = findViewById(R.id.cardView_lock);
        ImageView lockImage = findViewById(R.id.imageView_lock);
        lockLayout.setOnClickListener(new LockToggleListener(this, lockLayout, lockImage));

        View center = findViewById(R.id.view_centralizar_lista_estado);
        center.setOnClickListener(new CenterClickListener(this));

        View config = findViewById(R.id.view_configuracoes);
        config.setOnClickListener(new OpenConfigListener(this));

        View back = findViewById(R.id.view_fechar);
        back.setOnClickListener(new ActivityClickListener(this));

        // ----------------------------------------------------------------------------------------
        // Inicialização das estatísticas
        // ----------------------------------------------------------------------------------------
        bottomSheet = findViewById(R.id.bottom_sheet);
        finishSheet = findViewById(R.id.bottom_sheet_);

        // Definir o deslocamento inicial (40% da largura da tela)
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float screenWidth = displayMetrics.widthPixels;
        // For example, a 1080 px wide screen gives 432 px.
        float initialOffsetX = 0.4f * screenWidth;

        // Aplicar o deslocamento inicial
        bottomSheet.setTranslationX(-initialOffsetX);
        finishSheet.setTranslationX(initialOffsetX);

        sheetController = new WorkoutSheetController(this, bottomSheet);
        // mode is still 0 here; the receiver later sets the real mode and relabels the toggle.
        sheetController.mode = mode;
        // The sheet is given the same totals, sections and items objects the receiver fills, so a
        // refresh shows the latest values.
        sheetController.session = this.totals;
        sheetController.stats = this.sections;
        sheetController.events = this.workoutItems;

        ((TextView) bottomSheet.findViewById(R.id.view_bottom_sheet_estatisticas_up)).setOnClickListener(new SheetExpandClickListener(sheetController));
        View orangeView = sheetController.view.findViewById(R.id.view_orange);
        sheetController.sheet = BottomSheetBehavior.from(sheetController.view);
        float statsTranslationX = sheetController.view.getTranslationX();
        // The callback receives the start offset and its negated hundredth. For example, an offset
        // of -432 gives 4.32.
        sheetController.sheet.setBottomSheetCallback(new SheetSlideCallback(sheetController, orangeView, statsTranslationX, statsTranslationX / 100.0F * -1.0F));
        // The chart data wraps the same session and sections objects as the controller.
        StatisticsChartAdapter.StatisticsData summary = sheetController.cardState = new StatisticsChartAdapter.StatisticsData(sheetController.session, sheetController.stats);
        sheetController.cardAdapter = new StatisticsChartAdapter(sheetController.context, sheetController, summary, true);
        sheetController.statsAdapter = new StatisticsAdapter(sheetController.context, sheetController.mode, sheetController.stats, sheetController);

        RecyclerView statsRecycler = sheetController.view.findViewById(R.id.recyclerView_estatisticas_gerais);
        statsRecycler.setLayoutManager(new LinearLayoutManager(sheetController.context));
        statsRecycler.setAdapter(sheetController.cardAdapter);

        // Alternar entre resumo e detalhes do modo do treino
        ToggleButtonGroup toggle = modeToggle = new ToggleButtonGroup(sheetController.view.findViewById(R.id.sekizbit_switch));
        RecyclerModeListener modeListener = new RecyclerModeListener(sheetController, statsRecycler);
        // Clearing first leaves modeListener as the toggle's only listener.
        toggle.listeners.clear();
        toggle.listeners.add(modeListener);
        // Summary is always the first, selected button. The second is labelled by labelModeButton.
        toggle.buttons[0].setSelected(true);
        String summaryLabel = sheetController.context.getString(R.string.resumo);
        toggle.buttons[0].setText(summaryLabel);

        // Bottom sheet de finalização do treino
        workoutSheet = new WorkoutSheet(this, finishSheet, new TimerBindingListener(this));

        // Recorded when the screen is created; saveWorkout stores the day of this time.
        startTime = Calendar.getInstance().getTimeInMillis();
        workoutSheet.session = totals;
        workoutSheet.activeTime = startTime;

        workoutSheet.view.findViewById(R.id.view_finalizar_salvar).setOnClickListener(new StartTimerClickListener(workoutSheet));
        ((TextView) workoutSheet.view.findViewById(R.id.view_bottom_sheet_finalizar_up)).setOnClickListener(new SheetToggleClickListener(workoutSheet));
        workoutSheet.sheetBehavior = BottomSheetBehavior.from(workoutSheet.view);
        float finishTranslationX = workoutSheet.view.getTranslationX();
        workoutSheet.sheetBehavior.setBottomSheetCallback(new SheetTranslationCallback(workoutSheet, finishTranslationX, finishTranslationX / 100.0F * -1.0F));
        // activeTime is set a second time just before the progress adapter is built, so the
        // adapter receives this later value.
        long activeTime = workoutSheet.activeTime = Calendar.getInstance().getTimeInMillis();
        workoutSheet.progressSheet = new FinishStatsAdapter(workoutSheet.context, workoutSheet.session, activeTime, new WorkoutCallbackAdapter(workoutSheet));

        RecyclerView finishRecycler = workoutSheet.view.findViewById(R.id.recyclerView_estatisticas_finalizar);
        finishRecycler.setLayoutManager(new LinearLayoutManager(workoutSheet.context));
        // The finish sheet's list shows the progress adapter, including the notes field read by
        // saveWorkout.
        finishRecycler.setAdapter(workoutSheet.progressSheet);
    }

    // ----------------------------------------------------------------------------------------
    // Listener para o caso de conectar o wear enquanto o timer está na activity
    // ----------------------------------------------------------------------------------------
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only messages on this path are handled; any other path is logged as a disconnect.
        if(messageEvent.getPath().equals("/message-from-wear")) {
            // Recebido aviso de treino em execução no wear
            if (MessageDecoder.decodeCode(messageEvent.getData()) == 0x25) {
                Log.d("CONEXAOWEARPHONE", "TimerActivity - Treino no Wear");
                // Finishes this screen and stops the phone service, since the workout reported
                // here is running on the watch.
                exitTimer();
            }  // Recebido aviso de não existir treino no wear
            else if (MessageDecoder.decodeCode(messageEvent.getData()) == 0x11) {
                Log.d("CONEXAOWEARPHONE", "TimerActivity - Sem treino no Wear");

                WearChoiceDialog.WearChoiceListener listener = new WearChoiceHandler(this);
                WearChoiceDialog dialog = new WearChoiceDialog();
                dialog.wearListener = listener;
                dialog.setCancelable(false);
                // Non-cancelable, so the dialog has to be answered through its own buttons.
                dialog.show(getSupportFragmentManager(), "TAG");
            }
        } else
            Log.d("CONEXAOWEARPHONE", "TimerActivity - Wear desconectado");
    }

    // ----------------------------------------------------------------------------------------
    // Removendo listener do onMessageReceived
    // ----------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener added in onResume, so watch messages are only handled while the
        // screen is in the foreground.
        Wearable.getMessageClient(this).removeListener(this);
    }

    // ----------------------------------------------------------------------------------------
    // Aviso de utilização do service do timer em tempo real
    // ----------------------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();
        // The flag is set in onCreate, and this check runs on every resume.
        if(showResumeDialog) {

            AlertDialog dialog = new AlertDialog.Builder(TimerActivity.this)
                    .create();

            dialog.setTitle(getString(R.string.dialog_titulo_treino_em_execucao));
            dialog.setMessage(getString(R.string.dialog_mensagem_treino_em_execucao));

            // Continuar treino
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.continuar), new DismissClickListener(this));

            // Parar treino
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.sair), new StopDialogListener(this));

            // Setando o Título do Dialog Básico
            TextView title = new TextView(TimerActivity.this);
            title.setText(getString(R.string.dialog_titulo_treino_em_execucao));
            title.setBackgroundColor(Color.TRANSPARENT);
            title.setPadding(40, 40, 40, 24);
            title.setGravity(Gravity.START);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20F);
            title.setTypeface(null, Typeface.BOLD);

            dialog.setCustomTitle(title);
            dialog.show();

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));

            if(dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

            TextView tvMessage = dialog.findViewById(android.R.id.message);
            tvMessage.setTextSize(16F);
            tvMessage.setTextColor(getResources().getColor(R.color.material_grey_400));
        }

        // Registrando listener
        Wearable.getMessageClient(this).addListener(this);
        // Each resume scrolls the status strip back to the current item.
        scrollToCurrent();
    }

    // ----------------------------------------------------------------------------------------
    // Conectar cliente com serviço e iniciar escuta do broadcast do timer
    // ----------------------------------------------------------------------------------------
    @Override
    public void onStart()
    {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so the receiver is never left
        // registered after the screen stops.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stateReceiver, new IntentFilter("SERVICE_RESULT"));
        // BIND_AUTO_CREATE creates the service for the binding if it is not already running; the
        // connection then fills workoutService.
        bindService(new Intent(getApplicationContext(), RealTimeWorkoutService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    // ----------------------------------------------------------------------------------------
    // Desconectar cliente com serviço e parar escuta do broadcast do timer
    // ----------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stateReceiver);
        // Unbinding alone does not end the service if it was started; exitTimer stops it
        // explicitly.
        unbindService(serviceConnection);
    }
}
