// Stand-in for the Wear OS Data Layer's NodeClient (device link, not rebuilt): no watch is paired.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(new ArrayList<Node>());
    }
}
