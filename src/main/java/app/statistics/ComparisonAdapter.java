/*
 * Binds comparison rows in a RecyclerView. Each ComparisonItem gives a title, a duration and a
 * value to compare against. onBindViewHolder shows the formatted duration plus a colored arrow and
 * the absolute difference. The constructor decides once whether comparisons are unlocked, from a
 * stored expiry time or an isPRO preference. When locked is set and unlocked is not, rows show a
 * fixed string and route clicks through ProLockListener.
 */
package app.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

import app.util.helpers.AppUtils;
import androidx.core.widget.ImageViewCompat;
import com.bumptech.glide.Glide;
import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ComparisonAdapter extends RecyclerView.Adapter {

    /** Contexto */
    public Context context;

    /**
     * True when the stored activation expiry lies in the future or isPRO is set; each bind reads
     * it.
     */
    public boolean unlocked = false;

    /** Tela que gera o adaptador */
    public ComparisonListener listener;

    /** Lista de intervalos para ser exibida */
    public ArrayList<ComparisonItem> items;

    /** Indica se foi bloqueado ou não */
    public boolean locked = false;

    /**
     * Construtor padrão.
     * @param context Contexto que gerou o adaptador
     * @param items Lista de intervalos que serão exibidos
     */
    public ComparisonAdapter(Context context, ArrayList<ComparisonItem> items, ComparisonListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // When this yields -1, the comparison below is false because the current time in millis is
        // positive, so only isPRO can unlock.
        long expirationDate = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
        Calendar cal = Calendar.getInstance();
        // Strict test: an expiry 1000 ms after now unlocks, while an expiry equal to now or
        // earlier does not.
        this.unlocked = cal.getTimeInMillis() < expirationDate;
        if (!unlocked) {
            // The isPRO flag is read from the preference file named after the package, and only
            // when the expiry check failed.
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (prefs.getBoolean("isPRO", false)) {
                this.unlocked = true;
            }
        }
    }

    //----------------------- MÉTODOS SOBRESCRITOS

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only creates ComparisonViewHolder instances.
        ComparisonViewHolder holder = (ComparisonViewHolder) holder1;
        ComparisonItem ci = this.items.get(position);
        holder.titleView.setText(ci.title);

        // Zero or negative values show a dash instead of a formatted duration.
        if (ci.value > 0) {
            String durationString = TimerUtils.formatDurationLong(ci.value);
            holder.valueView.setText(durationString);
        }
        else {
            holder.valueView.setText("-");
        }

        // The comparison appears only when both values are positive and the adapter is unlocked.
        // Every branch sets visibility explicitly because recycled holders keep the state of their
        // previous row.
        if (ci.compareValue > 0 && ci.value > 0 && this.unlocked) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.compareView.setVisibility(View.VISIBLE);
            // Example: value 5000 and compareValue 3000 give a green up arrow and a difference of
            // 2000 passed to formatDurationLong.
            if (ci.value > ci.compareValue) {
                Glide.with(context).load(R.drawable.seta_cima).into(holder.arrowView);
                ColorStateList colorStateList = ColorStateList.valueOf(this.context.getResources().getColor(R.color.material_green_500));

                ImageViewCompat.setImageTintList(holder.arrowView, colorStateList);

                long diff = ci.value - ci.compareValue;
                String durationString = TimerUtils.formatDurationLong(diff);
                holder.compareView.setText(durationString);
                AppUtils.setTextColorRes(this.context, R.color.material_green_500, holder.compareView);
            }
            else if (ci.value < ci.compareValue) {
                // A value below the comparison gives a red down arrow with compareValue minus
                // value, so the shown difference stays positive.
                Glide.with(context).load(R.drawable.seta_baixo).into(holder.arrowView);
                ColorStateList colorStateList = ColorStateList.valueOf(this.context.getResources().getColor(R.color.material_red_500));

                ImageViewCompat.setImageTintList(holder.arrowView, colorStateList);

                long diff = ci.compareValue - ci.value;
                String durationString = TimerUtils.formatDurationLong(diff);
                holder.compareView.setText(durationString);
                AppUtils.setTextColorRes(this.context, R.color.material_red_500, holder.compareView);
            }
            else {
                // Equal values hide both views, as no direction applies.
                holder.arrowView.setVisibility(View.INVISIBLE);
                holder.compareView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.compareView.setVisibility(View.INVISIBLE);
        }

        // Runs after the branches above so it overrides them. Nothing in this class sets locked,
        // so the caller must set it before binding.
        if (this.locked && !this.unlocked) {
            holder.arrowView.setVisibility(View.INVISIBLE);
            holder.compareView.setVisibility(View.INVISIBLE);
            holder.valueView.setText("\uD83D\uDD12");
            // The whole row becomes clickable and leads to the landing page through
            // ProLockListener.
            holder.rowView.setOnClickListener(new ProLockListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Infla o layout
        View view = AppUtils.inflateView(parent, R.layout.row_info_comparacao, parent,false);

        return new ComparisonViewHolder(view);
    }

    /**
     * Interface para escutar a opção de clique do adaptador.
     */
    public interface ComparisonListener {
    }

    //-------------------- ESTRUTURAS DE DADOS

    /**
     * Essa classe define o valor para uma linha.
     */
    public static class ComparisonItem {
        /** Título da linha */
        public String title;
        /** Valor a ser exibido */
        public long value;
        /** Valor usado na comparação */
        public long compareValue;

        /**
         * Construtor completo.
         * @param title Título da linha
         * @param value Valor a ser exibido
         * @param compareValue Valor usado na diferença de comparação
         */
        public ComparisonItem(String title, long value, long compareValue) {
            // Values are stored as given; binding handles non-positive ones by showing a dash or
            // hiding the comparison.
            this.title = title;
            this.value = value;
            this.compareValue = compareValue;
        }
    }

    /**
     * Essa classe define os dados exibidos em uma linha de comparação.
     */
    public class ComparisonViewHolder extends RecyclerView.ViewHolder {

        /** Exibe o título */
        public TextView titleView;

        /** Exibe o valor */
        public TextView valueView;

        /**
         * Shows an up or down arrow, tinted green or red.
         */
        public ImageView arrowView;

        /**
         * Shows the absolute difference between value and compareValue.
         */
        public TextView compareView;

        /**
         * Row container that receives the lock click listener.
         */
        public View rowView;

        /**
         * Construtor padrão.
         * @param itemView View da linha
         */
        public ComparisonViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in row_info_comparacao; findViewById returns null for a missing
            // id and binding then throws.
            this.titleView = itemView.findViewById(R.id.textView_titulo);
            this.valueView = itemView.findViewById(R.id.textView_valor);
            this.arrowView = itemView.findViewById(R.id.imageView_comparacao);
            this.compareView = itemView.findViewById(R.id.textView_valor_comparacao);
            this.rowView = itemView.findViewById(R.id.view_info_comparacao);
        }
    }

}
