/*
 * Runs a workout timer as a foreground service. A start intent carrying a parameters object is
 * expanded into a flat list of timed items grouped under named sections, and a scheduled task then
 * advances through that list once per second. onCreate must run first, because it builds the
 * ongoing notification and its Play, Pause, Advance and Finish actions, plus the wake lock, the
 * broadcast manager and the sound player that every later method reads. onStartCommand handles
 * both the workout parameters and the notification buttons. jumpToStatus moves to an item and
 * plays its alert, and tickSecond counts time. The show methods and broadcastState report the
 * shared position, remaining time, running flag and totals to the notification and to local
 * receivers, and stopWorkout or onDestroy tears everything down.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;
import com.galdevik.timer.common.model.Status;

import app.util.calendar.CalendarUtils;
import timer.data.RoundParams;
import timer.data.HiitParams;
import timer.data.WorkoutSection;
import timer.data.CircuitParams;
import timer.data.TimerTotals;
import timer.data.TimerUtils;
import timer.data.WorkoutItem;
import timer.data.StrengthParams;
import app.data.DatabaseHelper;
import app.alerts.AlertPlayer;
import app.alerts.NotificationHelper;
import app.alerts.ServiceTickTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * All timer state lives in public fields that bound clients and the tick task read and write
 * directly. The scheduled task runs on a pool thread, while notification actions arrive through
 * onStartCommand on the main thread.
 */
public class RealTimeWorkoutService extends Service
{
    // tick interval in milliseconds
    private static final long SAMPLE_RATE = 1000;

    /**
     * Created only on the first start that carries workout parameters, and later starts reuse it.
     * Both stopWorkout and onDestroy shut it down.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Built in onCreate. It holds the notification builder, channel, manager, the four actions and
     * the wake lock, so the cleanup code looks them up here.
     */
    public NotificationHelper notificationHelper;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Plays phase alerts and the final beeps. Its settings come from the workout configuration
     * read from the database in onCreate, and jumpToStatus and tickSecond read those settings.
     */
    public AlertPlayer soundHandler;
    /**
     * Every bind returns this same binder, through which a client reaches this service instance.
     */
    public final IBinder binder = new TimerBinder();
    /**
     * Set only by stopWorkout. onDestroy checks it so that the shutdown steps already done there
     * are not repeated.
     */
    public boolean isStopped = false;


    /**
     * Milliseconds left on a countdown item, or counted so far on a count-up item. For a
     * countdown, jumpToStatus sets it to plannedMillis + 999, so every comparison against it
     * carries that offset.
     */
    public long remainingTime = 0;
    /**
     * Index into statusList of the item being timed. Only jumpToStatus changes it, and only to an
     * index below the list size.
     */
    public int currentPosition = 0;
    /**
     * Starts true, so counting begins with the first tick after a workout is loaded. The PAUSE and
     * PLAY actions flip it.
     */
    public boolean isRunning = true;
    public static final int INITIAL_INDEX = 0;
    /**
     * Set after a manual advance so that the next tickSecond call returns without counting. That
     * call clears it again.
     */
    public boolean skipTick = false;
    /**
     * Accumulated time per phase, plus the workout's type, name and id. It is rebuilt in
     * onStartCommand and increased by tickSecond. Both show methods read its workoutType, so it
     * must exist before either runs.
     */
    public TimerTotals workoutResume;

    /**
     * Named groups that items point at through their sectionIndex. The notification title is taken
     * from the section of the current item.
     */
    public ArrayList<WorkoutSection> sectionList = new ArrayList<>();
    /**
     * Ordered list of every timed item, walked by index from 0. It also holds whatever
     * CalendarUtils.addWarmupAndCooldown adds from the warm-up and cool-down times.
     */
    public ArrayList<WorkoutItem> statusList = new ArrayList<>();

    /**
     * Localised labels loaded once in onCreate. In circuit and weight-training titles they are
     * placed before the item's series number.
     */
    public String cycleLabel = "";
    public String seriesLabel= "";


    public RealTimeWorkoutService()
    {

    }


    /**
     * Returned by onBind. getService hands back the enclosing service, so a bound component can
     * call its methods and read its fields.
     */
    public class TimerBinder extends Binder
    {
        public RealTimeWorkoutService getService()
        {
            return RealTimeWorkoutService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }



    /**
     * Prepares everything the other methods assume exists: the labels, the notification channel
     * and builder, the four notification actions, the wake lock, the foreground state, the
     * broadcast manager and the sound player. No workout is loaded here; that waits for
     * onStartCommand.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Read once here because the show methods run on nearly every tick and would otherwise
        // look the strings up each second.
        cycleLabel = this.getString(R.string.ciclo);
        seriesLabel = this.getString(R.string.serie);


        notificationHelper = new NotificationHelper(this);

        // The system notification manager is stored on the helper. onDestroy and stopWorkout fetch
        // it from there to cancel notification 101.
        notificationHelper.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int sdkInt = Build.VERSION.SDK_INT;

        // Notification channels exist only from Android 8.0 (API 26). Below that,
        // NotificationCompat ignores the channel id passed to the builder.
        if (sdkInt >= Build.VERSION_CODES.O)
        {
            // This id must match the one given to the builder below, or the notification would be
            // posted to a channel that does not exist.
            notificationHelper.channel = new NotificationChannel("my_channel_id_01", "9Timer", NotificationManager.IMPORTANCE_HIGH);
            notificationHelper.notificationManager.createNotificationChannel(notificationHelper.channel);
        }

        // An ongoing, maximum-priority notification. setOnlyAlertOnce keeps the per-second updates
        // from sounding or vibrating again after the first one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, "my_channel_id_01");
        builder.setSmallIcon(R.drawable.ic_small_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(notificationHelper.context.getResources(), R.drawable.ic_big_notification));
        builder.setContentTitle(notificationHelper.context.getString(R.string.o_treino_comecou));
        builder.setContentText("");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setColorized(true);
        builder.setColor(ContextCompat.getColor(notificationHelper.context, R.color.cor_background_notification));
        // The configured builder is kept on the helper, where the actions below and
        // startForeground use it.
        notificationHelper.builder = builder;

        Context context = notificationHelper.context;

        // tapping the notification opens the timer screen
        Intent resultIntent = TimerActivity.newIntent(context, null);
        // FLAG_IMMUTABLE is only defined from API 23, so older devices get FLAG_UPDATE_CURRENT
        // alone. UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
        // of keeping stale ones.
        PendingIntent contentIntent;
        if (sdkInt >= Build.VERSION_CODES.M)
        {
            contentIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else
        {
            contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationHelper.builder.setContentIntent(contentIntent);

        // Each action is built only when the helper has none yet. Pause, Play and Advance all
        // target this service, so a tap delivers a start intent whose notificationAction extra is
        // handled in onStartCommand.
        if (notificationHelper.pauseAction == null)
        {
            Intent pauseIntent = new Intent(context, RealTimeWorkoutService.class);
            pauseIntent.putExtra("notificationAction", "PAUSE");
            PendingIntent pausePendingIntent;
            if (sdkInt >= Build.VERSION_CODES.M)
            {
                // The request codes 576 to 579 differ because PendingIntent matching ignores
                // extras. With a shared code, the Pause, Play and Advance intents to this service
                // would resolve to one PendingIntent, and UPDATE_CURRENT would overwrite the extra
                // of one with another.
                pausePendingIntent = PendingIntent.getService(context, 576, pauseIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else
            {
                pausePendingIntent = PendingIntent.getService(context, 576, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationHelper.pauseAction = new NotificationCompat.Action(0, "Pause", pausePendingIntent);
        }

        if (notificationHelper.playAction == null)
        {
            Intent playIntent = new Intent(context, RealTimeWorkoutService.class);
            playIntent.putExtra("notificationAction", "PLAY");
            PendingIntent playPendingIntent;
            if (sdkInt >= Build.VERSION_CODES.M)
            {
                playPendingIntent = PendingIntent.getService(context, 577, playIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else
            {
                playPendingIntent = PendingIntent.getService(context, 577, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationHelper.playAction = new NotificationCompat.Action(0, "Play", playPendingIntent);
        }

        if (notificationHelper.advanceAction == null)
        {
            Intent advanceIntent = new Intent(context, RealTimeWorkoutService.class);
            advanceIntent.putExtra("notificationAction", "AVANCAR");
            PendingIntent advancePendingIntent;
            if (sdkInt >= Build.VERSION_CODES.M)
            {
                advancePendingIntent = PendingIntent.getService(context, 578, advanceIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else
            {
                advancePendingIntent = PendingIntent.getService(context, 578, advanceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationHelper.advanceAction = new NotificationCompat.Action(0, context.getString(R.string.avancar), advancePendingIntent);
        }

        // Unlike the other three, Finish opens TimerActivity with the FINALIZAR extra, so
        // finishing a workout goes through that screen rather than through this service.
        if (notificationHelper.finishAction == null)
        {
            Intent finishIntent = new Intent(context, TimerActivity.class);
            finishIntent.putExtra("notificationAction", "FINALIZAR");
            PendingIntent finishPendingIntent;
            if (sdkInt >= Build.VERSION_CODES.M)
            {
                finishPendingIntent = PendingIntent.getActivity(context, 579, finishIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else
            {
                finishPendingIntent = PendingIntent.getActivity(context, 579, finishIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationHelper.finishAction = new NotificationCompat.Action(0, context.getString(R.string.finalizar_treino), finishPendingIntent);
        }

        // keeps the CPU awake while the workout runs (at most 24 hours)
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // When no PowerManager is returned, no wake lock is held, and both cleanup paths skip
        // releasing it.
        if (powerManager != null)
        {
            notificationHelper.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NotificationHelper.class.getCanonicalName());
            // Giving a timeout means the system drops the lock by itself even if neither
            // stopWorkout nor onDestroy ever runs.
            notificationHelper.wakeLock.acquire(86400000L);
        }

        // Foreground state, with notification id 101, makes the system far less likely to kill the
        // service during a workout. The same id is cancelled by both cleanup paths.
        startForeground(101, notificationHelper.builder.build());

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        DatabaseHelper database = new DatabaseHelper(this);

        // The configuration read here supplies the per-phase alert sounds and the final-beeps
        // switch used by jumpToStatus and tickSecond.
        soundHandler = new AlertPlayer(this, database.getConfiguracaoTreino());



    }


    /**
     * Cleans up only when stopWorkout has not already done so. The steps are the same as
     * stopWorkout's: stop the scheduler, release the wake lock, cancel notification 101 and leave
     * the foreground.
     */
    @Override
    public void onDestroy()
    {
        if (!isStopped)
        {

            if (scheduler != null)
            {
                // shutdown cancels later periodic runs but does not wait for a tick that is
                // already running.
                scheduler.shutdown();
            }


            PowerManager.WakeLock wakeLock = notificationHelper.wakeLock;
            if (wakeLock != null)
            {
                try
                {
                    wakeLock.release();
                } catch (Throwable e)
                {
                    // the wake lock may already be released
                }
            }

            NotificationManager notificationManager = notificationHelper.notificationManager;
            if (notificationManager != null)
            {
                notificationManager.cancel(101);
            }

            stopForeground(true);
            stopSelf();

        }
        super.onDestroy();

    }



    /**
     * Handles two kinds of intent, and one intent may carry both. A parametrosTreino extra builds
     * the item lists and totals, jumps to item 0 and starts the scheduler. A notificationAction
     * extra comes from a notification button. START_NOT_STICKY means the system does not recreate
     * the service on its own after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        if (intent.getSerializableExtra("parametrosTreino") != null)
        {
            Serializable timerParams = intent.getSerializableExtra("parametrosTreino");

            // Local aliases for the fields. Items are appended, so the lists keep anything left in
            // them from an earlier parameters start.
            ArrayList<WorkoutSection> sectionList = this.sectionList;
            ArrayList<WorkoutItem> statusList = this.statusList;

            if (timerParams instanceof HiitParams)
            {
                HiitParams stats = (HiitParams)timerParams;
                if (stats != null)
                {
                    // One section per interval. Each interval adds a high-intensity item (type 7)
                    // and a low-intensity item (type 8). A zero time adds no item, and a negative
                    // time builds a count-up item. For example, intervals 3 with both times set
                    // gives 3 sections and 6 items.
                    for (int i = 0; i < stats.intervals; i++)
                    {
                        String sectionName = "Intervalo " + (i + 1);
                        sectionList.add(new WorkoutSection(sectionName, 0, 0, 0, 0, 0, 0));

                        if (stats.highIntensityTime != 0)
                        {
                            boolean countUp = stats.highIntensityTime < 0;
                            // Items get sectionIndex i, which equals the index of the section just
                            // added only when sectionList started empty.
                            statusList.add(new WorkoutItem(i, 7, -1, -1, getString(R.string.alta_intensidade),
                                    sectionName, stats.highIntensityColor, stats.highIntensityTime, 0, countUp));
                        }

                        if (stats.lowIntensityTime != 0)
                        {
                            boolean countUp = stats.lowIntensityTime < 0;
                            statusList.add(new WorkoutItem(i, 8, -1, -1, getString(R.string.baixa_intensidade),
                                    sectionName, stats.lowIntensityColor, stats.lowIntensityTime, 0, countUp));
                        }

                    }

                    // Called once the intervals are in place, so the helper works on the complete
                    // list.
                    CalendarUtils.addWarmupAndCooldown(this, stats.warmupTime, stats.warmupColor, stats.cooldownTime, stats.cooldownColor,
                            statusList);
                }

            } else
            if (timerParams instanceof CircuitParams)
            {
                CircuitParams stats = (CircuitParams)timerParams;
                if (stats != null)
                {
                    // cycles is the number of cycles and exercises the number of exercises per
                    // cycle. Each exercise adds prepare (0), exercise (1) and rest (2) items, so 2
                    // cycles of 3 exercises give up to 18 items.
                    for (int i = 0; i < stats.cycles; i++)
                    {
                        for (int j = 0; j < stats.exercises; j++)
                        {
                            // Sections are only added while there are fewer than exercises of
                            // them, so they are made during the first cycle and reused after that.
                            // The item sectionIndex j indexes sectionList, which matches only if
                            // the list started empty.
                            if (stats.exercises > sectionList.size())
                            {
                                String sectionName = getString(R.string.exercicio)+ " "+ Integer.toString(j + 1);
                                sectionList.add(new WorkoutSection(sectionName, 0, 0, 0, 0, 0, 0));
                            }

                            if (stats.prepareTime != 0)
                            {
                                boolean countUp = stats.prepareTime < 0;
                                // Circuit items carry the cycle number i + 1 and the cycle count
                                // in their series fields, which the title code shows with the
                                // cycle label for workoutType 2. For example, with 2 cycles and 3
                                // exercises, the exercise item for exercise 3 in cycle 2 has
                                // sectionIndex 2, series 2 and total 2.
                                statusList.add(new WorkoutItem(j, 0, i + 1, (int)stats.cycles, getString(R.string.preparar),
                                        "", stats.prepareColor, stats.prepareTime, 0, countUp));
                            }

                            if (stats.exerciseTime != 0)
                            {
                                boolean countUp = stats.exerciseTime < 0;
                                statusList.add(new WorkoutItem(j, 1, i + 1, (int)stats.cycles,
                                        getString(R.string.exercicio) + " " + (j + 1),
                                        getString(R.string.ciclo) + " " + (i + 1), stats.exerciseColor, stats.exerciseTime, 0, countUp));
                            }

                            if (stats.restTime != 0)
                            {
                                boolean countUp = stats.restTime < 0;
                                statusList.add(new WorkoutItem(j, 2, i + 1, (int)stats.cycles, getString(R.string.descansar),
                                        "", stats.restColor, stats.restTime, 0, countUp));
                            }
                        }
                    }

                    CalendarUtils.addWarmupAndCooldown(this, stats.warmupTime, stats.warmupColor, stats.cooldownTime, stats.cooldownColor,
                            statusList);
                }

            } else
            if (timerParams instanceof RoundParams)
            {
                RoundParams stats = (RoundParams)timerParams;
                if (stats != null)
                {
                    // Round items use sectionList.size() - 1, the index of the section added just
                    // above. For example, 2 rounds with both times set give sections for round 1
                    // and round 2. Starting from an empty list, the items are round, pause, round,
                    // pause with sectionIndex 0, 0, 1, 1.
                    for (int i = 0; i < stats.rounds; i++)
                    {
                        String sectionName = getString(R.string.round)+" "+ Integer.toString(i + 1);
                        sectionList.add(new WorkoutSection(sectionName, 0, 0, 0, 0, 0, 0));

                        if (stats.roundTime != 0)
                        {
                            boolean countUp = stats.roundTime < 0;
                            statusList.add(new WorkoutItem(sectionList.size() - 1, 9, -1, -1,
                                    getString(R.string.round)+" "+ Integer.toString(i + 1), "", stats.roundColor, stats.roundTime, 0, countUp));
                        }

                        if (stats.pauseTime != 0)
                        {
                            boolean countUp = stats.pauseTime < 0;
                            statusList.add(new WorkoutItem(sectionList.size() - 1, 10, -1, -1,
                                    getString(R.string.parada), "", stats.pauseColor, stats.pauseTime, 0, countUp));
                        }

                    }

                    CalendarUtils.addWarmupAndCooldown(this, stats.warmupTime, stats.warmupColor, stats.cooldownTime,
                            stats.cooldownColor, statusList);
                }

            } else
            if (timerParams instanceof StrengthParams)
            {
                StrengthParams stats = (StrengthParams)timerParams;
                if (stats != null)
                {
                    // One section per exercise. Every item of that exercise points at it and
                    // carries its series j + 1 out of sets.
                    for (int i = 0; i < stats.exercises; i++)
                    {
                        String sectionName = getString(R.string.exercicio)+ " "+ Integer.toString(i + 1);
                        sectionList.add(new WorkoutSection(sectionName, 0, 0, 0, 0, 0, 0));

                        // sets is the number of series for each exercise. Each series adds
                        // prepare, exercise and rest items. For example, 2 exercises with 3 series
                        // give up to 18 items over 2 sections.
                        for (int j = 0; j < stats.sets; j++)
                        {
                            if (stats.prepareTime != 0)
                            {
                                boolean countUp = stats.prepareTime < 0;
                                // For example, with 2 exercises and 3 series, the work item of
                                // exercise 2, series 3 gets sectionIndex 1, series 3, total 3, and
                                // the series label plus " 3" as subtitle (assuming the list
                                // started empty).
                                statusList.add(new WorkoutItem(sectionList.size() - 1, 0, j + 1, (int)stats.sets,
                                        getString(R.string.preparar), "", stats.prepareColor, stats.prepareTime, 0, countUp));
                            }

                            if (stats.workTime != 0)
                            {
                                boolean countUp = stats.workTime < 0;
                                statusList.add(new WorkoutItem(sectionList.size() - 1, 1, j + 1, (int)stats.sets,
                                        getString(R.string.exercicio) + " " + (i + 1), getString(R.string.serie) + " " + (j + 1),
                                        stats.workColor, stats.workTime, 0, countUp));
                            }

                            if (stats.restTime != 0)
                            {
                                boolean countUp = stats.restTime < 0;
                                statusList.add(new WorkoutItem(sectionList.size() - 1, 2, j + 1, (int)stats.sets,
                                        getString(R.string.descansar), "", stats.restColor, stats.restTime, 0, countUp));
                            }
                        }
                    }

                    CalendarUtils.addWarmupAndCooldown(this, stats.warmupTime, stats.warmupColor, stats.cooldownTime, stats.cooldownColor,
                            statusList);
                }

            } else
            if (timerParams instanceof ParametrosTreinoPersonalizadoModel)
            {
                // Custom workout: each block becomes one section, and each of its statuses with a
                // non-zero time becomes one item. The workout's tipo chooses how titles and series
                // fields are filled. Tipo 2 additionally repeats the whole list once per cycle
                // afterwards.
                ParametrosTreinoPersonalizadoModel treinoPersonalizadoNavigation = (ParametrosTreinoPersonalizadoModel)timerParams;
                if(treinoPersonalizadoNavigation != null)
                {
                    ParametrosTreinoPersonalizado parametrosTreinoPersonalizado= treinoPersonalizadoNavigation.getParametrosTreinoPersonalizado();
                    ArrayList<ParametrosTreinoPersonalizadoModel.BlocoStatusModel> arrayListBlocoStatusModel = treinoPersonalizadoNavigation.getBlocoStatusModelArrayList();
                    // Scratch list, cleared and refilled with each block's statuses.
                    ArrayList<Status> arrayListStatus = new ArrayList<>();

                    for (ParametrosTreinoPersonalizadoModel.BlocoStatusModel blocoStatusModel :arrayListBlocoStatusModel)
                    {
                        BlocoStatus blocoStatus= blocoStatusModel.getBlocoStatus();

                        String nome = blocoStatus.getNome();

                        // A block with an empty name gets a default from its tipo and position.
                        // For example, tipo 3 at position 0 gets the round label plus " 1". A tipo
                        // outside 1 to 4 keeps the empty name.
                        if(nome.equals(""))
                        {
                            if(parametrosTreinoPersonalizado.getTipo()==1)nome = getString(R.string.intervalo)+" "+ Integer.toString(blocoStatus.getPosicao()+1);
                            else if(parametrosTreinoPersonalizado.getTipo()==2 || parametrosTreinoPersonalizado.getTipo()==4)nome = getString(R.string.exercicio)+ " "+ Integer.toString(blocoStatus.getPosicao()+1);
                            else if (parametrosTreinoPersonalizado.getTipo()==3)nome = getString(R.string.round)+" "+ Integer.toString(blocoStatus.getPosicao()+1);
                        }


                        sectionList.add(new WorkoutSection(nome, 0, 0, 0, 0, 0, 0));



                        //aqui o status
                        arrayListStatus.clear();
                        arrayListStatus.addAll(blocoStatusModel.getArrayListStatus());


                        String statusNome;
                        String statusNomeSerie;
                        int serie;
                        int totalSeries;

                        // Statuses are read in list order, so item order inside a section follows
                        // the block's status list.
                        for (int i = 0; i < arrayListStatus.size() ; i++)
                        {
                            Status status = arrayListStatus.get(i);


                            if (status.getTempoMilli() != 0)
                            {
                                boolean countUp = status.getTempoMilli() < 0;

                                // Defaults of empty text and series -1 apply unless a tipo branch
                                // below replaces them. A tipo outside 1 to 4 therefore yields
                                // items with empty titles and no series.
                                statusNome = "";
                                statusNomeSerie ="";
                                serie = -1;
                                totalSeries = -1;


                                //intervalado
                                if(parametrosTreinoPersonalizado.getTipo()==1)
                                {
                                    statusNome = status.getNome();
                                    statusNomeSerie = getString(R.string.intervalo)+" "+ (blocoStatus.getPosicao()+1);
                                }

                                //circuito
                                else if(parametrosTreinoPersonalizado.getTipo()==2)
                                {
                                    // Circuit: the status at position 1 takes the block name, or
                                    // the exercise label with the block number when the name is
                                    // empty. Every other status keeps its own name.
                                    statusNome= (status.getPosicao()==1)?(blocoStatus.getNome().equals("")?getString(R.string.exercicio) + " " +Integer.toString(blocoStatus.getPosicao()+1):blocoStatus.getNome()):status.getNome();
                                    statusNomeSerie="";
                                    totalSeries = parametrosTreinoPersonalizado.getCiclos();
                                    // This series value is temporary, because the cycle expansion
                                    // below overwrites it with the cycle number.
                                    serie=1;
                                }

                                //rounds
                                if(parametrosTreinoPersonalizado.getTipo()==3)
                                {
                                    // Rounds: the status at position 0 is titled with the round
                                    // label and the block number. The others keep their own names.
                                    statusNome= (status.getPosicao()==0)?(getString(R.string.round)+" "+(blocoStatus.getPosicao()+1)):status.getNome();
                                    statusNomeSerie="";
                                }

                                //musculação
                                if(parametrosTreinoPersonalizado.getTipo()==4)
                                {
                                    // Weight training treats statuses as triplets by position,
                                    // with the middle one of each triplet (position % 3 == 1) as
                                    // the exercise. For example, position 4 gives 4 % 3 = 1 and
                                    // series 4 / 3 + 1 = 2, so the title is the block name and the
                                    // subtitle is the series label plus " 2". Position 5 keeps its
                                    // own name but is also series 2.
                                    if((status.getPosicao()%3==1))
                                    {
                                        statusNome=(blocoStatus.getNome().equals("")?getString(R.string.exercicio) + " " + Integer.toString(blocoStatus.getPosicao() + 1):blocoStatus.getNome());
                                        statusNomeSerie = getString(R.string.serie) + " " + (status.getPosicao()/3+1);
                                    }
                                    else
                                    {
                                        statusNome=status.getNome();
                                        statusNomeSerie ="";
                                    }

                                    serie = status.getPosicao()/3+1;
                                    // Integer division over every status of the block, including
                                    // those skipped for a zero time. For example, 9 statuses give
                                    // 3 series, and 8 give 2.
                                    totalSeries = arrayListStatus.size()/3;
                                }

                                // Points at the section just added for this block.
                                statusList.add(new WorkoutItem(sectionList.size() - 1,
                                        status.getTipoStatus(),
                                        serie,
                                        totalSeries,
                                        statusNome,
                                        statusNomeSerie,
                                        status.getIdCor(),
                                        status.getTempoMilli(),
                                        0L,
                                        countUp));
                            }

                        }
                    }



                    //aqui o ciclo
                    if(parametrosTreinoPersonalizado.getTipo()==2)
                    {
                        // Circuit expansion: the whole list built above is copied once per cycle.
                        // Each copy gets the cycle number as its series and the cycle label plus
                        // that number as its subtitle. For example, 4 items and 3 cycles give 12
                        // items, and items 4 to 7 carry series 2. A cycle count of 0 leaves the
                        // list empty.
                        ArrayList<WorkoutItem> cyclelist = new ArrayList<>();

                        // A negative cycle count is written back into the parameters object as 1,
                        // so the expansion runs exactly once.
                        if(parametrosTreinoPersonalizado.getCiclos()<0)
                        {
                            parametrosTreinoPersonalizado.setCiclos(1);
                        }

                        for(int iciclo = 0; iciclo < parametrosTreinoPersonalizado.getCiclos(); iciclo++)
                        {
                            for(WorkoutItem workoutItem : this.statusList)
                            {
                                cyclelist.add(new WorkoutItem(
                                        workoutItem.sectionIndex,
                                        workoutItem.phase,
                                        iciclo+1,
                                        workoutItem.totalSeries,
                                        workoutItem.title,
                                        getString(R.string.ciclo)+" "+(iciclo+1),
                                        workoutItem.colorIndex,
                                        workoutItem.plannedMillis,
                                        workoutItem.elapsedMillis,
                                        workoutItem.countUp
                                ));
                            }
                        }

                        // The contents are replaced rather than the list itself, so the local
                        // alias and the field keep referring to the same list.
                        statusList.clear();
                        statusList.addAll(cyclelist);
                    }


                    // Added after the cycle expansion, so whatever the helper adds appears once
                    // rather than once per cycle.
                    CalendarUtils.addWarmupAndCooldown(this,
                            parametrosTreinoPersonalizado.getTempoAquecimento(),
                            parametrosTreinoPersonalizado.getIdCorAquecimento(),
                            parametrosTreinoPersonalizado.getTempoDesaquecimento(),
                            parametrosTreinoPersonalizado.getIdCorDesaquecimento(),
                            statusList);
                }

            }

            // Rebuilds the totals from the finished list. For each phase present, its time is set
            // to 0 and the colour of the last item in that phase is kept, because later items
            // overwrite earlier ones. Phases 3 and 4 have no slot here.
            TimerTotals timerResume = new TimerTotals();


            for (WorkoutItem workoutItem : statusList)
            {
                if (workoutItem.phase == 5)
                {
                    timerResume.warmupTime = 0;
                    timerResume.warmupColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 6)
                {
                    timerResume.cooldownTime = 0;
                    timerResume.cooldownColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 0)
                {
                    timerResume.prepareTime = 0;
                    timerResume.prepareColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 1)
                {
                    timerResume.exerciseTime = 0;
                    timerResume.exerciseColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 2)
                {
                    timerResume.restTime = 0;
                    timerResume.restColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 7)
                {
                    timerResume.highIntensityTime = 0;
                    timerResume.highIntensityColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 8)
                {
                    timerResume.lowIntensityTime = 0;
                    timerResume.lowIntensityColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 9)
                {
                    timerResume.roundTime = 0;
                    timerResume.roundColor = workoutItem.colorIndex;
                }
                if (workoutItem.phase == 10)
                {
                    timerResume.stopTime = 0;
                    timerResume.stopColor = workoutItem.colorIndex;
                }


                // The type and name are assigned inside the item loop, so an empty list leaves
                // them as TimerTotals starts them. For a custom workout, workoutType becomes the
                // custom tipo, which decides the title suffixes in the show methods.
                if (timerParams instanceof HiitParams)
                {
                    timerResume.workoutType=1;
                    timerResume.workoutName = this.getString(R.string.treino_rapido_hiit);
                } else
                if (timerParams instanceof CircuitParams)
                {
                    timerResume.workoutType=2;
                    timerResume.workoutName = this.getString(R.string.treino_rapido_circuito);
                } else
                if (timerParams instanceof RoundParams)
                {
                    timerResume.workoutType=3;
                    timerResume.workoutName = this.getString(R.string.treino_rapido_round);
                } else
                if (timerParams instanceof StrengthParams)
                {
                    timerResume.workoutType=4;
                    timerResume.workoutName = this.getString(R.string.treino_rapido_musculacao);
                } else
                    if (timerParams instanceof ParametrosTreinoPersonalizadoModel)
                    {
                        ParametrosTreinoPersonalizadoModel treinoPersonalizadoModel = (ParametrosTreinoPersonalizadoModel) timerParams;

                        timerResume.workoutType=treinoPersonalizadoModel.getParametrosTreinoPersonalizado().getTipo();
                        timerResume.workoutName = treinoPersonalizadoModel.getParametrosTreinoPersonalizado().getNome();///nome do treino
                        timerResume.workoutId = treinoPersonalizadoModel.getParametrosTreinoPersonalizado().getId();

                    }

            }

            // Replaces any earlier totals. tickSecond and the show methods read this field.
            workoutResume = timerResume;


            // Sets remainingTime for item 0 and plays its alert. With an empty list, nothing
            // changes and no sound plays.
            jumpToStatus(INITIAL_INDEX);


            // Only the first parameters start creates the scheduler. A second one rebuilds lists
            // and totals but keeps the same ticking task.
            if (scheduler == null)
            {
                scheduler = Executors.newScheduledThreadPool(5);
                // The task receives this service and runs at once, then every SAMPLE_RATE ms on a
                // pool thread. Fixed-rate runs of one task never overlap, but a delayed run can be
                // followed closely by the next.
                scheduler.scheduleAtFixedRate(new ServiceTickTask(RealTimeWorkoutService.this),
                        0, SAMPLE_RATE, TimeUnit.MILLISECONDS);
            }


        }

        // Button taps on the notification arrive here through the PendingIntents built in
        // onCreate.
        if (intent.getStringExtra("notificationAction") != null)
        {
            String notificationAction = intent.getStringExtra("notificationAction");

            if (notificationAction.equals("PLAY"))
            {
                // Play and pause each play a fixed sound number. They redraw the notification at
                // once instead of waiting for the next tick, then broadcast the new state.
                soundHandler.playSound(3);
                isRunning = true;
                showRunningNotification();
                broadcastState();
            }

            else
            if (notificationAction.equals("PAUSE"))
            {
                // Counting stops because tickSecond checks isRunning. The current item keeps its
                // remaining time until PLAY arrives.
                soundHandler.playSound(0);
                isRunning = false;
                showPausedNotification();
                broadcastState();
            }

            else
            if (notificationAction.equals("AVANCAR"))
            {
                // The new item's first second is counted immediately, then skipTick makes the next
                // scheduled tick a no-op so that second is not counted twice. For example, a new
                // 30 s item goes from 30999 to 29999 at once. While paused, the immediate tick
                // only redraws. If skipTick was still set from an earlier advance, that immediate
                // call consumes it and counts nothing.
                jumpToStatus(currentPosition + 1);
                tickSecond();
                skipTick = true;
                broadcastState();
            }

            else
            if (notificationAction.equals("FINALIZAR"))
            {

            }
        }




        return START_NOT_STICKY;
    }




    /**
     * Moves only when newIndex is below the list size. Otherwise nothing changes and no sound
     * plays, so advancing past the last item is ignored. newIndex must not be negative, because
     * get would throw.
     */
    public void jumpToStatus(int newIndex)
    {
        if (newIndex < statusList.size())
        {
            currentPosition = newIndex;

            // Count-up items resume from their elapsed time, which is 0 for freshly built items.
            // Countdown items get the 999 offset so the value falls below SAMPLE_RATE after
            // exactly plannedMillis / 1000 ticks. For example, 30000 becomes 30999, and after 30
            // ticks it is 999.
            if (statusList.get(currentPosition).countUp)
            {
                remainingTime = statusList.get(newIndex).elapsedMillis;
            } else
            {
                remainingTime = statusList.get(newIndex).plannedMillis + 999;
            }

            // choose the sound for the new status type
            int sound;
            // Phases 0 to 2 and 7 to 10 take their sound from the workout settings. Phase 3 passes
            // -1, phase 4 a fixed 8, and every other phase, 5 and 6 included, the default 3.
            switch (statusList.get(currentPosition).phase)
            {
                case 0:
                    sound = soundHandler.settings.circuitoAlertaPreparacao;
                    break;
                case 1:
                    sound = soundHandler.settings.circuitoAlertaExecucao;
                    break;
                case 2:
                    sound = soundHandler.settings.circuitoAlertaDescanso;
                    break;
                case 3:
                    sound = -1;
                    break;
                case 4:
                    sound = 8;
                    break;
                case 7:
                    sound = soundHandler.settings.hiitAlertaAltaIntensidade;
                    break;
                case 8:
                    sound = soundHandler.settings.hiitAlertaBaixaIntensidade;
                    break;
                case 9:
                    sound = soundHandler.settings.roundAlertaExecucao;
                    break;
                case 10:
                    sound = soundHandler.settings.roundAlertaParada;
                    break;
                default:
                    sound = 3;
                    break;
            }

            soundHandler.playSound(sound);
        }
    }

    /**
     * Marks the service stopped first, so the onDestroy that follows stopSelf skips repeating
     * these steps. The order is scheduler, wake lock, notification, then foreground state.
     */
    public void stopWorkout()
    {
        isStopped = true;

        if (scheduler != null)
        {
            // A tick already in progress may still finish after this call returns.
            scheduler.shutdown();
        }

        PowerManager.WakeLock wakeLock = notificationHelper.wakeLock;
        if (wakeLock != null)
        {
            try
            {
                wakeLock.release();
            } catch (Throwable e)
            {
                // the wake lock may already be released
            }
        }

        NotificationManager notificationManager = notificationHelper.notificationManager;
        if (notificationManager != null)
        {
            notificationManager.cancel(101);
        }

        // Passing true also removes the foreground notification.
        stopForeground(true);

        stopSelf();
    }


    ///SERVIÇO



    public final void tickSecond()
    {
        // Runs on every scheduled tick and once directly after a manual advance. Each call checks
        // the skip flag, then the end of the list, then pause. After that it updates the
        // notification, the phase total and the item's elapsed time, and finally counts down or
        // up.
        if (skipTick)
        {
            skipTick = false;
            return;
        }

        // Reaching the last index ends counting, so that item is never timed here. An empty list
        // (size - 1 = -1) also lands in this branch.
        if (currentPosition >= statusList.size() - 1)
        {
            // Skips the update when the helper's mode is already 2, the value this call passes, so
            // the end text is not posted again on every tick.
            if (notificationHelper.mode != 2)
            {
                notificationHelper.update(getString(R.string.fim_do_treino),
                        getString(R.string.finalize_treino_para_salvar), 2);
            }
            return;
        } else
        {
            if (!isRunning)
            {
                showPausedNotification();
            } else
            {
                // Item 0 shows the generic app name and running text instead of its section title.
                // It also gets no final beeps below.
                if (currentPosition == INITIAL_INDEX)
                {
                    notificationHelper.update(getString(R.string.app_name),
                            getString(R.string.treino_em_execucao), -1);
                } else
                {
                    showRunningNotification();
                }

                // Adds one SAMPLE_RATE per tick to the current phase's total. For example, 45
                // ticks in phase 1 add 45000 to exerciseTime. Phases 3, 4 and any other number add
                // nothing.
                if (statusList.get(currentPosition).phase == 0)
                {
                    workoutResume.prepareTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 1)
                {
                    workoutResume.exerciseTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 2)
                {
                    workoutResume.restTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 5)
                {
                    workoutResume.warmupTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 6)
                {
                    workoutResume.cooldownTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 7)
                {
                    workoutResume.highIntensityTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 8)
                {
                    workoutResume.lowIntensityTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 9)
                {
                    workoutResume.roundTime += SAMPLE_RATE;
                } else if (statusList.get(currentPosition).phase == 10)
                {
                    workoutResume.stopTime += SAMPLE_RATE;
                }

                // elapsedMillis keeps the elapsed time of the current item, whether it counts up
                // or down.
                statusList.get(currentPosition).elapsedMillis += SAMPLE_RATE;

                // Only countdown items move on by themselves.
                if (!statusList.get(currentPosition).countUp)
                {
                    remainingTime -= SAMPLE_RATE;

                    // The item ends once less than a second is left. With the offset, a 10000 ms
                    // item goes 10999, 9999, and so on down to 999 after 10 ticks, then
                    // jumpToStatus moves on and plays the next alert.
                    if (remainingTime < SAMPLE_RATE)
                    {
                        jumpToStatus(currentPosition + 1);
                    } else
                    {
                        // These exact values are reached only when plannedMillis is a whole number
                        // of seconds. For example, 10999 - 7000 = 3999, giving beeps on the last
                        // three ticks before the item ends. A 2500 ms item starts at 3499 and
                        // never hits them.
                        if ((currentPosition != INITIAL_INDEX) &&
                                (remainingTime == 3999 || remainingTime == 2999 || remainingTime == 1999))
                        {
                            // The beeps are controlled by a switch in the workout configuration,
                            // independent of the phase alerts.
                            if (soundHandler.settings.tocarBeepsFinais)
                            {
                                try
                                {
                                    // An earlier sound (phase alert or beep) is stopped if still
                                    // playing and released before the beep is created, so one
                                    // player is held.
                                    if (soundHandler.player != null)
                                    {
                                        if (soundHandler.player.isPlaying())
                                        {
                                            soundHandler.player.stop();
                                        }
                                        soundHandler.player.release();
                                        soundHandler.player = null;
                                    }

                                    // MediaPlayer.create returns null when creation fails. The
                                    // next call then throws, the catch below logs it, and the tick
                                    // carries on.
                                    soundHandler.player = MediaPlayer.create(soundHandler.context.getApplicationContext(), R.raw.sound_00_short_beep_1);
                                    // The volume scalars range from 0 to 1 on each channel and are
                                    // applied relative to the stream volume.
                                    soundHandler.player.setVolume(.05f, .05f);
                                    soundHandler.player.start();
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else
                {
                    // Items flagged countUp (built above from a negative time) count up with no
                    // end, so only a manual advance leaves them.
                    remainingTime += SAMPLE_RATE;
                }
            }
        }
    }

    /**
     * Requires currentPosition to be a valid index and workoutResume to be set. It posts with mode
     * 1. For example, a circuit title reads as the section name, then "  •  ", the cycle label and
     * the item's series number.
     */
    public final void showPausedNotification()
    {
        String title = "";

        // Items with a negative sectionIndex have no section, so the title stays empty here (or the
        // generic running text below). A non-negative one must be a valid index into sectionList.
        if (statusList.get(currentPosition).sectionIndex >= 0)
        {
            title = sectionList.get(statusList.get(currentPosition).sectionIndex).name;

            // Circuit titles show the cycle and weight-training titles show the series. Both read
            // seriesNumber from the current item.
            if(workoutResume.workoutType==2)title = title + "  •  " + cycleLabel + " " + statusList.get(currentPosition).seriesNumber;

            if(workoutResume.workoutType==4)title = title + "  •  " + seriesLabel + " " + statusList.get(currentPosition).seriesNumber;
        }
        // The text shows the formatted remaining time, including its 999 offset, then the phase
        // label from TimerUtils and the paused marker.
        notificationHelper.update(title, TimerUtils.formatMinSec(remainingTime)
                + "   •   " + getString(TimerUtils.getPhaseStringRes(statusList.get(currentPosition).phase))
                +" (" + getString(R.string.treino_em_pause) + ")", 1);
    }

    /**
     * Posts with mode 0 each tick while running, except on item 0. It falls back to the generic
     * running text when the item has no section.
     */
    public final void showRunningNotification()
    {
        String title = getString(R.string.treino_em_execucao);

        if (statusList.get(currentPosition).sectionIndex >= 0)
        {
            title = sectionList.get(statusList.get(currentPosition).sectionIndex).name;

            if(workoutResume.workoutType==2)title = title + "  •  " + cycleLabel + " " + statusList.get(currentPosition).seriesNumber;

            if(workoutResume.workoutType==4)title = title + "  •  " + seriesLabel + " " + statusList.get(currentPosition).seriesNumber;

        }
        // Same body as the paused text, without the paused marker.
        notificationHelper.update(title, TimerUtils.formatMinSec(remainingTime)
                + "   •   " + getString(TimerUtils.getPhaseStringRes(statusList.get(currentPosition).phase)), 0);
    }

    /**
     * Sends the full state under the action SERVICE_RESULT through LocalBroadcastManager, so only
     * receivers registered inside this app get it. In this class it is called from the PLAY, PAUSE
     * and AVANCAR handlers.
     */
    public void broadcastState()
    {
        Intent intent = new Intent("SERVICE_RESULT");
        intent.putExtra("TIME", remainingTime);
        intent.putExtra("STATUS_LIST", statusList);
        intent.putExtra("SECTION_LIST", sectionList);
        intent.putExtra("CURRENT_STATUS_POSITION", currentPosition);
        intent.putExtra("TIMER_WORKOUT_RESUME", workoutResume);
        intent.putExtra("IS_TIMER_RUNNING", isRunning);
        // Delivery happens within this process, and the item and section lists travel as
        // Serializable extras.
        localBroadcastManager.sendBroadcast(intent);
    }

}
