// Part of the stand-in for the Wear OS Data Layer (device link, not rebuilt): the in-process
// state of one application's data layer (registered listeners and locally stored data items).
package com.google.android.gms.wearable;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class DataLayer {
    private static final Map<Context, DataLayer> LAYERS = new WeakHashMap<>();

    final List<MessageClient.OnMessageReceivedListener> messageListeners = new ArrayList<>();
    final Map<String, List<CapabilityClient.OnCapabilityChangedListener>> capabilityListeners = new HashMap<>();
    final Map<String, PutDataRequest> dataItems = new HashMap<>();

    static synchronized DataLayer of(Context context) {
        Context app = context.getApplicationContext();
        DataLayer layer = LAYERS.get(app);
        if (layer == null) {
            layer = new DataLayer();
            LAYERS.put(app, layer);
        }
        return layer;
    }
}
