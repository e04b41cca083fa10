/*
 * Caches three views of a RecyclerView row: a container, a time TextView and a CardView. Each is
 * found by id once, in the constructor, so binding code reuses them on every bind.
 */
package app.timer.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

public class WarmupViewHolder extends RecyclerView.ViewHolder {
    public View warmupView;
    public TextView warmupTimeView;
    public CardView warmupColorCard;

    public WarmupViewHolder(View itemView) {
        super(itemView);
        warmupView = itemView.findViewById(R.id.view_aquecimento);
        warmupTimeView = itemView.findViewById(R.id.textView_tempo_aquecimento);
        warmupColorCard = itemView.findViewById(R.id.cardView_cor_aquecimento);
    }

}
