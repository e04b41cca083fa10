/*
 * Shows an editable list of series in a RecyclerView. The fragment owns the list and hands the
 * same instance to SeriesAdapter, so rows added by AddSeriesClickListener or by the seeding below
 * reach the adapter, and each change is followed by a data-set refresh.
 */
package app.workout.addseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class AddSeriesFragment extends Fragment implements SeriesAdapter.SeriesAdapterListener
{
    public SeriesAdapter adapter;
    /**
     * This is an instance field, so it outlives a re-created view, and the seeding below runs only
     * while the list is empty.
     */
    public ArrayList<Exercicio.Series> series = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_adicionar_exercicio, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SeriesAdapter(getContext(), this, series);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.view_adicionar)
            .setOnClickListener(new AddSeriesClickListener(this));

        // Seeds six rows from one Series instance built with the same arguments the add button
        // uses.
        if (series.isEmpty())
        {
            Exercicio.Series series1 = new Exercicio.Series(-1, -1, 10L, 10L, 10L);
            series.add(series1);
            series.add(series1);
            series.add(series1);
            series.add(series1);
            series.add(series1);
            series.add(series1);
        }
        if (adapter != null) adapter.notifyDataSetChanged();

        return view;
    }
}
