/*
 * Shows one RecyclerView row per sound name, with a circle check box marking the row at
 * selectedIndex. Each bind attaches a SoundRowClickListener for that row's position; the listener
 * moves selectedIndex and asks for the old and new rows to be redrawn.
 */
package app.timer.config.alerts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;
import com.galdevik.timer.R;
import com.galdevik.timer.View.CircleCheckBox;

import java.util.List;

public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.SoundViewHolder> {
    public interface OnSoundSelectedListener {}

    public List<String> items;
    /**
     * Position whose check box is shown as checked. Only one row is ever checked, because every
     * bind compares its position against this single value.
     */
    public int selectedIndex = 0;
    public OnSoundSelectedListener listener;

    public SoundListAdapter(Context context, List<String> items, OnSoundSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SoundViewHolder(AppUtils.inflateView(parent, R.layout.row_selecionar_alerta, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        holder.nameText.setText(items.get(position));
        // Both branches set the box, because a recycled holder keeps the check state of the row it
        // showed before.
        if (selectedIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A new listener is made on each bind so that it captures the position the holder now
        // shows, not the one from its earlier use.
        holder.selectorView.setOnClickListener(new SoundRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        public CircleCheckBox checkBox;
        public TextView nameText;
        public View selectorView;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            nameText = itemView.findViewById(R.id.textView_nome);
            selectorView = itemView.findViewById(R.id.view_selecionar);
        }
    }
}
