// Stand-in for the Wear OS Data Layer's CapabilityClient (device link, not rebuilt): with no
// watch paired, no node offers any capability.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;

    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    private final DataLayer layer;

    CapabilityClient(DataLayer layer) {
        this.layer = layer;
    }

    /**
     * The capability name and filter are ignored here: the task always holds an empty node set,
     * while the platform reports the nodes offering that capability.
     */
    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        final Set<Node> nodes = new HashSet<>();
        return Tasks.forResult((CapabilityInfo) () -> nodes);
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        synchronized (layer) {
            List<OnCapabilityChangedListener> listeners = layer.capabilityListeners.get(capability);
            if (listeners == null) {
                listeners = new ArrayList<>();
                layer.capabilityListeners.put(capability, listeners);
            }
            listeners.add(listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String capability) {
        synchronized (layer) {
            List<OnCapabilityChangedListener> listeners = layer.capabilityListeners.get(capability);
            return Tasks.forResult(listeners != null && listeners.remove(listener));
        }
    }
}
