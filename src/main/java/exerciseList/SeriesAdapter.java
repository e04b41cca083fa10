/*
 * Shows one cell per series, each with its execution time formatted by TimerUtils.formatShortTime;
 * ExerciseListAdapter creates one per exercise row, inside a five-column grid.
 */
package exerciseList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import java.util.ArrayList;

import timer.data.TimerUtils;

public class SeriesAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; its size is the item count, so an empty list gives an empty grid.
     */
    public ArrayList<Exercicio.Series> series;

    public class SeriesViewHolder extends RecyclerView.ViewHolder{
        public TextView tempoView;

        public SeriesViewHolder(View v){
            super(v);
            this.tempoView = v.findViewById(R.id.textView_tempo);
        }
    }

    public SeriesAdapter(Context context, ArrayList<Exercicio.Series> seriesArrayList){
        this.series = seriesArrayList;
    }

    @Override
    public int getItemCount(){
        return series.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
        // Only the execution time of each series is shown.
        seriesViewHolder.tempoView.setText(TimerUtils.formatShortTime(series.get(position).getTempo_execucao()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        View view = AppUtils.inflateView(parent, R.layout.row_exercicio_series, parent, false);
        RecyclerView.ViewHolder holder = new SeriesViewHolder(view);
        return holder;
    }
}
