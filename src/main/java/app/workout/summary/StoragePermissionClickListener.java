package app.workout.summary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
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
        // From Android 10 the gallery insert needs no storage permission (declared up to SDK 28).
        boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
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
