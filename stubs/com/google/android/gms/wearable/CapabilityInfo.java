// Stand-in for the Wear OS Data Layer's CapabilityInfo (device link, not rebuilt).
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    Set<Node> getNodes();
}
