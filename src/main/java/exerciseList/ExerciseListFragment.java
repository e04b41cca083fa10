/*
 * Shows a vertical list of exercises and opens the tapped one in DefaultActivity. onCreateView
 * wires the adapter to the exercises field. It then fills that same list with eleven sample
 * exercises and notifies the adapter once. Clicks come back through openExercise, which the
 * listeners reach by casting the click handler to this fragment.
 */
package exerciseList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import java.util.ArrayList;

public class ExerciseListFragment extends Fragment implements ExerciseListAdapter.ExerciseClickHandler {
    public ExerciseListAdapter adapter;
    public ArrayList<Exercicio> exercises = new ArrayList<>();

    /**
     * Sends the exercise under "exercicio" and the number 2 under "openFragment" to
     * DefaultActivity.
     */
    public void openExercise(Exercicio exercicio) {
        Intent intent = new Intent(getContext(), DefaultActivity.class);
        intent.putExtra("exercicio", exercicio);
        intent.putExtra("openFragment", 2);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragmant_main_lista_exercicios, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter shares this.exercises, so the additions below show without building a new
        // adapter.
        this.adapter = new ExerciseListAdapter(getContext(), this, this.exercises);
        recyclerView.setAdapter(adapter);

        // One Series object is added six times, and that same list is passed to all eleven calls
        // below.
        Exercicio.Series s = new Exercicio.Series(-1, -1, 10L, 10L, 10L);
        ArrayList<Exercicio.Series> seriesArrayList = new ArrayList();
        seriesArrayList.add(s);
        seriesArrayList.add(s);
        seriesArrayList.add(s);
        seriesArrayList.add(s);
        seriesArrayList.add(s);
        seriesArrayList.add(s);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);
        AppUtils.addExercicio(-1, -1, "exercicio", seriesArrayList, this.exercises);

        // A single notify after all additions redraws the list once.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        return view;
    }

}
