package app.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

import app.util.helpers.AppUtils;

import java.util.ArrayList;

/**
 * Adaptador usado para as legendas.
 */
public class LegendAdapter extends RecyclerView.Adapter {

    /**
     * Needed for the Resources passed when coloring each card.
     */
    public Context context;

    /**
     * Used by reference. Row i shows items.get(i), so changes to the list need a notify call.
     */
    public ArrayList<LegendItem> items;

    /**
     * Construtor padrão.
     * @param items Lista de legendas
     */
    public LegendAdapter(Context context, ArrayList<LegendItem> items) {
        this.context = context;
        this.items = items;
    }

    //------------------------------------ MÉTODOS SOBRESCRITOS

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        LegendViewHolder holder = (LegendViewHolder) holder1;

        // Each bind sets both color and label, so a reused row never keeps values from the row it
        // showed before.
        final LegendItem item = this.items.get(position);

        // Muda a cor do cartão com a cor da legenda
        AppUtils.setCardColor(item.color, this.context.getResources(), holder.colorView);

        // Modifica o label
        holder.labelView.setText(item.label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Infla o layout
        View view = AppUtils.inflateView(parent, R.layout.row_legenda, parent, false);

        return new LegendViewHolder(view);
    }

    //------------------------------------- ESTRUTURAS DE DADOS

    /**
     * Essa classe define a entrada de dados para a legenda.
     */
    public static class LegendItem {

        public int color;
        public String label;

        /**
         * color is handed to AppUtils.setCardColor along with Resources; that helper decides how
         * the int is read.
         */
        public LegendItem(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    /**
     * Essa classe define os dados a serem exibidos na legenda.
     */
    public class LegendViewHolder extends RecyclerView.ViewHolder {

        /** Exibe o label para a legenda */
        public TextView labelView;

        /** Exibe a cor para a legenda */
        public CardView colorView;

        /**
         * Construtor padrão.
         * @param itemView View a ser gerenciado
         */
        public LegendViewHolder(View itemView) {
            super(itemView);

            // Views are found once per holder, so binding only updates them.
            this.labelView = itemView.findViewById(R.id.textView);
            this.colorView = itemView.findViewById(R.id.cardView);
        }
    }

}
