/*
 * Caches the views of a detail row: a title section with edit and more buttons, then three status
 * blocks labelled a, b and c. Each block has a container, a color CardView, a name TextView and a
 * time TextView. All lookups happen once in the constructor, so a binder can fill the row without
 * calling findViewById again.
 */
package app.timer.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

public class TrainingDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public View editTitleButton;
    public View moreIcon;
    /**
     * First of three parallel status blocks; the second and third repeat the same four-view
     * pattern, with ids ending in b and c.
     */
    public View firstStatusView;
    public CardView statusACard;
    public TextView statusAText;
    public TextView firstStatusTimeText;
    public View secondStatusView;
    public CardView statusBCard;
    public TextView statusBText;
    public TextView secondStatusTimeText;
    public View thirdStatusView;
    public CardView statusCCard;
    public TextView statusCText;
    public TextView thirdStatusTimeText;
    public View titleView;

    /**
     * findViewById returns null when the inflated layout lacks an id, so each of the sixteen
     * fields is set only if the layout contains its id.
     */
    public TrainingDetailViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.textView_titulo);
        editTitleButton = itemView.findViewById(R.id.imageView_editar_titulo);
        moreIcon = itemView.findViewById(R.id.imageView_mais);
        firstStatusView = itemView.findViewById(R.id.status_a);
        statusACard = itemView.findViewById(R.id.cardView_cor_status_a);
        statusAText = itemView.findViewById(R.id.textView_status_a);
        firstStatusTimeText = itemView.findViewById(R.id.textView_tempo_status_a);
        secondStatusView = itemView.findViewById(R.id.status_b);
        statusBCard = itemView.findViewById(R.id.cardView_cor_status_b);
        statusBText = itemView.findViewById(R.id.textView_status_b);
        secondStatusTimeText = itemView.findViewById(R.id.textView_tempo_status_b);
        thirdStatusView = itemView.findViewById(R.id.status_c);
        statusCCard = itemView.findViewById(R.id.cardView_cor_status_c);
        statusCText = itemView.findViewById(R.id.textView_status_c);
        thirdStatusTimeText = itemView.findViewById(R.id.textView_tempo_status_c);
        titleView = itemView.findViewById(R.id.view_titulo);
    }

}
