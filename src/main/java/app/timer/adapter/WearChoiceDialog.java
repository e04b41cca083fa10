/*
 * Non-cancelable dialog that asks whether to run the workout on a watch or on the phone. Choosing
 * the watch packs the workout parameters from the activity's intent into a DataMap, writes it as
 * an urgent data item and finishes the activity. Choosing the phone starts the timer service. Both
 * choices reach the activity by casting wearListener to TimerActivity.WearChoiceHandler, and both
 * dismiss the dialog even when no listener is set.
 */
package app.timer.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;

import app.util.calendar.CalendarUtils;
import timer.data.CircuitParams;
import timer.data.HiitParams;
import timer.data.RoundParams;
import timer.data.StrengthParams;
import app.util.helpers.AppUtils;

import java.io.Serializable;

public class WearChoiceDialog extends DialogFragment {

    /**
     * Must be a TimerActivity.WearChoiceHandler, since both buttons cast it; if null, the buttons
     * only dismiss the dialog.
     */
    public WearChoiceListener wearListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, so the builder decides how the view is sized inside the
        // dialog.
        View dialogView = inflater.inflate(R.layout.dialog_choose_wear_phone, null);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps cannot close it; one of the two buttons
        // has to be chosen.
        builder.setCancelable(false);

        dialogView.findViewById(R.id.view_wear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wearListener != null) {
                    TimerActivity.WearChoiceHandler handler = (TimerActivity.WearChoiceHandler) wearListener;
                    TimerActivity activity = handler.activity;
                    // The parameters come from the activity's launching intent under
                    // parametrosTreino; if they are null, the empty map is sent.
                    Serializable params = activity.getIntent().getSerializableExtra("parametrosTreino");
                    DataMap map = new DataMap();
                    // Each workout type is sent to the watch with its own keys
                    if (params != null) {
                        // Each built-in type is tagged by putTypeHeader with its own number: 1 for
                        // HiitParams, 2 for CircuitParams, 3 for RoundParams and 4 for
                        // StrengthParams.
                        if (params instanceof HiitParams) {
                            HiitParams interval = (HiitParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 1);
                            map.putLong("nRepeticoes", interval.intervals);
                            map.putLong("tempoAltaIntensidade", interval.highIntensityTime);
                            map.putInt("idCorAltaIntensidade", interval.highIntensityColor);
                            map.putLong("tempoBaixaIntensidade", interval.lowIntensityTime);
                            map.putInt("idCorBaixaIntensidade", interval.lowIntensityColor);
                            // The warm-up and cool-down keys are the same in all four built-in
                            // types.
                            map.putLong("tempoAquecimento", interval.warmupTime);
                            map.putInt("idCorAquecimento", interval.warmupColor);
                            map.putLong("tempoDesaquecimento", interval.cooldownTime);
                            map.putInt("idCorDesaquecimento", interval.cooldownColor);
                        } else if (params instanceof CircuitParams) {
                            CircuitParams circuit = (CircuitParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 2);
                            // Circuit and strength use the same keys for exercises, preparation,
                            // execution and rest; they differ in nCiclos versus nSeries and in the
                            // type number.
                            map.putLong("nExercicios", circuit.exercises);
                            map.putLong("nCiclos", circuit.cycles);
                            map.putLong("tempoPreparacao", circuit.prepareTime);
                            map.putInt("idCorTPreparacao", circuit.prepareColor);
                            map.putLong("tempoExecucao", circuit.exerciseTime);
                            map.putInt("idCorExecucao", circuit.exerciseColor);
                            map.putLong("tempoDescanso", circuit.restTime);
                            map.putInt("idCorDescanso", circuit.restColor);
                            map.putLong("tempoAquecimento", circuit.warmupTime);
                            map.putInt("idCorAquecimento", circuit.warmupColor);
                            map.putLong("tempoDesaquecimento", circuit.cooldownTime);
                            map.putInt("idCorDesaquecimento", circuit.cooldownColor);
                        } else if (params instanceof RoundParams) {
                            RoundParams round = (RoundParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 3);
                            map.putLong("nRounds", round.rounds);
                            map.putLong("tempoRound", round.roundTime);
                            map.putInt("idCorRound", round.roundColor);
                            map.putLong("tempoParada", round.pauseTime);
                            map.putInt("idCorParada", round.pauseColor);
                            map.putLong("tempoAquecimento", round.warmupTime);
                            map.putInt("idCorAquecimento", round.warmupColor);
                            map.putLong("tempoDesaquecimento", round.cooldownTime);
                            map.putInt("idCorDesaquecimento", round.cooldownColor);
                        } else if (params instanceof StrengthParams) {
                            StrengthParams series = (StrengthParams) params;
                            map = new DataMap();
                            AppUtils.putTypeHeader(map, "hour", "typeDataMap", 4);
                            map.putLong("nExercicios", series.exercises);
                            map.putLong("nSeries", series.sets);
                            map.putLong("tempoPreparacao", series.prepareTime);
                            map.putInt("idCorTPreparacao", series.prepareColor);
                            map.putLong("tempoExecucao", series.workTime);
                            map.putInt("idCorExecucao", series.workColor);
                            map.putLong("tempoDescanso", series.restTime);
                            map.putInt("idCorDescanso", series.restColor);
                            map.putLong("tempoAquecimento", series.warmupTime);
                            map.putInt("idCorAquecimento", series.warmupColor);
                            map.putLong("tempoDesaquecimento", series.cooldownTime);
                            map.putInt("idCorDesaquecimento", series.cooldownColor);
                        } else if (params instanceof ParametrosTreinoPersonalizadoModel) {
                            // A custom workout supplies its own DataMap, so no type header is
                            // added here.
                            map = ((ParametrosTreinoPersonalizadoModel) params).getDataMap();
                        }
                    }
                    // Every type goes under one path, nested as paramObjectDataMap; an
                    // unrecognised parameter type still sends the empty map.
                    PutDataMapRequest mapRequest = PutDataMapRequest.create("/data-path");
                    mapRequest.getDataMap().putDataMap("paramObjectDataMap", map);
                    PutDataRequest dataRequest = mapRequest.asPutDataRequest();
                    // Urgent asks the data layer to deliver the write now rather than batch it.
                    dataRequest.setUrgent();
                    Task<DataItem> task = Wearable.getDataClient(activity).putDataItem(dataRequest);
                    // The activity finishes right after the write is queued, without waiting for
                    // success, and the listener added next does nothing with the result.
                    activity.finish();
                    task.addOnSuccessListener(new DataItemSuccessListener(activity));
                    // This still runs after finish has been requested, because finish does not
                    // stop the current call.
                    handler.activity.onWorkoutSentToWear();
                }
                // Dismissed in every case, with or without a listener.
                dismiss();
            }
        });

        dialogView.findViewById(R.id.view_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wearListener != null) {
                    TimerActivity activity = ((TimerActivity.WearChoiceHandler) wearListener).activity;
                    // The phone choice only starts the timer service; the activity stays open.
                    activity.startTimerService();
                }
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling is applied in onStart, once getDialog returns the AlertDialog built in
        // onCreateDialog.
        CalendarUtils.styleDialog(getContext(), (AlertDialog) getDialog(), "", "");
    }

    /**
     * Marker interface with no methods; both button handlers cast it to
     * TimerActivity.WearChoiceHandler.
     */
    public interface WearChoiceListener {

    }

}
