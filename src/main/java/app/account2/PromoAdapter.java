/*
 * Fixed two-item adapter for the promotion carousel: position 0 shows one app card and every other
 * position the second, each card opening its store page through StoreLinkClickListener. Every card
 * uses the same row layout, held by PromoViewHolder.
 */
package app.account2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.bumptech.glide.Glide;
import com.galdevik.timer.R;

public class PromoAdapter extends RecyclerView.Adapter {

    public Context context;
    public int itemWidth = 0;
    public boolean fixedWidth = true;

    public PromoAdapter(Context ctx, boolean fixedWidth) {
        // inicializa variáveis
        context = ctx;
        // Screen width minus two 16 dp margins, with dp rounded to pixels by adding 0.5 before
        // truncation. Example: 1080 px wide at density 3 gives 16*3+0.5 = 48.5, cut to 48, so 1080
        // - 96 = 984 px.
        itemWidth = ctx.getResources().getDisplayMetrics().widthPixels -
                2 * ((int) (16 * context.getResources().getDisplayMetrics().density + 0.5f));
        this.fixedWidth = fixedWidth;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder promoViewHolder = (PromoViewHolder) holder;

        // define tamanho do item
        if (fixedWidth) {
            // Width is forced to itemWidth with full parent height; with fixedWidth false the row
            // layout's own width is kept.
            promoViewHolder.rootLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (itemWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // adiciona listener
        promoViewHolder.rootLayout.setOnClickListener(new StoreLinkClickListener(this, position));

        // A listener is created on every bind because holders are recycled and it must carry the
        // current position; the same 0-versus-other split chooses the store target there.
        if (position == 0) {
            Glide.with(context).load(R.drawable.gym_icon).into(promoViewHolder.image);
            promoViewHolder.title.setText(R.string.gym_titulo);
            promoViewHolder.description.setText(R.string.gym_descricao);
        } else {
            Glide.with(context).load(R.drawable.alimentese_icon).into(promoViewHolder.image);
            promoViewHolder.title.setText(R.string.alimentese_titulo);
            promoViewHolder.description.setText(R.string.alimentese_descricao);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoViewHolder(AppUtils.inflateView(parent,
                R.layout.fragment_main_conta_propaganda_row, parent, false));
    }

    @Override
    public int getItemCount() {
        // Must stay in step with onBindViewHolder and StoreLinkClickListener, which both treat any
        // non-zero position as the second card.
        return 2;
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public ImageView image;
        public TextView title;
        public TextView description;

        public PromoViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.textView_titulo);
            description = itemView.findViewById(R.id.textView_descricao);
        }
    }
}
