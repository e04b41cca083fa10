/*
 * Set on a row's series grid: looks up the exercise at the bound position and passes it to
 * openExercise on the handler cast to ExerciseListFragment, doing nothing if no handler is set.
 */
package exerciseList;

import android.view.View;

import com.galdevik.timer.Database.Models.Exercicio;

//listener qeu abre um exercicio
public class ExerciseRowClickListener implements View.OnClickListener {
    public final ExerciseListAdapter adapter;
    public final int position;

    public ExerciseRowClickListener(ExerciseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickHandler != null) {
            Exercicio exercicio = this.adapter.exercises.get(this.position);
            ((ExerciseListFragment) this.adapter.clickHandler).openExercise(exercicio);
        }
    }
}
