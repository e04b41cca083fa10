// Stand-in for the Wear support library's RemoteIntent (com.google.android.support:wearable;
// device link, not rebuilt): it opens an intent on a paired watch. No watch is paired here, so
// the result receiver hears RESULT_FAILED, as the platform answers for a node that is not connected.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public final class RemoteIntent {
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        if (resultReceiver != null) {
            resultReceiver.send(RESULT_FAILED, null);
        }
    }
}
