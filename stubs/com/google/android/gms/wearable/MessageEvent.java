// Stand-in for the Wear OS Data Layer's MessageEvent (device link, not rebuilt).
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();
}
