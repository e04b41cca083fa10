/*
 * Adapts a list of series to RecyclerView rows inflated from row_adicionar_serie. The row count
 * follows the list size, and binding so far only casts the holder to SeriesViewHolder.
 */
package app.workout.addseries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter
{
    public ArrayList<Exercicio.Series> series;

    /**
     * Only the list reference is kept, so later adds to the caller's list show up after a notify
     * call; the context and listener are not stored.
     */
    public SeriesAdapter(Context context, SeriesAdapterListener listener, ArrayList<Exercicio.Series> series)
    {
        super();

        this.series = series;
    }

    @Override
    public int getItemCount()
    {
        return series.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = AppUtils.inflateView(parent, R.layout.row_adicionar_serie, parent, false);

        return new SeriesViewHolder(view);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder
    {
        public SeriesViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Implemented by AddSeriesFragment and declares no methods.
     */
    public interface SeriesAdapterListener
    {

    }
}
