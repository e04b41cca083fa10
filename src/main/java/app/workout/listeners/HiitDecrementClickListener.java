/*
 * Click handler that lowers the activity's repetitions counter by one and shows the new value in
 * the activity's repetitionsText view.
 */
package app.workout.listeners;

import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;

public class HiitDecrementClickListener implements View.OnClickListener {
    public final AdicionarTreinoHiitActivity activity;

    public HiitDecrementClickListener(AdicionarTreinoHiitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count has a floor of 1: from 2 one click gives 1, and later clicks change nothing.
        if( this.activity.repetitions == 1 ) { return ; }
        this.activity.repetitions--;

        this.activity.repetitionsText.setText( Integer.toString( this.activity.repetitions)
        );
    }
}
