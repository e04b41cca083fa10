// Stand-in for the Wear OS Data Layer's Node (device link, not rebuilt).
package com.google.android.gms.wearable;

public interface Node {
    String getId();
}
