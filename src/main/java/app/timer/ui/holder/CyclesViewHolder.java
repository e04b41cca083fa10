/*
 * Caches four views of a RecyclerView row: a decrease view, an increase view, a TextView for the
 * count and a container. Each is looked up by id once, at construction, so binding can reuse them.
 */
package app.timer.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

public class CyclesViewHolder extends RecyclerView.ViewHolder {
    public View decreaseCyclesView;
    public View increaseCyclesView;
    public TextView cyclesText;
    public View cyclesView;

    public CyclesViewHolder(View itemView) {
        super(itemView);
        decreaseCyclesView = itemView.findViewById(R.id.view_ciclos_diminuir);
        increaseCyclesView = itemView.findViewById(R.id.view_ciclos_aumentar);
        cyclesText = itemView.findViewById(R.id.textView_ciclos);
        cyclesView = itemView.findViewById(R.id.view_ciclos);
    }

}
