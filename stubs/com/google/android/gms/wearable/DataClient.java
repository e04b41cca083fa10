// Stand-in for the Wear OS Data Layer's DataClient (device link, not rebuilt): with no watch
// paired, a put is kept in the local store (it would sync once a watch connects) and succeeds.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {
    private final DataLayer layer;

    DataClient(DataLayer layer) {
        this.layer = layer;
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        final Uri uri = request.uri;
        DataItem item = () -> uri;
        synchronized (layer) {
            layer.dataItems.put(uri.getPath(), request);
        }
        return Tasks.forResult(item);
    }
}
