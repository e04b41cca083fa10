package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.galdevik.timer.MainActivity;

import java.util.Set;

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
            MainActivity mainActivity = this.activity;
            Set<Node> nodes = result.getNodes();
            // Replaces the set rather than merging, so updateWearUi sees only nodes from this
            // request.
            mainActivity.wearNodesWithApp = nodes;
            Log.d("OpenWearStore", new StringBuilder("Capable Nodes: ").append(mainActivity.wearNodesWithApp).toString());
            this.activity.updateWearUi();
            return;
        }
        // On failure the previous wearNodesWithApp stays and the UI is not updated.
        Log.d("OpenWearStore", "Capability request failed to return any results.");
    }
}
