/*
 * Toggles the timer activity's locked flag, which ItemClickListener checks before jumping rows,
 * and restyles the lock card and icon to match. Unlocking clears the card and shows a white open
 * padlock. Locking first recentres the list on the current item, then greys the card, shows a dark
 * closed padlock and toasts that commands are locked.
 */
package app.timer.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;

import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.Glide;

public class LockToggleListener implements View.OnClickListener {
    public final TimerActivity activity;
    public final CardView lockCard;
    public final ImageView lockIcon;

    public LockToggleListener(TimerActivity activity, CardView cardView, ImageView lockIcon) {
        this.activity = activity;
        this.lockCard = cardView;
        this.lockIcon = lockIcon;
    }

    @Override
    public void onClick(View view) {
        // The unlock path returns early, so no scroll and no toast happen when unlocking.
        if (this.activity.locked) {
            this.activity.locked = false;
            this.lockCard.setCardBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
            Glide.with(this.activity.getApplicationContext())
                    .load(R.drawable.ic_cadeado_aberto).into(this.lockIcon);
            ImageViewCompat.setImageTintList(
                    this.lockIcon, ColorStateList.valueOf(this.activity.getResources().getColor(R.color.material_white))
            );
            return;
        }

        // Locking recentres the list on the current item first, as CenterClickListener does, but
        // without its toast.
        this.activity.scrollToCurrent();

        TimerActivity activity = this.activity;
        activity.locked = true;
        this.lockCard.setCardBackgroundColor(activity.getResources().getColor(R.color.material_grey_100));

        Context ctx = this.activity.getApplicationContext();
        Glide.with(ctx).load(R.drawable.ic_cadeado_fechado).into(this.lockIcon);

        ImageViewCompat.setImageTintList(
                this.lockIcon, ColorStateList.valueOf(this.activity.getResources().getColor(R.color.dark_grey)));

        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(
                this.activity.getApplicationContext(), this.activity.getString(R.string.comandos_travados), 0).show();
    }
}
