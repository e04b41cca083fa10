package app.timer.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdevik.timer.MainActivity;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;

/**
 * The watch button of the main window: opens the app's store page on each connected watch that
 * lacks the watch app; the result goes to MainActivity.resultReceiver.
 */
public final class WearFabListener implements View.OnClickListener {
    public final MainActivity activity;

    public WearFabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        for (Node node : activity.wearNodes) {
            if (!activity.wearNodesWithApp.contains(node)) {
                RemoteIntent.startRemoteActivity(activity.getApplicationContext(), intent, activity.resultReceiver, node.getId());
            }
        }
    }
}
