/*
 * Runs on the watch as a Wearable listener that turns workout data sent from the phone into a
 * started timer screen, and answers the phone's status query. onDataChanged reads each data item
 * on /data-path and picks a workout kind from the integer typeDataMap. It builds the matching
 * parameter object from the nested map and starts TimerActivity with it in a new task.
 * onMessageReceived decodes an integer from /message-from-phone; on the value 57 it stores a
 * status code in the wearStatus field and starts NotifyWearTask, which reads that field on a
 * background thread and sends it to the connected nodes under /message-from-wear.
 */
package com.galdevik.timer;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.galdevik.timer.activityTimer.TimerActivity;
import com.galdevik.timer.activityTimer.backgroundService.RealTimeWorkoutService;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;

import workout.timer.core.util.CircuitParams;
import workout.timer.core.util.HiitParams;
import workout.timer.core.util.RoundParams;
import workout.timer.core.util.ServiceUtils;
import workout.timer.core.util.StrengthParams;
import workout.timer.core.util.message.MessageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ListenerServiceFromPhone extends WearableListenerService {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    /**
     * Last workout kind read from typeDataMap, -1 until the first /data-path item arrives. The
     * values 1 to 5 each select one branch in onDataChanged; any other value builds and starts
     * nothing.
     */
    public int workoutType = -1;
    /**
     * Status code for the reply: -1 until a 57 request arrives, then 37 or 17. It is an instance
     * field because the inner NotifyWearTask reads it after onMessageReceived has set it.
     */
    public int wearStatus = -1;

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        Log.d("CONEXAOWEARPHONE", "Entrou no DataChangedDD");
        // Events are handled one after another, so a buffer holding several matching items with a
        // kind from 1 to 5 starts the activity once per item.
        for (DataEvent event : dataEventBuffer) {
            // Only items whose URI path is exactly /data-path are read; items on any other path
            // are skipped without a log line.
            if ("/data-path".equals(event.getDataItem().getUri().getPath())) {

                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());

                // Every workout field is read from the map nested under paramObjectDataMap, not
                // from the item's top-level map, so the sender must nest them under that key.
                DataMap mapWithFullWorkout = dataMapItem.getDataMap().getDataMap("paramObjectDataMap");
                // DataMap returns 0 for a missing int key, so an item without typeDataMap matches
                // none of the five branches.
                workoutType = mapWithFullWorkout.getInt("typeDataMap");
                Log.d("CONEXAOWEARPHONE", String.valueOf(workoutType));
                if (workoutType == 1) {
                    Log.d("CONEXAOWEARPHONE", "Entrou no Hiit");
                    // Arguments follow the HiitParams constructor order: the repetition count,
                    // then a time (long) and a colour id (int) for high intensity, low intensity,
                    // warm-up and cool-down. Key spellings must match what the phone writes.
                    HiitParams incomingHiitParams = new HiitParams(
                            mapWithFullWorkout.getLong("nRepeticoes"),
                            mapWithFullWorkout.getLong("tempoAltaIntensidade"),
                            mapWithFullWorkout.getInt("idCorAltaIntensidade"),
                            mapWithFullWorkout.getLong("tempoBaixaIntensidade"),
                            mapWithFullWorkout.getInt("idCorBaixaIntensidade"),
                            mapWithFullWorkout.getLong("tempoAquecimento"),
                            mapWithFullWorkout.getInt("idCorAquecimento"),
                            mapWithFullWorkout.getLong("tempoDesaquecimento"),
                            mapWithFullWorkout.getInt("idCorDesaquecimento"));

                    Intent startActivityIntent = TimerActivity.createIntent(getApplicationContext(), incomingHiitParams);
                    // The context of a service is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startActivityIntent);
                } else if (workoutType == 2) {
                    Log.d("CONEXAOWEARPHONE", "Entrou no Circuito");
                    // Circuit and strength (kind 4) read the same set of twelve keys, except for
                    // the second count: nCiclos here and nSeries there.
                    CircuitParams incomingCircuitParams = new CircuitParams(
                            mapWithFullWorkout.getLong("nExercicios"),
                            mapWithFullWorkout.getLong("nCiclos"),
                            mapWithFullWorkout.getLong("tempoPreparacao"),
                            mapWithFullWorkout.getInt("idCorTPreparacao"),
                            mapWithFullWorkout.getLong("tempoExecucao"),
                            mapWithFullWorkout.getInt("idCorExecucao"),
                            mapWithFullWorkout.getLong("tempoDescanso"),
                            mapWithFullWorkout.getInt("idCorDescanso"),
                            mapWithFullWorkout.getLong("tempoAquecimento"),
                            mapWithFullWorkout.getInt("idCorAquecimento"),
                            mapWithFullWorkout.getLong("tempoDesaquecimento"),
                            mapWithFullWorkout.getInt("idCorDesaquecimento"));

                    Intent startActivityIntent = TimerActivity.createIntent(getApplicationContext(), incomingCircuitParams);
                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startActivityIntent);
                } else if (workoutType == 3) {
                    Log.d("CONEXAOWEARPHONE", "Entrou no Round");
                    // Round workouts have one count, two timed phases (round and stop) with
                    // colours, and the shared warm-up and cool-down pair.
                    RoundParams incomingRoundParams = new RoundParams(
                            mapWithFullWorkout.getLong("nRounds"),
                            mapWithFullWorkout.getLong("tempoRound"),
                            mapWithFullWorkout.getInt("idCorRound"),
                            mapWithFullWorkout.getLong("tempoParada"),
                            mapWithFullWorkout.getInt("idCorParada"),
                            mapWithFullWorkout.getLong("tempoAquecimento"),
                            mapWithFullWorkout.getInt("idCorAquecimento"),
                            mapWithFullWorkout.getLong("tempoDesaquecimento"),
                            mapWithFullWorkout.getInt("idCorDesaquecimento"));

                    Intent startActivityIntent = TimerActivity.createIntent(getApplicationContext(), incomingRoundParams);
                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startActivityIntent);
                } else if (workoutType == 4) {
                    Log.d("CONEXAOWEARPHONE", "Entrou na Musculacao");
                    StrengthParams incomingStrengthParams = new StrengthParams(
                            mapWithFullWorkout.getLong("nExercicios"),
                            mapWithFullWorkout.getLong("nSeries"),
                            mapWithFullWorkout.getLong("tempoPreparacao"),
                            mapWithFullWorkout.getInt("idCorTPreparacao"),
                            mapWithFullWorkout.getLong("tempoExecucao"),
                            mapWithFullWorkout.getInt("idCorExecucao"),
                            mapWithFullWorkout.getLong("tempoDescanso"),
                            mapWithFullWorkout.getInt("idCorDescanso"),
                            mapWithFullWorkout.getLong("tempoAquecimento"),
                            mapWithFullWorkout.getInt("idCorAquecimento"),
                            mapWithFullWorkout.getLong("tempoDesaquecimento"),
                            mapWithFullWorkout.getInt("idCorDesaquecimento"));

                    Intent startActivityIntent = TimerActivity.createIntent(getApplicationContext(), incomingStrengthParams);
                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startActivityIntent);
                } else if (workoutType == 5) {
                    Log.d("CONEXAOWEARPHONE", "Entrou no Personalizado");
                    // The custom workout keeps its header in a second nested map, while its blocks
                    // sit in a list on the outer map read further down.
                    DataMap dataMapParametrosTreinoPersonalizado = mapWithFullWorkout.getDataMap("parametrosTreinoPersonalizado");
                    // Header counts (cycles, intervals, exercises, rounds, series) are read as
                    // int, while the warm-up, cool-down and total times are read as long.
                    ParametrosTreinoPersonalizado incomingParametrosTreinoPersonalizado = new ParametrosTreinoPersonalizado(
                            dataMapParametrosTreinoPersonalizado.getString("id"),
                            dataMapParametrosTreinoPersonalizado.getString("nome"),
                            dataMapParametrosTreinoPersonalizado.getString("observacao"),
                            dataMapParametrosTreinoPersonalizado.getInt("tipo"),
                            dataMapParametrosTreinoPersonalizado.getInt("ciclos"),
                            dataMapParametrosTreinoPersonalizado.getInt("intervalos"),
                            dataMapParametrosTreinoPersonalizado.getInt("exercicios"),
                            dataMapParametrosTreinoPersonalizado.getInt("rounds"),
                            dataMapParametrosTreinoPersonalizado.getInt("series"),
                            dataMapParametrosTreinoPersonalizado.getLong("tempoAquecimento"),
                            dataMapParametrosTreinoPersonalizado.getInt("idCorAquecimento"),
                            dataMapParametrosTreinoPersonalizado.getLong("tempoDesaquecimento"),
                            dataMapParametrosTreinoPersonalizado.getInt("idCorDesaquecimento"),
                            dataMapParametrosTreinoPersonalizado.getLong("tempoTotalTreino")
                    );

                    // Rebuilds the block tree. Each entry of dataMapBlocoStatusModelArrayList
                    // holds one blocoStatus map and a list of status maps, and it becomes one
                    // BlocoStatusModel pairing them. For example, two blocks with three and one
                    // status give two models holding three Status objects and one.
                    ArrayList<ParametrosTreinoPersonalizadoModel.BlocoStatusModel> arrayListBlocoStatusModel = new ArrayList<>();
                    ArrayList<DataMap> arrayListDataMapBlocoStatusModel = mapWithFullWorkout.getDataMapArrayList("dataMapBlocoStatusModelArrayList");

                    for (int i = 0; i < arrayListDataMapBlocoStatusModel.size(); i++) {

                        // List order is kept as received; the posicao values are copied as sent
                        // and are not used for sorting.
                        DataMap dataMap = arrayListDataMapBlocoStatusModel.get(i);
                        DataMap dataMapBlocoStatus = dataMap.getDataMap("blocoStatus");
                        BlocoStatus blocoStatus = new BlocoStatus(
                                dataMapBlocoStatus.getString("id"),
                                dataMapBlocoStatus.getString("idTreino"),
                                dataMapBlocoStatus.getInt("posicao"),
                                dataMapBlocoStatus.getString("nome"),
                                dataMapBlocoStatus.getInt("tipo"),
                                dataMapBlocoStatus.getString("observacoes")
                        );

                        ArrayList<com.galdevik.timer.common.model.Status> arrayListStatus = new ArrayList<>();
                        ArrayList<DataMap> arrayListDataMapStatus = dataMap.getDataMapArrayList("dataMapArrayListStatus");
                        // Each status keeps its colour id and its time in milliseconds
                        // (tempoMilli) as sent, and is appended in list order under its block.
                        for (int j = 0; j < arrayListDataMapStatus.size(); j++) {
                            DataMap dataMapStatus = arrayListDataMapStatus.get(j);
                            com.galdevik.timer.common.model.Status status = new com.galdevik.timer.common.model.Status(
                                    dataMapStatus.getString("id"),
                                    dataMapStatus.getString("idBlocoStatus"),
                                    dataMapStatus.getInt("posicao"),
                                    dataMapStatus.getInt("tipoStatus"),
                                    dataMapStatus.getString("nome"),
                                    dataMapStatus.getInt("idCor"),
                                    dataMapStatus.getLong("tempoMilli")
                            );
                            arrayListStatus.add(status);
                        }

                        arrayListBlocoStatusModel.add(new ParametrosTreinoPersonalizadoModel.BlocoStatusModel(blocoStatus, arrayListStatus));
                    }

                    ParametrosTreinoPersonalizadoModel incomingParametrosTreinoPersonalizadoModel =
                            new ParametrosTreinoPersonalizadoModel(incomingParametrosTreinoPersonalizado, arrayListBlocoStatusModel);

                    Log.d("CONEXAOWEARPHONE", "Entrou no StartActivity");

                    // createIntent accepts each of the five parameter types, so every branch ends
                    // with the same intent, flag and start sequence.
                    Intent startActivityIntent = TimerActivity.createIntent(getApplicationContext(), incomingParametrosTreinoPersonalizadoModel);

                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startActivityIntent);
                }
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only messages on /message-from-phone are decoded; a message on any other path just
        // produces a log line.
        if (messageEvent.getPath().equals("/message-from-phone")) {

            // MessageUtils.bytesToInt decodes the request and intToBytes encodes the reply, so the
            // phone and the watch must share that byte layout.
            int receivedMessage = MessageUtils.bytesToInt(messageEvent.getData());

            // Only the value 57 triggers a reply; any other decoded value is dropped without a
            // response.
            if (receivedMessage == 57) {
                // Reply with whether the workout service is currently running
                if (ServiceUtils.isServiceRunning(getApplicationContext(), RealTimeWorkoutService.class))
                    wearStatus = 37;
                else
                    wearStatus = 17;
                // The reply goes through NotifyWearTask because that task blocks with Tasks.await,
                // which cannot be called on the main thread.
                new NotifyWearTask().execute();
            }
        } else {
            Log.d("CONEXAOWEARPHONE", "Não há conexão com o telefone");
        }
    }

    /**
     * Sends the current wearStatus to the connected nodes. Node ids are collected in a HashSet, so
     * a node that is listed twice receives one message.
     */
    public class NotifyWearTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {

            HashSet<String> results = new HashSet<>();

            // Asks the node client of the application context for the nodes connected right now;
            // the list is fetched again on every request.
            Task<List<Node>> nodeListTask =
                    Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();

            try {
                // Block on a task and get the result synchronously (because this is on a background
                // thread).
                List<Node> nodes = Tasks.await(nodeListTask);

                for (Node node : nodes) {
                    results.add(node.getId());
                }

            } catch (ExecutionException exception) {
                // Tasks.await throws before any id is added, so after either failure the set is
                // empty and no reply is sent.
                Log.e("TESSTE", "Task failed: " + exception);

            } catch (InterruptedException exception) {
                Log.e("TESSTE", "Interrupt occurred: " + exception);

            }

            for (String node : results) {
                // The status is encoded per node, with the same MessageUtils layout the phone used
                // for its request.
                byte[] messageArray = MessageUtils.intToBytes(wearStatus);

                Task<Integer> sendMessageTask = Wearable.getMessageClient(ListenerServiceFromPhone.this)
                        .sendMessage(node, "/message-from-wear", messageArray);

                try {
                    // Each send is awaited before the next starts, so nodes are messaged one at a
                    // time; the returned request id is not used.
                    Integer result = Tasks.await(sendMessageTask);

                } catch (ExecutionException | InterruptedException exception) {
                    // Send failures are ignored
                }
            }
            // The Void result type still needs a return, and null carries nothing back to the main
            // thread.
            return null;
        }
    }
}
