/*
 * Runs a workout timer as an Android service. onStartCommand turns the serialized workout
 * parameters into a flat, ordered list of steps grouped into named sections, builds a TimerWorkout
 * summary and a fresh HeartWorkout, selects the first step and starts a WorkoutTickTask that
 * repeats every second. goToStep selects a step by index and sets currentIndex and segmentTime. A
 * heart-rate listener registered in onCreate credits each reading to the step at the head of
 * statusPositions and adds it to per-step-type sums, counts and averages in stats. Steps,
 * sections, stats and workoutInfo are public fields of this service, which is handed to the tick
 * task; onDestroy releases the listener and the scheduler.
 */
package com.galdevik.timer.activityTimer.backgroundService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import b.m.a.a_2;

import com.galdevik.timer.R;
import com.galdevik.timer.activityTimer.TimerActivity;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;
import com.galdevik.timer.common.model.Status;

import workout.timer.core.HeartRateSample;
import workout.timer.core.model.CircuitParams;
import workout.timer.core.model.HeartWorkout;
import workout.timer.core.model.HiitParams;
import workout.timer.core.model.RoundParams;
import workout.timer.core.model.StrengthParams;
import workout.timer.core.model.TimerWorkout;
import workout.timer.core.model.WorkoutSection;
import workout.timer.core.model.WorkoutStatus;
import workout.timer.core.service.tasks.WorkoutTickTask;
import workout.timer.core.util.WearUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RealTimeWorkoutService extends BaseService {

    /**
     * Compared against step durations, which are longs; a duration equal to it leaves that step
     * out of the list.
     */
    public static final int ZERO = 0;
    public a_2 settings;
    /**
     * Milliseconds for the current step, set by goToStep: the step's initialMillis when it is
     * untimed, otherwise its duration plus 999.
     */
    public long segmentTime = 0;
    /**
     * Index into steps of the step last selected by goToStep.
     */
    public int currentIndex = 0;
    /**
     * Created by the first onStartCommand that carries parameters, and shut down in onDestroy.
     */
    public ScheduledExecutorService scheduler;
    public boolean running = true;

    /**
     * Named sections; each WorkoutStatus in steps points at one of them through its sectionIndex.
     */
    public ArrayList<WorkoutSection> intervals = new ArrayList<>();
    /**
     * Every step of the workout in run order, rebuilt on each start that has parameters;
     * currentIndex and the values in statusPositions index into this list.
     */
    public ArrayList<WorkoutStatus> steps = new ArrayList<>();
    /**
     * Summary built in onStartCommand; the heart-rate listener reads its total time for every
     * sample, so it must be set before readings are accepted.
     */
    public TimerWorkout workoutInfo;

    public SensorManager sensorManager;
    public Sensor heartSensor;
    /**
     * Created and registered in onCreate only when the heart-rate check passes; otherwise it stays
     * null and onDestroy skips unregistering it.
     */
    public SensorEventListener sensorListener;

    /*****************  Heart Rate (Sensor) **************************/

    public int lastHeartRate = 0;

    /**
     * Every accepted reading in arrival order; each sample's index is the list size at the moment
     * it was added, so indexes run 0, 1, 2 and so on.
     */
    public ArrayList<HeartRateSample> heartRateSamples = new ArrayList<>();
    /**
     * Replaced by a fresh HeartWorkout on each start with parameters, so sums and counts begin at
     * zero for the new workout.
     */
    public HeartWorkout stats; //Resumo treino

    /**
     * Returned by onBind; LocalBinder declares no members of its own.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * The listener reads only element 0, and only while the list holds exactly bufferSize entries;
     * each value must be a valid index into steps.
     */
    public ArrayList<Integer> statusPositions = new ArrayList<>(); //referencia para qual o status atual baseado no sensor

    /**
     * Exact size statusPositions must have before a heart-rate reading is recorded; with 20,
     * readings that arrive while the list holds 19 or 21 entries are dropped.
     */
    public int bufferSize = 20;

    @Override
    public Context getContext() {
        // The service itself is returned as the Context.
        return this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("TimeTeste_", "on create REAL_TIME_SERVICE");
        settings = a_2.a(this);
        // getSystemService may return null, so the sensor lookup and the listener setup both sit
        // inside the null check below.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (sensorManager != null) {
            // Null when the device has no heart-rate sensor; the listener checks for this before
            // using a reading.
            heartSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);

            // The listener is created and registered only when WearUtils.canReadHeartRate allows
            // it.
            if (WearUtils.canReadHeartRate(this)) {
                sensorListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        Log.i("RealTimeWorkoutService", "onSensorChanged");

                        Log.d("HEARTSENSORSERVICE", String.valueOf(lastHeartRate));

                        // Drops readings of zero or below, readings when no sensor was found, and
                        // any reading that arrives before statusPositions holds exactly bufferSize
                        // positions.
                        if (event.values[0] <= 0 || heartSensor == null || statusPositions.size() != bufferSize) {
                            return;
                        }

                        // The head position is used as an index into steps, so it must lie inside
                        // the current step list or steps.get throws.
                        Log.d("RealTimeWorkoutService", "Pos Status referente ao batimento atual:" + statusPositions.get(0));
                        Log.d("RealTimeWorkoutService", "Tipo Status referente ao batimento atual:" + steps.get(statusPositions.get(0)).type);

                        Log.d("CONFIGSENSORMAX", "MAX" + String.valueOf(event.sensor.getMaxDelay()));
                        Log.d("CONFIGSENSORMIN", "MIN" + String.valueOf(event.sensor.getMinDelay()));
                        Log.d("CONFIGSENSORACCURACY", "ACC" + String.valueOf(event.accuracy));
                        Log.d("CONFIGGENERAL", "GERAL" + event.sensor.toString());

                        // The float reading is truncated to an int, so 72.8 is stored as 72.
                        lastHeartRate = (int) event.values[0];
                        // Needs workoutInfo to be set already; the sample records its own index,
                        // the rate, the workout's total time and the step position at the head of
                        // statusPositions.
                        heartRateSamples.add(new HeartRateSample(heartRateSamples.size(), lastHeartRate, workoutInfo.getTotalTime(), statusPositions.get(0)));

                        Log.d("SERVICEHEARTDATASENSOR", String.valueOf(lastHeartRate));
                        Log.d("SERVICEHEARTOLDSTATUSPOSITION", String.valueOf(statusPositions.get(0)));

                        // The step type decides which running sum, count and average in stats
                        // receive this reading; for example, rest readings of 120 and 130 give sum
                        // 250, count 2 and average 125. Types with no branch here, such as 3 or 4,
                        // are kept as samples but added to no average. stats must already be set.
                        if (steps.get(statusPositions.get(0)).type == 0) { //Preparação
                            stats.prepareCount++;
                            stats.prepareSum += lastHeartRate;
                            stats.prepareAverage = stats.prepareSum / stats.prepareCount;
                        } else if (steps.get(statusPositions.get(0)).type == 1) { //Estímulo
                            stats.exerciseCount++;
                            stats.exerciseSum += lastHeartRate;
                            stats.exerciseAverage = stats.exerciseSum / stats.exerciseCount;
                        } else if (steps.get(statusPositions.get(0)).type == 2) { //Recuperação
                            stats.restCount++;
                            stats.restSum += lastHeartRate;
                            stats.restAverage = stats.restSum / stats.restCount;
                        } else if (steps.get(statusPositions.get(0)).type == 5) { //Aquecimento
                            stats.warmupCount++;
                            stats.warmupSum += lastHeartRate;
                            stats.warmupAverage = stats.warmupSum / stats.warmupCount;
                        } else if (steps.get(statusPositions.get(0)).type == 6) { //Desaquecimento
                            stats.cooldownCount++;
                            stats.cooldownSum += lastHeartRate;
                            stats.cooldownAverage = stats.cooldownSum / stats.cooldownCount;
                        } else if (steps.get(statusPositions.get(0)).type == 7) { //Alta Intensidade
                            stats.highIntensityCount++;
                            stats.highIntensitySum += lastHeartRate;
                            stats.highIntensityAverage = stats.highIntensitySum / stats.highIntensityCount;
                        } else if (steps.get(statusPositions.get(0)).type == 8) { //Baixa Intensidade
                            stats.lowIntensityCount++;
                            stats.lowIntensitySum += lastHeartRate;
                            stats.lowIntensityAverage = stats.lowIntensitySum / stats.lowIntensityCount;
                        } else if (steps.get(statusPositions.get(0)).type == 9) { //round
                            stats.roundCount++;
                            stats.roundSum += lastHeartRate;
                            stats.roundAverage = stats.roundSum / stats.roundCount;
                        } else if (steps.get(statusPositions.get(0)).type == 10) { //parada
                            stats.pauseCount++;
                            stats.pauseSum += lastHeartRate;
                            stats.pauseAverage = stats.pauseSum / stats.pauseCount;
                        }
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int i) {
                        Log.i("RealTimeWorkoutService", "onAccuracyChanged");
                    }
                };

                // SENSOR_DELAY_FASTEST asks for readings as fast as the sensor can deliver them.
                sensorManager.registerListener(sensorListener, heartSensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d("RealTimeWorkoutService", "onDestroy - realTimeService");
        // Both checks are needed because the manager can be missing, and the listener exists only
        // when the heart-rate check passed in onCreate.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (scheduler != null) {
            // shutdownNow stops the repeating tick task so that it no longer runs against this
            // service once the service is gone.
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) { // This function starts always the service with the app is killed and opened again

        // Only a start whose intent carries the parametrosTreino extra changes anything: it
        // replaces sections, steps, workoutInfo and stats, then selects step 0.
        Log.d("TimeTeste", "on start command service");

        int extra = TimerActivity.ZERO_INDEX;

        // a sticky restart delivers a null intent
        if (intent != null && intent.getSerializableExtra("parametrosTreino") != null) {
            Log.d("TimeTeste", "on start command: econtrou parametros");
            Serializable extras = intent.getSerializableExtra("parametrosTreino");

            // These are the service's own lists, not copies. They are emptied first, so every
            // start that carries parameters builds its workout from scratch.
            intervals.clear();
            steps.clear();
            // intervalos and passos refer to the same lists as intervals and steps, so every add
            // below goes straight into the service's state.
            ArrayList<WorkoutSection> intervalos = intervals;
            ArrayList<WorkoutStatus> passos = steps;

            // Exactly one branch runs, chosen by the runtime class of the extra; if none matches,
            // sections and steps stay empty and goToStep(0) below changes nothing.
            if (extras instanceof HiitParams) {
                HiitParams parametroTreinoHiit = (HiitParams) extras;
                if (parametroTreinoHiit != null) {

                    String str;
                    // One section per interval, each holding a high-intensity step (type 7) and
                    // then a low-intensity step (type 8). For 2 intervals with times of 20000 and
                    // 10000 ms, this gives types 7, 8, 7, 8 with section indexes 0, 0, 1, 1.
                    for (int i = 0; i < parametroTreinoHiit.intervals; i++) {
                        str = "Intervalo " + (i + 1);

                        intervalos.add(new WorkoutSection(str, 0, 0, 0, 0, 0, 0));

                        // A zero duration leaves the step out; a negative one keeps the step but
                        // marks it untimed through inativo. The same rule applies to every step
                        // built below.
                        if (parametroTreinoHiit.highIntensityTime != ZERO) {
                            boolean inativo = parametroTreinoHiit.highIntensityTime < 0L;
                            passos.add(new WorkoutStatus(i, 7, -1, -1, this.getString(R.string.alta_intensidade), str, parametroTreinoHiit.highIntensityColor, parametroTreinoHiit.highIntensityTime, ZERO, inativo));
                        }

                        if (parametroTreinoHiit.lowIntensityTime != ZERO) {
                            boolean inativo = parametroTreinoHiit.lowIntensityTime < 0L;
                            passos.add(new WorkoutStatus(i, 8, -1, -1, this.getString(R.string.baixa_intensidade), str, parametroTreinoHiit.lowIntensityColor, parametroTreinoHiit.lowIntensityTime, ZERO, inativo));
                        }
                    }

                    // Called after the loop with the warmup and cooldown times and colors and the
                    // finished step list.
                    b.t.a_2.i(this, parametroTreinoHiit.warmupTime, parametroTreinoHiit.warmupColor, parametroTreinoHiit.cooldownTime, parametroTreinoHiit.cooldownColor, passos);
                }
            } else if (extras instanceof CircuitParams) {
                CircuitParams parametroTreinoCircuito = (CircuitParams) extras;
                if (parametroTreinoCircuito != null) {
                    // Steps run cycle by cycle, and within each cycle exercise by exercise, each
                    // with prepare (0), exercise (1) and rest (2) steps; cycle i + 1 out of cycles
                    // is stored as the round counters.
                    for (int i = 0; i < parametroTreinoCircuito.cycles; i++) {
                        for (int j = 0; j < parametroTreinoCircuito.exercises; j++) {

                            // A section is added only while there are fewer sections than
                            // exercises, so the first cycle creates one per exercise and later
                            // cycles reuse them through index j. With 2 cycles of 3 exercises and
                            // all three times set, this gives 3 sections and 18 steps.
                            if (parametroTreinoCircuito.exercises > intervalos.size()) {
                                intervalos.add(new WorkoutSection(this.getString(R.string.exercicio) + " " + Integer.toString(j + 1), 0, 0, 0, 0, 0, 0));
                            }

                            if (parametroTreinoCircuito.prepareTime != ZERO) {
                                boolean inativo = parametroTreinoCircuito.prepareTime < 0L;
                                passos.add(new WorkoutStatus(j, 0, (i + 1), (int) (parametroTreinoCircuito.cycles), this.getString(R.string.preparar), "", parametroTreinoCircuito.prepareColor, parametroTreinoCircuito.prepareTime, ZERO, inativo));
                            }

                            if (parametroTreinoCircuito.exerciseTime != ZERO) {
                                boolean inativo = parametroTreinoCircuito.exerciseTime < 0L;
                                passos.add(new WorkoutStatus(j, 1, (i + 1), (int) (parametroTreinoCircuito.cycles), this.getString(R.string.exercicio) + " " + (j + 1), this.getString(R.string.ciclo) + " " + (i + 1), parametroTreinoCircuito.exerciseColor, parametroTreinoCircuito.exerciseTime, ZERO, inativo));
                            }

                            if (parametroTreinoCircuito.restTime != ZERO) {
                                boolean inativo = parametroTreinoCircuito.restTime < 0L;
                                passos.add(new WorkoutStatus(j, 2, (i + 1), (int) (parametroTreinoCircuito.cycles), this.getString(R.string.descansar), "", parametroTreinoCircuito.restColor, parametroTreinoCircuito.restTime, ZERO, inativo));
                            }
                        }
                    }

                    b.t.a_2.i(this, parametroTreinoCircuito.warmupTime, parametroTreinoCircuito.warmupColor, parametroTreinoCircuito.cooldownTime, parametroTreinoCircuito.cooldownColor, passos);
                }
            } else if (extras instanceof RoundParams) {
                RoundParams parametroTreinoRound = (RoundParams) extras;
                if (parametroTreinoRound != null) {
                    // One section per round, with a round step (type 9) and a pause step (type
                    // 10). intervals was cleared above, so size() - 1 is the section just added.
                    // These steps carry no round counters (-1).
                    for (int i = 0; i < parametroTreinoRound.rounds; i++) {
                        intervalos.add(new WorkoutSection(this.getString(R.string.round) + " " + Integer.toString(i + 1), 0, 0, 0, 0, 0, 0));

                        if (parametroTreinoRound.roundTime != ZERO) {
                            boolean inativo = parametroTreinoRound.roundTime < 0L;
                            passos.add(new WorkoutStatus(intervalos.size() - 1, 9, -1, -1, this.getString(R.string.round) + " " + (i + 1), "", parametroTreinoRound.roundColor, parametroTreinoRound.roundTime, ZERO, inativo));
                        }

                        if (parametroTreinoRound.pauseTime != ZERO) {
                            boolean inativo = parametroTreinoRound.pauseTime < 0L;
                            passos.add(new WorkoutStatus(intervalos.size() - 1, 10, -1, -1, this.getString(R.string.parada), "", parametroTreinoRound.pauseColor, parametroTreinoRound.pauseTime, ZERO, inativo));
                        }
                    }

                    b.t.a_2.i(this, parametroTreinoRound.warmupTime, parametroTreinoRound.warmupColor, parametroTreinoRound.cooldownTime, parametroTreinoRound.cooldownColor, passos);
                }
            } else if (extras instanceof StrengthParams) {
                StrengthParams parametroTreinoMusculacao = (StrengthParams) extras;
                if (parametroTreinoMusculacao != null) {
                    // One section per exercise, followed for each set by prepare, work and rest
                    // steps, with set j + 1 out of sets as the counters. Two exercises of 3 sets
                    // with all times set give 6 sets and 18 steps.
                    for (int i = 0; i < parametroTreinoMusculacao.exercises; i++) {
                        intervalos.add(new WorkoutSection(this.getString(R.string.exercicio) + " " + Integer.toString(i + 1), 0, 0, 0, 0, 0, 0));

                        for (int j = 0; j < parametroTreinoMusculacao.sets; j++) {

                            if (parametroTreinoMusculacao.prepareTime != ZERO) {
                                boolean inativo = parametroTreinoMusculacao.prepareTime < 0L;
                                passos.add(new WorkoutStatus(intervalos.size() - 1, 0, (j + 1), (int) (parametroTreinoMusculacao.sets), this.getString(R.string.preparar), "", parametroTreinoMusculacao.prepareColor, parametroTreinoMusculacao.prepareTime, ZERO, inativo));
                            }

                            if (parametroTreinoMusculacao.workTime != ZERO) {
                                boolean inativo = parametroTreinoMusculacao.workTime < 0L;
                                passos.add(new WorkoutStatus(intervalos.size() - 1, 1, (j + 1), (int) (parametroTreinoMusculacao.sets), this.getString(R.string.exercicio) + " " + (i + 1), this.getString(R.string.serie) + " " + (j + 1), parametroTreinoMusculacao.workColor, parametroTreinoMusculacao.workTime, ZERO, inativo));
                            }

                            if (parametroTreinoMusculacao.restTime != ZERO) {
                                boolean inativo = parametroTreinoMusculacao.restTime < 0L;
                                passos.add(new WorkoutStatus(intervalos.size() - 1, 2, (j + 1), (int) (parametroTreinoMusculacao.sets), this.getString(R.string.descansar), "", parametroTreinoMusculacao.restColor, parametroTreinoMusculacao.restTime, ZERO, inativo));
                            }
                        }
                    }

                    b.t.a_2.i(this, parametroTreinoMusculacao.warmupTime, parametroTreinoMusculacao.warmupColor, parametroTreinoMusculacao.cooldownTime, parametroTreinoMusculacao.cooldownColor, passos);
                }
            }

            else if (extras instanceof ParametrosTreinoPersonalizadoModel) {
                ParametrosTreinoPersonalizadoModel parametroTreinoModel = (ParametrosTreinoPersonalizadoModel) extras;
                if (parametroTreinoModel != null) {

                    // A custom workout carries a type code (1 HIIT, 2 circuit, 3 round, 4
                    // strength) and a list of blocks, and each block becomes one section holding
                    // its own statuses.
                    ParametrosTreinoPersonalizado parametro = parametroTreinoModel.getParametrosTreinoPersonalizado();
                    ArrayList<Status> statusList = new ArrayList<>();

                    ArrayList<ParametrosTreinoPersonalizadoModel.BlocoStatusModel> blocoStatusModelList = parametroTreinoModel.getBlocoStatusModelArrayList();

                    for (ParametrosTreinoPersonalizadoModel.BlocoStatusModel blocoStatusModel : blocoStatusModelList) {

                        BlocoStatus bloco = blocoStatusModel.getBlocoStatus();

                        String nomeBloco = bloco.getNome();

                        // An empty block name is replaced by a numbered default for the workout
                        // type, counting from block position + 1; any other type code keeps the
                        // empty name.
                        if (nomeBloco.equals("")) {
                            if (parametro.getTipo() == 1) {  // 1 = HIIT
                                nomeBloco = getString(R.string.intervalo) + " " + Integer.toString(bloco.getPosicao() + 1);
                            } else if (parametro.getTipo() == 2 || parametro.getTipo() == 4) {
                                // 2 = circuito, 4 = musculação
                                nomeBloco = getString(R.string.exercicio) + " " + Integer.toString(bloco.getPosicao() + 1);
                            } else if (parametro.getTipo() == 3) { // 3 = round
                                nomeBloco = getString(R.string.round) + " " + Integer.toString(bloco.getPosicao() + 1);
                            }
                        }

                        intervalos.add(new WorkoutSection(nomeBloco, 0, 0, 0, 0, 0, 0));

                        // statusList is reused for every block, so it is cleared before it takes
                        // this block's statuses.
                        statusList.clear();
                        statusList.addAll(blocoStatusModel.getArrayListStatus());

                        for (int i = 0; i < statusList.size(); i++) {
                            Status status = statusList.get(i);

                            // As in the preset branches, statuses with a zero duration are skipped
                            // and negative ones become untimed.
                            if (status.getTempoMilli() != ZERO) {

                                boolean inativo = status.getTempoMilli() < 0L;
                                String nomeStatus = "";
                                String descStatus = "";
                                int voltas = -1;
                                int volta = -1;

                                if (parametro.getTipo() == 1) {
                                    // 1 = HIIT
                                    nomeStatus = status.getNome();
                                    descStatus = this.getString(R.string.intervalo) + " " + (bloco.getPosicao() + 1);
                                } else if (parametro.getTipo() == 2) {
                                    // 2 = circuito
                                    if (status.getPosicao() == 1) {
                                        // For circuits, the status at position 1 takes the block's
                                        // name, or the numbered exercise name when the block has
                                        // none.
                                        if (bloco.getNome().equals("")) {
                                            nomeStatus = this.getString(R.string.exercicio) + " " + Integer.toString(bloco.getPosicao() + 1);
                                        } else {
                                            nomeStatus = bloco.getNome();
                                        }
                                    } else {
                                        nomeStatus = status.getNome();
                                    }

                                    // Stored as round 1 of the cycle count; the repeat step after
                                    // the block loop replaces the round with each cycle number k +
                                    // 1.
                                    voltas = 1;
                                    volta = parametro.getCiclos();
                                } else if (parametro.getTipo() == 3) {
                                    // 3 = round
                                    if (status.getPosicao() == 0) {
                                        // For rounds, the status at position 0 is named after the
                                        // round number.
                                        nomeStatus = getString(R.string.round) + " " + (bloco.getPosicao() + 1);
                                    } else {
                                        nomeStatus = status.getNome();
                                    }
                                } else if (parametro.getTipo() == 4) {
                                    // 4 = musculação
                                    if ((status.getPosicao() % 3) == 1) {
                                        if (bloco.getNome().equals("")) {
                                            nomeStatus = this.getString(R.string.exercicio) + " " + Integer.toString(bloco.getPosicao() + 1);
                                        } else {
                                            nomeStatus = bloco.getNome();
                                        }

                                        // Statuses come in groups of three per set, and position %
                                        // 3 == 1 marks the work status; for example, position 4
                                        // gives 4 % 3 == 1 and set 4 / 3 + 1 = 2.
                                        descStatus = this.getString(R.string.serie) + " " + ((status.getPosicao() / (3) + 1));
                                    } else {
                                        nomeStatus = status.getNome();
                                    }

                                    // The current set is position / 3 + 1 and the total is the
                                    // block's status count / 3. That count includes statuses
                                    // skipped for a zero duration, so a block of 9 statuses always
                                    // reports 3 sets.
                                    voltas = (status.getPosicao() / 3 + 1);
                                    volta = statusList.size() / 3;
                                }

                                // The section index is the block just added, so every status of
                                // one block points at the same section.
                                passos.add(new WorkoutStatus(intervalos.size() - 1,
                                        status.getTipoStatus(), voltas, volta, nomeStatus, descStatus,
                                        status.getIdCor(), status.getTempoMilli(), ZERO, inativo));
                            }
                        }
                    }

                    // Custom circuits are expanded only after all blocks are built, by repeating
                    // the whole step list once per cycle.
                    if (parametro.getTipo() == 2) {    // 2 = circuito

                        // A separate list is needed because adding to passos while iterating over
                        // it would throw ConcurrentModificationException.
                        ArrayList<WorkoutStatus> passosRepetir = new ArrayList<>();

                        // A negative cycle count is written back as 1. A count of 0 leaves
                        // passosRepetir empty, so passos is emptied before the call below.
                        if (parametro.getCiclos() < 0) {
                            parametro.setCiclos(1);
                        }

                        for (int k = 0; k < parametro.getCiclos(); k++) {

                            for (WorkoutStatus workoutStatus : passos) {

                                // Each copy keeps the original's fields, except that the round is
                                // set to k + 1 and the description is replaced by the cycle label;
                                // 4 steps over 3 cycles become 12.
                                passosRepetir.add(new WorkoutStatus(workoutStatus.sectionIndex, workoutStatus.type,
                                        (k + 1), workoutStatus.totalRounds, workoutStatus.name,
                                        getString(R.string.ciclo) + " " + (k + 1), workoutStatus.colorId,
                                        workoutStatus.durationMillis, workoutStatus.initialMillis,
                                        workoutStatus.untimed));

                            }
                        }

                        passos.clear();
                        passos.addAll(passosRepetir);
                    }


                    // Called with the custom warmup and cooldown settings once the step list,
                    // repeated or not, is final.
                    b.t.a_2.i(this, parametro.getTempoAquecimento(),
                            parametro.getIdCorAquecimento(),
                            parametro.getTempoDesaquecimento(),
                            parametro.getIdCorDesaquecimento(),
                            passos);
                }
            }


            int extr = TimerActivity.ZERO_INDEX;
            // The same extra is read again to pick the workout type and name.
            Serializable timerSettings = intent.getSerializableExtra("parametrosTreino");
            ArrayList<WorkoutStatus> passosTreino = steps;
            // Built from the finished steps: each step type present sets that type's time field to
            // 0 and its color to the step's color. When several steps share a type, the color of
            // the last one is kept.
            TimerWorkout infoTreino = new TimerWorkout();
            for (WorkoutStatus passo : passosTreino) {

                if (passo.type == 5) {
                    infoTreino.warmupTime = 0L;
                    infoTreino.warmupColor = passo.colorId;
                }
                if (passo.type == 6) {
                    infoTreino.cooldownTime = 0L;
                    infoTreino.cooldownColor = passo.colorId;
                }
                if (passo.type == 0) {
                    infoTreino.prepareTime = 0L;
                    infoTreino.prepareColor = passo.colorId;
                }
                if (passo.type == 1) {
                    infoTreino.exerciseTime = 0L;
                    infoTreino.exerciseColor = passo.colorId;
                }
                if (passo.type == 2) {
                    infoTreino.restTime = 0L;
                    infoTreino.restColor = passo.colorId;
                }
                if (passo.type == 7) {
                    infoTreino.highIntensityTime = 0L;
                    infoTreino.highIntensityColor = passo.colorId;
                }
                if (passo.type == 8) {
                    infoTreino.lowIntensityTime = 0L;
                    infoTreino.lowIntensityColor = passo.colorId;
                }
                if (passo.type == 9) {
                    infoTreino.roundTime = 0L;
                    infoTreino.roundColor = passo.colorId;
                }
                if (passo.type == 10) {
                    infoTreino.pauseTime = 0L;
                    infoTreino.pauseColor = passo.colorId;
                }

                // The type code and name come from the parameter class, or from the custom
                // parameters. They are set inside the loop, so with an empty step list they keep
                // TimerWorkout's defaults.
                if (timerSettings instanceof HiitParams) { //referente ao intent ao iniciar
                    infoTreino.type = 1;
                    infoTreino.name = this.getString(R.string.treino_rapido_hiit);
                } else if (timerSettings instanceof CircuitParams) {
                    infoTreino.type = 2;
                    infoTreino.name = this.getString(R.string.treino_rapido_circuito);
                } else if (timerSettings instanceof RoundParams) {
                    infoTreino.type = 3;
                    infoTreino.name = this.getString(R.string.treino_rapido_round);
                } else if (timerSettings instanceof StrengthParams) {
                    infoTreino.type = 4;
                    infoTreino.name = this.getString(R.string.treino_rapido_musculacao);
                } else if (timerSettings instanceof ParametrosTreinoPersonalizadoModel) {
                    ParametrosTreinoPersonalizadoModel parametroTreinoModel = (ParametrosTreinoPersonalizadoModel) timerSettings;
                    infoTreino.type = parametroTreinoModel.getParametrosTreinoPersonalizado().getTipo();
                    infoTreino.name = parametroTreinoModel.getParametrosTreinoPersonalizado().getNome();
                    parametroTreinoModel.getParametrosTreinoPersonalizado().getId();
                }
            }
            // Assigned only once it is complete, replacing any earlier summary.
            workoutInfo = infoTreino;
            Log.d("SERIEMUSC", "No service tipo treino " + workoutInfo.type);


            int extera = TimerActivity.ZERO_INDEX;
            Serializable configuracoesTreino = intent.getSerializableExtra("parametrosTreino");
            ArrayList<WorkoutStatus> blocos = steps;
            // A new object that holds this run's heart-rate sums, counts and averages.
            HeartWorkout workStats = new HeartWorkout();
            for (WorkoutStatus passo : blocos) {

                if (passo.type == 5) {
                    workStats.warmupSum = 0;
                    workStats.warmupCount = 0;
                    workStats.warmupAverage = 0;
                }
                if (passo.type == 6) {
                    workStats.cooldownSum = 0;
                    workStats.cooldownCount = 0;
                    workStats.cooldownAverage = 0;
                }
                if (passo.type == 0) {
                    workStats.prepareSum = 0;
                    workStats.prepareCount = 0;
                    workStats.prepareAverage = 0;
                }
                if (passo.type == 1) {
                    workStats.exerciseSum = 0;
                    workStats.exerciseCount = 0;
                    workStats.exerciseAverage = 0;
                }
                if (passo.type == 2) {
                    workStats.restSum = 0;
                    workStats.restCount = 0;
                    workStats.restAverage = 0;
                }
                if (passo.type == 7) {
                    workStats.highIntensitySum = 0;
                    workStats.highIntensityCount = 0;
                    workStats.highIntensityAverage = 0;
                }
                if (passo.type == 8) {
                    workStats.lowIntensitySum = 0;
                    workStats.lowIntensityCount = 0;
                    workStats.lowIntensityAverage = 0;
                }
                if (passo.type == 9) {
                    workStats.roundSum = 0;
                    workStats.roundCount = 0;
                    workStats.roundAverage = 0;
                }
                if (passo.type == 10) {
                    workStats.pauseSum = 0;
                    workStats.pauseCount = 0;
                    workStats.pauseAverage = 0;
                }

                if (configuracoesTreino instanceof HiitParams) {
                } else if (configuracoesTreino instanceof CircuitParams) {
                } else if (configuracoesTreino instanceof RoundParams) {
                } else if (configuracoesTreino instanceof StrengthParams) {
                } else if (configuracoesTreino instanceof ParametrosTreinoPersonalizado) {
                    ParametrosTreinoPersonalizado parametroTreinoPersonalizado = (ParametrosTreinoPersonalizado) configuracoesTreino;
                    int tipoParametros = parametroTreinoPersonalizado.getTipo();
                }


            }

            // From here on, the heart-rate listener adds readings to this fresh object.
            stats = workStats;

            // The first step is selected before the tick task is scheduled, so its first run sees
            // currentIndex 0 and that step's segmentTime.
            goToStep(0);
            Log.d("TimeTeste", "start timer");
            // Only the first start creates the scheduler; later starts with new parameters rebuild
            // steps and stats under the task that is already running.
            if (scheduler == null) {
                scheduler = Executors.newScheduledThreadPool(5);
                // WorkoutTickTask receives this service and runs at once, then every 1000 ms, on a
                // pool of 5 threads.
                scheduler.scheduleAtFixedRate(new WorkoutTickTask(this), 0, 1000, TimeUnit.MILLISECONDS);
            }
        }

        // START_STICKY asks Android to recreate the service if it is killed; such a restart skips
        // the rebuilding above.
        return Service.START_STICKY;
    }

    /**
     * Selects a step by index. An index at or past the end of steps is ignored, leaving
     * currentIndex and segmentTime as they were.
     */
    public void goToStep(int step) {
        if (step < steps.size()) {
            currentIndex = step;
            // Untimed steps start from initialMillis. Timed ones start from their duration plus
            // 999 ms, so 30000 becomes 30999, which integer division by 1000 still turns into 30.
            if (steps.get(step).untimed == true) {
                segmentTime = steps.get(step).initialMillis;
            } else {
                segmentTime = steps.get(step).durationMillis + 999L;
            }
            // The last step calls vibrate(3); every other step calls vibrate(1).
            if (step == steps.size() - 1) { // if last step
                vibrate(3);
            } else {
                vibrate(1);
            }
        }
    }
}
