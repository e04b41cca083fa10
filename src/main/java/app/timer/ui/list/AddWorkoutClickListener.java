/*
 * Opens the add-training screen from the list's floating menu, but only if the user is premium or
 * has no trainings yet; otherwise it shows the premium limit dialog.
 */
package app.timer.ui.list;

import android.content.Context;
import android.content.Intent;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;

import java.util.Calendar;

import app.util.helpers.AppUtils;

public class AddWorkoutClickListener implements android.view.View.OnClickListener {
    private final TrainingListFragment fragment;

    public AddWorkoutClickListener(TrainingListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(android.view.View view) {
        TrainingListFragment trainingListFragment = fragment;
        // The menu is closed first, whichever branch follows.
        trainingListFragment.fabMenu.close(true);
        Context context = trainingListFragment.getContext();
        // A missing value defaults to -1, which the current time always exceeds, so without a
        // stored code only the isPRO flag can grant premium.
        long data = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);

        // Premium while the activation code is still valid or the PRO flag is set
        final boolean isPremium = Calendar.getInstance().getTimeInMillis() < data
                || context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

        // A non-premium user may add one training: with 0 saved the screen opens, and with 1 or
        // more the limit dialog appears.
        if (!isPremium && trainingListFragment.trainings.size() >= 1) {
            TrainingListFragment.showPremiumLimitDialog(trainingListFragment);
        } else {
            trainingListFragment.startActivity(new Intent(trainingListFragment.getContext(), AdicionarTreinoMusculacaoActivity.class));
        }
    }
}
