/*
 * Shows the picker's color ids as cards, tinting each through AppUtils.setCardColor and putting a
 * check mark on the card whose id matches the color chosen when the adapter was built. Binding
 * gives each card a ColorClickListener that carries its id and reaches back to this adapter's
 * listener to apply the choice.
 */
package app.editstatus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {

    public ColorSelectListener listener;
    public Context context;
    public ArrayList<Integer> colors;
    /**
     * Id shown with the check mark; nothing in this class changes it after construction.
     */
    public int selectedColor;

    public ColorAdapter(Context context, ArrayList<Integer> colors, int selectedColor, ColorSelectListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorHolder colorHolder = (ColorHolder) holder;
        final int colorId = colors.get(position);

        // Both branches set visibility because holders are recycled; a reused row that once held
        // the selected color would otherwise keep its check.
        if (colorId == this.selectedColor) {
            colorHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            colorHolder.checkView.setVisibility(View.GONE);
        }

        final CardView c = colorHolder.colorCard;
        AppUtils.setCardColor(colorId, context.getResources(), c);

        colorHolder.colorCard.setOnClickListener(new ColorClickListener(this, colorId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateView(parent, R.layout.row_cor, parent, false);
        return new ColorHolder(view);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public CardView colorCard;
        public View checkView;

        public ColorHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.cardView_cor);
            checkView = itemView.findViewById(R.id.view_check);
        }

    }

    public interface ColorSelectListener {
    }
}
