/*
 * Exercises the workout editor that DefaultActivity shows for openFragment 3. open saves a workout
 * of the given type and cycle count, then builds the activity with the same extras the list row
 * sends. Blocks are added with fab_add and changed through each block row's menu and buttons. Each
 * check reads back through DatabaseHelper and, where relevant, the fragment's items list, so
 * stored rows and screen rows must both agree. row lays the list out 4000 px tall so that later
 * rows have view holders, and limits is reset after each test.
 */
package app.workout.details;

import static app.draravex.DraraVexTest.limits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;
import com.galdevik.timer.common.model.Status;

import app.data.DatabaseHelper;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J6: the workout editor, opened as the list row opens it (DA 3 with "treino"). */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEditorTest {

    private DefaultActivity host;
    private WorkoutDetailFragment editor;
    private DatabaseHelper db;


    @After
    public void noLimit() {
        limits(false, 0, 0);
    }

    /**
     * Half a second on the main looper is enough for the editor's database reloads and dialog
     * transactions to finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private ParametrosTreinoPersonalizado open(int tipo, int ciclos) {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The fourth argument is the workout type and the fifth the cycle count. Type 1 is edited
        // with the HIIT form, as the header-menu test shows.
        ParametrosTreinoPersonalizado t = new ParametrosTreinoPersonalizado("", "Treino A", "", tipo, ciclos, 0, 0, 0, 1,
                5000, 2, 5000, 13, 0);
        // The editor loads blocks by the workout id, so the id from saveTreino must be on the
        // object before it goes into the intent.
        t.setId(db.saveTreino(t));
        Intent da3 = new Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class)
                .putExtra("openFragment", 3).putExtra("treino", t);
        host = Robolectric.buildActivity(DefaultActivity.class, da3).setup().get();
        editor = (WorkoutDetailFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        idle();
        return t;
    }

    /**
     * The list is measured 4000 px tall, so the rows tapped here (up to position 3) are laid out.
     * Otherwise findViewHolderForAdapterPosition would return null.
     */
    private View row(int position) {
        editor.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        editor.recyclerView.layout(0, 0, 720, 4000);
        return editor.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens a block row's menu and picks an item by position. In these tests, 1 duplicates the
     * block and 2 deletes it.
     */
    private void blockMenu(int position, int choice) {
        row(position).findViewById(R.id.imageView_mais).performClick();
        editor.adapter.popupMenu.getMenuListView().performItemClick(null, choice, choice);
        idle();
    }

    private void addBlock() {
        editor.getView().findViewById(R.id.fab_add).performClick();
        idle();
    }

    @Test
    public void addDuplicateAndDeleteABlock() {
        ParametrosTreinoPersonalizado t = open(1, -1);
        addBlock();
        // One added block of a type-1 workout gives one stored block, bumps the workout's interval
        // count to 1, and gives five editor items.
        assertEquals(1, db.getBlocosStatus(t.getId()).size());
        assertEquals(1, db.getTreinos().get(0).getIntervalos());
        assertEquals(5, editor.items.size());

        // Duplicating the block at position 2 stores a second block that has its own two phases
        // and raises the interval count to 2.
        blockMenu(2, 1);
        List<BlocoStatus> blocks = db.getBlocosStatus(t.getId());
        assertEquals(2, blocks.size());
        assertEquals(2, db.getStatusList(blocks.get(1).getId()).size());
        assertEquals(2, db.getTreinos().get(0).getIntervalos());

        // Deleting the copy at position 3 brings the stored blocks back to one and the item list
        // back to five.
        blockMenu(3, 2);
        assertEquals(1, db.getBlocosStatus(t.getId()).size());
        assertEquals(5, editor.items.size());
    }

    @Test
    public void renameKeepsTheBlockAndItsPhases() {
        ParametrosTreinoPersonalizado t = open(3, -1);
        addBlock();
        BlocoStatus before = db.getBlocosStatus(t.getId()).get(0);
        // The title pencil opens EditExerciseNameDialog on the parent fragment manager under the
        // tag "dialog".
        row(2).findViewById(R.id.imageView_editar_titulo).performClick();
        idle();
        EditExerciseNameDialog dialog = (EditExerciseNameDialog) editor.getParentFragmentManager().findFragmentByTag("dialog");
        dialog.nameInput.setText("Round final");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        BlocoStatus after = db.getBlocosStatus(t.getId()).get(0);
        // Renaming updates the block in place. The id and the two phases stay, and only the name
        // and the row title change.
        assertEquals(before.getId(), after.getId());
        assertEquals("Round final", after.getNome());
        assertEquals(2, db.getStatusList(after.getId()).size());
        assertEquals("Round final", ((TextView) row(2).findViewById(R.id.textView_titulo)).getText().toString());
    }

    @Test
    public void circuitCyclesNeverGoBelowOne() {
        ParametrosTreinoPersonalizado t = open(2, 1);
        // A type-2 workout opened with 1 cycle stays at 1 when decreased, then goes to 2 when
        // increased. The new count is both stored and shown.
        row(2).findViewById(R.id.view_ciclos_diminuir).performClick();
        assertEquals(1, db.getTreinos().get(0).getCiclos());
        row(2).findViewById(R.id.view_ciclos_aumentar).performClick();
        assertEquals(2, db.getTreinos().get(0).getCiclos());
        assertEquals("2", ((TextView) row(2).findViewById(R.id.textView_ciclos)).getText().toString());
    }

    @Test
    public void strengthSeriesGrowAndShrinkByThreePhasesKeepingOne() {
        ParametrosTreinoPersonalizado t = open(4, -1);
        addBlock();
        String block = db.getBlocosStatus(t.getId()).get(0).getId();
        // In a type-4 workout each series is three phases. One increase gives 6. Two decreases
        // stop at 3, so the series count never drops below one.
        assertEquals(3, db.getStatusList(block).size());
        row(2).findViewById(R.id.view_series_aumentar).performClick();
        assertEquals(6, db.getStatusList(block).size());
        row(2).findViewById(R.id.view_series_diminuir).performClick();
        row(2).findViewById(R.id.view_series_diminuir).performClick();
        assertEquals(3, db.getStatusList(block).size());
        assertEquals("1", ((TextView) row(2).findViewById(R.id.textView_series)).getText().toString());

        // A phase of a series opens the status editor; what comes back is saved.
        RecyclerView series = row(2).findViewById(R.id.recyclerView);
        // Tapping status_b on the first series starts an activity for result with the phase under
        // "status". Its tipoStatus is 1, and it is stored at index 1 of the block's phase list.
        series.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_b).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        Status execution = (Status) sent.intent.getSerializableExtra("status");
        assertEquals(1, execution.getTipoStatus());
        execution.setTempoMilli(20000L);
        // Delivering RESULT_OK with the edited Status is what makes the editor save the new 20000
        // ms time to that stored phase.
        shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("status", execution));
        assertEquals(20000L, db.getStatusList(block).get(1).getTempoMilli());
    }

    @Test
    public void startRowOpensTheTimerUntilTheWeeklyLimit() {
        // With limits(true, 1, 0), the start row opens TimerActivity once and then
        // LimiteTreinoActivity.
        limits(true, 1, 0);
        ParametrosTreinoPersonalizado t = open(1, -1);
        addBlock();
        row(0).findViewById(R.id.view_main).performClick();
        Intent timer = shadowOf(host).getNextStartedActivity();
        assertTrue(timer.getComponent().getClassName().endsWith("TimerActivity"));
        ParametrosTreinoPersonalizadoModel model = (ParametrosTreinoPersonalizadoModel) timer.getSerializableExtra("parametrosTreino");
        // The model sent to the timer includes the one block just added.
        assertEquals(1, model.getBlocoStatusModelArrayList().size());

        row(0).findViewById(R.id.view_main).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LimiteTreinoActivity"));
    }

    @Test
    public void headerMenuEditsThenDeletesTheWorkout() {
        ParametrosTreinoPersonalizado t = open(1, -1);
        editor.getView().findViewById(R.id.view_mais).performClick();
        // Header menu item 0 opens the HIIT form for result. Returning the workout with a new name
        // updates the editor title.
        editor.powerMenu.getMenuListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        assertTrue(sent.intent.getComponent().getClassName().endsWith("AdicionarTreinoHiitActivity"));
        t.setNome("Treino B");
        shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("treino", t));
        assertEquals("Treino B", editor.titleView.getText().toString());

        editor.getView().findViewById(R.id.view_mais).performClick();
        // Header menu item 1, once confirmed, removes the workout from the database and finishes
        // the host activity.
        editor.powerMenu.getMenuListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(db.getTreinos().isEmpty());
        assertTrue(host.isFinishing());
    }
}
