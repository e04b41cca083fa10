/*
 * Caches three views of a RecyclerView row: a container, a time TextView and a CardView. Each is
 * looked up by id once, when the holder is built, so later binding reuses them without calling
 * findViewById again.
 */
package app.timer.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

public class CooldownViewHolder extends RecyclerView.ViewHolder {
    public View cooldownView;
    public TextView cooldownTimeText;
    public CardView cooldownColorCard;

    public CooldownViewHolder(View itemView) {
        super(itemView);
        cooldownView = itemView.findViewById(R.id.view_desaquecimento);
        cooldownTimeText = itemView.findViewById(R.id.textView_tempo_desaquecimento);
        cooldownColorCard = itemView.findViewById(R.id.cardView_cor_desaquecimento);
    }

}
