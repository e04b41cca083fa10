// Stand-in for the Wear OS Data Layer's DataItem (device link, not rebuilt).
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
