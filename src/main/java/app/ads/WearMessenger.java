/*
 * Sends one fixed message to every connected wearable node from a background AsyncTask. It first
 * collects the connected node ids, then sends the bytes MessageDecoder builds for 57 on the
 * "/message-from-phone" path to each node. Both steps block with Tasks.await, which must not be
 * called on the main thread.
 */
package app.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import app.timer.main.util.wear.MessageDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WearMessenger {
    public Context context;

    public class SendMessageTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            WearMessenger messenger = WearMessenger.this;
            // A set drops duplicate node ids, so each node is sent at most one message.
            HashSet<String> results = new HashSet<>();

            Task<List<Node>> nodeListTask =
                    Wearable.getNodeClient(messenger.context).getConnectedNodes();

            try {
                // Block on a task and get the result synchronously (because this is on a background
                // thread).
                List<Node> nodes = Tasks.await(nodeListTask);

                for (Node node : nodes) {
                    results.add(node.getId());
                }

            } catch (ExecutionException exception) {
                Log.e("TESSTE", "Task failed: " + exception);

            } catch (InterruptedException exception) {
                Log.e("TESSTE", "Interrupt occurred: " + exception);
            }

            // If the node lookup failed or was interrupted, results stays empty and nothing is
            // sent.
            for (String nodeId : results) {

                byte[] bytes = MessageDecoder.toBytes(57);

                Task<Integer> sendMessageTask =
                        Wearable.getMessageClient(WearMessenger.this.context)
                                .sendMessage(nodeId, "/message-from-phone", bytes);

                // Send failures are swallowed, so one unreachable node does not stop the loop over
                // the remaining nodes.
                try {
                    Integer result = Tasks.await(sendMessageTask);
                } catch (ExecutionException exception) {

                } catch (InterruptedException exception) {

                }
            }
            return null;
        }
    }
}
