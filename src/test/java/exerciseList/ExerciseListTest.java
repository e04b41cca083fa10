/*
 * Opens the exercise list screen (openFragment 1), taps its first exercise and follows the intent
 * it starts (openFragment 2 with the Exercicio extra) into the add-series screen. A tap on
 * view_adicionar must add one row to that screen's list.
 */
package exerciseList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: the exercise list (DA 1) opens an exercise in add series (DA 2), as written. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListTest {

    /**
     * Robolectric does not lay out views by itself, so without this explicit 720×1280 measure and
     * layout the list creates no view holders and findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(DefaultActivity host) {
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    @Test
    public void anExerciseOpensInAddSeriesWhichAddsARow() {
        Intent da1 = new Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class).putExtra("openFragment", 1);
        DefaultActivity exercises = Robolectric.buildActivity(DefaultActivity.class, da1).setup().get();
        RecyclerView rv = list(exercises);
        // The list holds 11 exercises; the first carries 6 series, and the add-series screen shows
        // those 6 before the tap and 7 after it.
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).performClick();
        Intent da2 = shadowOf(exercises).getNextStartedActivity();
        assertEquals(2, da2.getIntExtra("openFragment", -1));
        assertEquals(6, ((Exercicio) da2.getSerializableExtra("exercicio")).getSeriesArrayList().size());

        // The second screen is built from the exact intent the first screen sent, so it receives
        // the same exercise.
        DefaultActivity series = Robolectric.buildActivity(DefaultActivity.class, da2).setup().get();
        assertEquals(6, list(series).getAdapter().getItemCount());
        series.findViewById(R.id.view_adicionar).performClick();
        assertEquals(7, list(series).getAdapter().getItemCount());
    }
}
