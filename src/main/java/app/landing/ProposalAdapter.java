/*
 * Shows the landing page's three fixed proposal cards in a RecyclerView, each with its own layout
 * and sized to the screen width minus margins. Position doubles as view type, so
 * onCreateViewHolder picks the layout by position, and binding attaches a plans listener and an
 * info listener carrying the position, which ProposalInfoListener uses to pick the matching text.
 */
package app.landing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;
import com.galdevik.timer.R;

public class ProposalAdapter extends RecyclerView.Adapter {

    public Context context;
    public ProposalListener listener;
    /**
     * Card width in pixels, computed once in the constructor.
     */
    public int width = 0;

    /**
     * With a 1080 px wide screen and density 2.625, 16 dp rounds to 42 px, so width = 1080 - 84 =
     * 996 px.
     */
    public ProposalAdapter(Context context, ProposalListener listener) {
        this.context = context;
        this.listener = listener;

        // Screen width minus a 16dp margin on each side
        width = this.context.getResources().getDisplayMetrics().widthPixels - 2 * (int) (16 * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProposalHolder proposalHolder = (ProposalHolder) holder;
        // Replaces the root's layout params on each bind, fixing the width and matching the
        // parent's height.
        proposalHolder.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        proposalHolder.plansButton.setOnClickListener(new PlansClickListener(this));
        proposalHolder.infoButton.setOnClickListener(new ProposalInfoListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 0 and 1 pick their own layouts; any other type, here only 2, gets the
        // compra_segura layout.
        return (viewType == 0) ?
                new ProposalHolder(AppUtils.inflateView(parent, R.layout.landing_page_2_proposta_dias_gratis, parent, false))
                : (viewType == 1) ?
                new ProposalHolder(AppUtils.inflateView(parent, R.layout.landing_page_2_proposta_dinheiro_volta, parent, false))
                : new ProposalHolder(AppUtils.inflateView(parent, R.layout.landing_page_2_proposta_compra_segura, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public class ProposalHolder extends RecyclerView.ViewHolder {
        public View infoButton;
        public View plansButton;
        public LinearLayout rootLayout;

        public ProposalHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            plansButton = itemView.findViewById(R.id.view_ver_planos);
            infoButton = itemView.findViewById(R.id.view_info);
        }

    }

    public interface ProposalListener {
    }
}
