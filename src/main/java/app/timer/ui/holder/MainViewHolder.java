/*
 * Keeps one child view of the row, found by id once when the holder is created.
 */
package app.timer.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

public class MainViewHolder extends RecyclerView.ViewHolder {
    public View mainView;

    public MainViewHolder(View itemView) {
        super(itemView);
        mainView = itemView.findViewById(R.id.view_main);
    }

}
