package app.timer.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;

import app.settings.prefs.CalendarUtils;
import app.timer.main.data.CircuitWorkoutParams;
import app.timer.main.data.IntervalWorkoutParams;
import app.timer.main.data.RoundWorkoutParams;
import app.timer.main.data.SeriesWorkoutParams;
import app.util.helpers.AppUtils;

import java.io.Serializable;

/**
 * Asks whether to run the workout on the watch or on the phone.
 */
public class WearChoiceDialog extends c.o.b.k_2 {

    /**
     * Must be a TimerActivity.WearChoiceHandler, or both clicks throw on the cast. When it is
     * null, a click only closes the dialog.
     */
    public WearChoiceListener wearListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        c.b.c.h_2.a_2 builder = new c.b.c.h_2.a_2(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_choose_wear_phone, null);
        builder.d(dialogView);
        builder.a.k = false;

        dialogView.findViewById(R.id.view_wear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wearListener != null) {
                    TimerActivity.WearChoiceHandler handler = (TimerActivity.WearChoiceHandler) wearListener;
                    TimerActivity activity = handler.activity;
                    // Null or unrecognised params fall through and send an empty DataMap.
                    Serializable params = activity.getIntent().getSerializableExtra("parametrosTreino");
                    DataMap map = new DataMap();
                    // Each workout type is sent to the watch with its own keys
                    if (params != null) {
                        if (params instanceof IntervalWorkoutParams) {
                            IntervalWorkoutParams interval = (IntervalWorkoutParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 1);
                            map.putLong("nRepeticoes", interval.repetitions);
                            map.putLong("tempoAltaIntensidade", interval.highIntensityTime);
                            map.putInt("idCorAltaIntensidade", interval.highIntensityColorId);
                            map.putLong("tempoBaixaIntensidade", interval.lowIntensityTime);
                            map.putInt("idCorBaixaIntensidade", interval.lowIntensityColorId);
                            map.putLong("tempoAquecimento", interval.warmupTime);
                            map.putInt("idCorAquecimento", interval.warmupColorId);
                            map.putLong("tempoDesaquecimento", interval.cooldownTime);
                            map.putInt("idCorDesaquecimento", interval.cooldownColorId);
                        } else if (params instanceof CircuitWorkoutParams) {
                            CircuitWorkoutParams circuit = (CircuitWorkoutParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 2);
                            map.putLong("nExercicios", circuit.exerciseCount);
                            map.putLong("nCiclos", circuit.cycleCount);
                            map.putLong("tempoPreparacao", circuit.preparationTime);
                            map.putInt("idCorTPreparacao", circuit.preparationColorId);
                            map.putLong("tempoExecucao", circuit.executionTime);
                            map.putInt("idCorExecucao", circuit.executionColorId);
                            map.putLong("tempoDescanso", circuit.restTime);
                            map.putInt("idCorDescanso", circuit.restColorId);
                            map.putLong("tempoAquecimento", circuit.warmupTime);
                            map.putInt("idCorAquecimento", circuit.warmupColorId);
                            map.putLong("tempoDesaquecimento", circuit.cooldownTime);
                            map.putInt("idCorDesaquecimento", circuit.cooldownColorId);
                        } else if (params instanceof RoundWorkoutParams) {
                            RoundWorkoutParams round = (RoundWorkoutParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 3);
                            map.putLong("nRounds", round.roundCount);
                            map.putLong("tempoRound", round.roundTime);
                            map.putInt("idCorRound", round.roundColorId);
                            map.putLong("tempoParada", round.pauseTime);
                            map.putInt("idCorParada", round.pauseColorId);
                            map.putLong("tempoAquecimento", round.warmupTime);
                            map.putInt("idCorAquecimento", round.warmupColorId);
                            map.putLong("tempoDesaquecimento", round.cooldownTime);
                            map.putInt("idCorDesaquecimento", round.cooldownColorId);
                        } else if (params instanceof SeriesWorkoutParams) {
                            SeriesWorkoutParams series = (SeriesWorkoutParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 4);
                            map.putLong("nExercicios", series.exerciseCount);
                            map.putLong("nSeries", series.seriesCount);
                            map.putLong("tempoPreparacao", series.preparationTime);
                            map.putInt("idCorTPreparacao", series.preparationColorId);
                            map.putLong("tempoExecucao", series.executionTime);
                            map.putInt("idCorExecucao", series.executionColorId);
                            map.putLong("tempoDescanso", series.restTime);
                            map.putInt("idCorDescanso", series.restColorId);
                            map.putLong("tempoAquecimento", series.warmupTime);
                            map.putInt("idCorAquecimento", series.warmupColorId);
                            map.putLong("tempoDesaquecimento", series.cooldownTime);
                            map.putInt("idCorDesaquecimento", series.cooldownColorId);
                        } else if (params instanceof ParametrosTreinoPersonalizadoModel) {
                            // Custom workouts build their own map.
                            map = ((ParametrosTreinoPersonalizadoModel) params).getDataMap();
                        }
                    }
                    // The whole parameter map travels nested under "paramObjectDataMap" at the
                    // fixed path "/data-path".
                    PutDataMapRequest mapRequest = PutDataMapRequest.create("/data-path");
                    mapRequest.getDataMap().putDataMap("paramObjectDataMap", map);
                    PutDataRequest dataRequest = mapRequest.asPutDataRequest();
                    // Urgent requests ask the data layer to sync at once rather than batch.
                    dataRequest.setUrgent();
                    Task<DataItem> task = Wearable.getDataClient(activity).putDataItem(dataRequest);
                    // The activity finishes before the success listener is attached. The put task
                    // still runs, since it does not depend on the activity staying open.
                    activity.finish();
                    task.addOnSuccessListener(new DataItemSuccessListener(activity));
                    handler.activity.onWorkoutSentToWear();
                }
                // Both choices close the dialog whether or not a listener is set.
                dismiss();
            }
        });

        dialogView.findViewById(R.id.view_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wearListener != null) {
                    TimerActivity activity = ((TimerActivity.WearChoiceHandler) wearListener).activity;
                    activity.startOnPhone();
                }
                dismiss();
            }
        });

        return builder.a();
    }

    /**
     * The dialog exists only after onCreateDialog, so styling is applied here once it has started.
     */
    @Override
    public void onStart() {
        super.onStart();
        CalendarUtils.styleDialog(getContext(), (c.b.c.h_2) getDialog(), "", "");
    }

    public interface WearChoiceListener {

    }

}
