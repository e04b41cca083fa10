/*
 * Click handler that writes the summary's current picture to a private JPEG file and opens
 * TreinoFinalizadoActivity with the fragment's arguments and that file name. It logs an analytics
 * event and shows the fragment's progress dialog, which the fragment dismisses again in onStart.
 */
package app.workout.summary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.ActivityTreinoFinalizado.TreinoFinalizadoActivity;

import java.io.FileOutputStream;

public class ShareClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public ShareClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("compartilhou_tela_fim_treino", null);
        }

        if (fragment.progressDialog != null) {
            fragment.progressDialog.show();
        }

        // A bitmap picked in the fragment's image callback takes precedence; otherwise the random
        // background drawable is decoded once and cached in the fragment.
        if (fragment.bitmap == null) {
            fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.backgroundResId);
        }

        try {
            // MODE_PRIVATE replaces any earlier file, so each share writes over the single
            // bitmap.jpg.
            FileOutputStream fos = fragment.getContext().openFileOutput("bitmap.jpg", Context.MODE_PRIVATE);

            fragment.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Intent it = new Intent(fragment.getContext(), TreinoFinalizadoActivity.class);
            it.putExtra(WorkoutSummaryFragment.FRAGMENT_ARGS_KEY, fragment.args);
            // Only the file name travels in the intent, not the image bytes.
            it.putExtra("image", "bitmap.jpg");
            fragment.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
