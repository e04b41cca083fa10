/*
 * Binds each exercise to a row that shows its name and a five-column grid of its series, filled by
 * a fresh SeriesAdapter. A tap on the row or on the series grid opens the exercise. Both go
 * through listeners that hold this adapter and the bound position and call back into clickHandler.
 */
package exerciseList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import java.util.ArrayList;

/**
 * Holds the caller's list by reference, so items added to it appear once the caller notifies the
 * adapter.
 */
public class ExerciseListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Exercicio> exercises;
    public ExerciseClickHandler clickHandler;

    public interface ExerciseClickHandler{
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RecyclerView seriesView;
        public View rootView;

        public ExerciseViewHolder(View v) {
            super(v);
            this.nameView = v.findViewById(R.id.textView_nome);
            this.seriesView = v.findViewById(R.id.recyclerView);
            // The nested RecyclerView takes the touches, so on finger lift a click is fired by
            // hand to reach the listener set in onBindViewHolder; returning false leaves scrolling
            // and other touch handling intact.
            this.seriesView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }
                    return false;
                }
            });
            this.rootView = v.findViewById(R.id.rootView);
        }
    }

    public ExerciseListAdapter(Context context, ExerciseClickHandler clickHandler, ArrayList<Exercicio> exercicios) {
        this.context = context;
        this.clickHandler = clickHandler;
        this.exercises = exercicios;
    }


    @Override
    public int getItemCount() {
        return this.exercises.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) holder;
        exerciseViewHolder.nameView.setText(this.exercises.get(position).getNome());
        // A new GridLayoutManager and SeriesAdapter are made on each bind, so a recycled row never
        // keeps the previous exercise's series; nested scrolling is off so only the outer list
        // scrolls.
        exerciseViewHolder.seriesView.setLayoutManager(new GridLayoutManager(this.context, 5));
        exerciseViewHolder.seriesView.setNestedScrollingEnabled(false);
        exerciseViewHolder.seriesView.setHasFixedSize(true);
        SeriesAdapter seriesAdapter = new SeriesAdapter(this.context, this.exercises.get(position).getSeriesArrayList());
        exerciseViewHolder.seriesView.setAdapter(seriesAdapter);

        //clique da linha
        exerciseViewHolder.rootView.setOnClickListener(new ExerciseOpenListener(this, position));

        //clique da lista de series
        exerciseViewHolder.seriesView.setOnClickListener(new ExerciseRowClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        View view = AppUtils.inflateView(parent, R.layout.row_exercicio, parent, false);
        RecyclerView.ViewHolder holder = new ExerciseViewHolder(view);
        return holder;
    }
}
