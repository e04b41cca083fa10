package app.workout.summary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdevik.timer.ActivityTreinoFinalizado.TreinoFinalizadoActivity;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final TreinoFinalizadoActivity activity;

    public StoragePermissionClickListener(TreinoFinalizadoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the permission, sharing does not happen on this click. It must resume from the
        // activity's permission result for request code 1.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            // Already granted, so the image is shared straight away.
            activity.shareImage();
        }
    }
}
