// Stand-in for the Wear OS Data Layer's MessageClient (device link, not rebuilt): with no watch
// connected, a message to any node fails with TARGET_NODE_NOT_CONNECTED (4000).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    private final DataLayer layer;

    MessageClient(DataLayer layer) {
        this.layer = layer;
    }

    /**
     * The node, path and data are ignored: this always fails with status 4000, while the platform
     * delivers to a connected node and returns a request id.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return Tasks.forException(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "TARGET_NODE_NOT_CONNECTED: " + nodeId)));
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        synchronized (layer) {
            layer.messageListeners.add(listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        synchronized (layer) {
            return Tasks.forResult(layer.messageListeners.remove(listener));
        }
    }
}
