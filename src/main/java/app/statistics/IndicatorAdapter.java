package app.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

import app.util.helpers.AppUtils;
import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists indicators with one highlighted as selected. Only position 0 is usable unless locked is
 * true.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Contexto */
    public Context context;

    /** Tela que gera o adaptador */
    public IndicatorListener listener;

    /** Lista de indicadores para ser exibida */
    public ArrayList<Indicator> items;

    /** Indicador selecionado */
    public int selected = 0;

    /** Indica se o usuário tem acesso PRO */
    public boolean locked = false;

    /**
     * Construtor padrão.
     * @param context Contexto que gerou o adaptador
     * @param items Lista de indicadores que serão exibidos
     * @param listener Tela que gerou o adaptador para poder escutar os cliques
     */
    public IndicatorAdapter(Context context, ArrayList<Indicator> items, IndicatorListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // locked becomes true when access is granted: the activation date is still ahead, or isPRO
        // is set. A missing date defaults to -1 and never grants access.
        long expirationDate = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
        Calendar cal = Calendar.getInstance();
        if (cal.getTimeInMillis() < expirationDate) {
            this.locked = true;
        }
        else {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (prefs.getBoolean("isPRO", false)) {
                this.locked = true;
            }
        }
    }

    //------------------------------ MÉTODOS SOBRESCRITOS

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {

        IndicatorViewHolder holder = (IndicatorViewHolder) holder1;

        // Altera o texto
        holder.titleView.setText(this.items.get(position).label);

        // Position 0 always shows its value; other rows show the lock string unless locked is
        // true.
        if (this.locked || position == 0) {
            holder.valueView.setText(TimerUtils.formatDurationLong(this.items.get(position).value));
        }
        else {
            holder.valueView.setText("\uD83D\uDD12");
        }

        // Atualiza a aparência do item
        if (position == this.selected) {
            AppUtils.setBackgroundResource(this.context, R.drawable.bg_corner_fill_white, holder.indicatorView);
            AppUtils.setTextColorRes(this.context, R.color.dark_grey,  holder.valueView);
        }
        else {
            AppUtils.setBackgroundResource(this.context, R.drawable.bg_corner_fill_black, holder.indicatorView);
            AppUtils.setTextColorRes(this.context, R.color.material_grey_100,  holder.valueView);
        }

        // Clica no item
        holder.indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (locked || position == 0) {
                        // The cast requires the listener to be a StatisticsFragment.
                        StatisticsFragment fragment = (StatisticsFragment) listener;

                        // Atualiza as células
                        int oldSelected = fragment.indicatorAdapter.selected;
                        fragment.indicatorAdapter.selected = position;
                        // The old and new rows are both notified so the previous highlight is
                        // cleared. The payload lookup needs oldSelected to be a valid index in
                        // indicatorItems.
                        fragment.indicatorAdapter.notifyItemChanged(oldSelected, fragment.indicatorItems.get(oldSelected));
                        fragment.indicatorAdapter.notifyItemChanged(position, fragment.indicatorItems.get(position));

                        // Redraws the general chart for the fragment's current period so it
                        // matches the new selection.
                        fragment.drawGeneralChart(fragment.periodDays);
                    }
                    else {
                        ((StatisticsFragment) listener).openLandingPage();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Infla o layout
        View view = AppUtils.inflateView(parent, R.layout.row_indicador_estatisticas, parent, false);

        return new IndicatorViewHolder(view);
    }

    /**
     * Interface para escutar a opção de clique do adaptador.
     */
    public interface IndicatorListener {
        void drawGeneralChart(int days);
    }

    //------------------------------ ESTRUTURAS DE DADOS

    /**
     * Armazena o indicador que será exibido na lista de indicadores.
     */
    public static class Indicator {

        /** Index do indicador */
        public int index;

        /** Título do indicador */
        public String label;

        /** Valor do indicador */
        public long value;

        /**
         * Construtor padrão.
         * @param index Index do indicador
         * @param label Título do indicador
         * @param value Valor numérico do indicador
         */
        public Indicator(int index, String label, long value) {
            // index is stored separately from the list position.
            this.index = index;
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Essa classe define os dados a serem exibidos em um indicador.
     */
    public class IndicatorViewHolder extends RecyclerView.ViewHolder {

        /** Exibe o título do indicador */
        public TextView titleView;

        /** Exibe o valor do indicador */
        public TextView valueView;

        /** View do indicador */
        public View indicatorView;

        /**
         * Construtor padrão.
         * @param itemView View criada por esse ViewHolder
         */
        public IndicatorViewHolder(View itemView) {
            super(itemView);

            // Clicks and highlight colors go to indicatorView, while text goes to the two text
            // views.
            this.indicatorView = itemView.findViewById(R.id.view_indicador);
            this.titleView = itemView.findViewById(R.id.textView_titulo);
            this.valueView = itemView.findViewById(R.id.textView_valor);
        }
    }
}
