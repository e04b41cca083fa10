/*
 * Handles a tap on the round mini button of the floating menu. It closes the menu and checks pro
 * access through an activation expiry preference or a stored isPRO flag. It then opens the round
 * add screen or shows the premium limit dialog.
 */
package app.timer.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;

import java.util.Calendar;

import app.util.helpers.AppUtils;

public class AddRoundClickListener implements View.OnClickListener {

    public final TrainingListFragment fragment;

    public AddRoundClickListener(TrainingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before either branch runs, so it ends up closed whether the add
        // screen or the limit dialog follows.
        fragment.fabMenu.close(true);
        Context context = fragment.getContext();
        // Pro while the activation code has not expired or when PRO was purchased
        long activationExpiry = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
        boolean isPro = Calendar.getInstance().getTimeInMillis() < activationExpiry
                || context.getSharedPreferences(context.getPackageName(), 0).getBoolean("isPRO", false);
        // Both checks are recomputed on every tap, so an expiry passing or the isPRO flag changing
        // takes effect on the next tap without rebuilding the fragment.
        if(isPro || fragment.trainings.size() < 1) {
            Intent intent = new Intent(fragment.getContext(), AdicionarTreinoRoundActivity.class);
            fragment.startActivity(intent);
        } else {
            TrainingListFragment.showPremiumLimitDialog(fragment);
        }
    }
}
