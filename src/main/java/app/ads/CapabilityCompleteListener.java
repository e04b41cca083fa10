/*
 * Looks up which wearable nodes have the app. On success it stores the capable nodes on the
 * activity and asks the activity to refresh its wear UI. On failure it only logs.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityInfo;
import com.galdevik.timer.MainActivity;


public class CapabilityCompleteListener implements OnCompleteListener<CapabilityInfo> {
    public final MainActivity activity;

    public CapabilityCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Task<CapabilityInfo> task) {
        if (task.isSuccessful()) {
            Log.d("OpenWearStore", "Capability request succeeded.");
            CapabilityInfo result = task.getResult();
            // The node set is stored on the activity before updateWearUi runs, so that method can
            // read it. A failed task leaves the previous value in place.
            this.activity.wearNodesWithApp = result.getNodes();
            Log.d("OpenWearStore", "Capable Nodes: " + this.activity.wearNodesWithApp);
            this.activity.updateWearUi();
            return;
        }
        Log.d("OpenWearStore", "Capability request failed to return any results.");
    }
}
