/*
 * Click handler that triggers the given activity's back handling, so an on-screen button behaves
 * like the system back key.
 */
package app.workout.summary;

import android.view.View;

import com.galdevik.timer.ActivityTreinoFinalizado.TreinoFinalizadoActivity;

public class ActivityBackClickListener implements View.OnClickListener {

    public final TreinoFinalizadoActivity activity;

    public ActivityBackClickListener(TreinoFinalizadoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
