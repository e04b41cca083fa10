// Stand-in for the Wear OS Data Layer (play-services-wearable; device link, not rebuilt).
// It answers as the platform does with no watch paired: no connected nodes, no node with any
// capability, messages fail with TARGET_NODE_NOT_CONNECTED, data items are kept locally.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    private Wearable() {
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(DataLayer.of(context));
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(DataLayer.of(context));
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(DataLayer.of(context));
    }
}
