/*
 * Drives the saved-workouts tab of MainActivity under Robolectric. Before each test, openTheList
 * builds the activity, taps the second bottom-navigation item and takes the TrainingListFragment
 * from the container. Tests store workouts straight through DatabaseHelper with saved, and a
 * pause/resume cycle makes the list show them. row lays the RecyclerView out so that rows have
 * view holders to click. Checks read the next intent started by the shadow activity, so setup
 * clears launches made during navigation. limits is reset before and after every test, so a test
 * that raises it does not carry into the next one.
 */
package app.timer.ui.list;

import static app.draravex.DraraVexTest.limits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.DeviceAccount;
import com.android.billingclient.api.Purchase;
import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;

import app.data.DatabaseHelper;
import app.ui.purchase.PremiumDialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4 (saved workouts list, tab bbn_item1 of the main window) and J5 (create through a form). */
@RunWith(RobolectricTestRunner.class)
public class TrainingListTest {

    /**
     * Kept so that saved and the HIIT test can cycle pause/resume on the same MainActivity and
     * make the list reload.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity host;
    private TrainingListFragment list;


    /**
     * Advances the main looper by one second, so fragment transactions and posted or delayed work
     * finish before assertions read the UI.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void openTheList() {
        // Puts limits back to the same state before the activity starts, because
        // aPaidSubscriberMayAddMore calls this method a second time in the middle of a test.
        limits(false, 0, 0);
        // The main window as the splash opens it, then the second bottom item (bbn_item1).
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        idle();
        // The bottom-navigation items are children of the library's bbn_layoutManager view group.
        // Index 1 is the second item, which is the workouts list.
        ViewGroup items = host.getBottomNavigation().findViewById(
                it.sephiroth.android.library.bottonnavigation.R.id.bbn_layoutManager);
        items.getChildAt(1).performClick();
        // Lets the fragment transaction from the tab click commit; otherwise findFragmentById
        // would not yet return the list fragment.
        idle();
        list = (TrainingListFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // Drops intents started during setup, so each test's getNextStartedActivity returns only
        // what that test triggered.
        shadowOf(host).clearNextStartedActivities();
    }

    @After
    public void noLimit() {
        limits(false, 0, 0);
    }

    /**
     * Stores a workout whose fourth constructor argument is 1, the type the row menu edits with
     * the HIIT form. It then copies the id returned by saveTreino back into the object, so tests
     * can compare it with the ids carried in intents.
     */
    private ParametrosTreinoPersonalizado saved(String name) {
        ParametrosTreinoPersonalizado t = new ParametrosTreinoPersonalizado("", name, "", 1, -1, 0, -1, -1, -1,
                5000, 2, 5000, 13, 0);
        t.setId(new DatabaseHelper(host).saveTreino(t));
        // The list is only expected to pick up database changes when it resumes, so without this
        // cycle the new row would not appear.
        controller.pause().resume();
        idle();
        return t;
    }

    /**
     * Robolectric does not size the RecyclerView on its own. Measuring it exactly to 720x1280 and
     * laying it out creates the view holders. Without this, findViewHolderForAdapterPosition
     * returns null and .itemView throws.
     */
    private View row(int position) {
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aWorkoutMadeInTheHiitFormShowsInTheList() {
        // No workouts are stored yet, so the empty-state view shows.
        assertEquals(View.VISIBLE, host.findViewById(R.id.view_lista_vazia).getVisibility());
        host.findViewById(R.id.fab1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AdicionarTreinoHiitActivity.class.getName(), open.getComponent().getClassName());

        // Builds the form from the exact intent the FAB sent, so any extras it carries reach the
        // form.
        AdicionarTreinoHiitActivity form = Robolectric.buildActivity(AdicionarTreinoHiitActivity.class, open).setup().get();
        idle();
        form.nameInput.setText("Tiros na esteira");
        form.findViewById(R.id.view_salvar_treino).performClick();
        idle();

        // Saved once the interstitial closed; a new workout goes on to the editor (DA 3).
        Intent editor = shadowOf(form).getNextStartedActivity();
        // The form finishes and opens DefaultActivity with openFragment 3, the editor. It passes
        // the new workout, already given an id, as the serializable "treino".
        assertTrue(editor.getComponent().getClassName().endsWith("DefaultActivity"));
        assertEquals(3, editor.getIntExtra("openFragment", -1));
        ParametrosTreinoPersonalizado made = (ParametrosTreinoPersonalizado) editor.getSerializableExtra("treino");
        assertFalse(made.getId().isEmpty());
        assertTrue(form.isFinishing());
        DefaultActivity opened = Robolectric.buildActivity(DefaultActivity.class, editor).setup().get();
        assertEquals("Tiros na esteira", ((TextView) opened.findViewById(R.id.textView_titulo)).getText().toString());

        // Returning to the list resumes it, which reloads the workout just saved and hides the
        // empty view.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, host.findViewById(R.id.view_lista_vazia).getVisibility());
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Tiros na esteira", ((TextView) row(0).findViewById(R.id.textView_nome)).getText().toString());
        // Tapping the row opens the same editor screen for the same stored workout, matched by id.
        row(0).performClick();
        Intent da3 = shadowOf(host).getNextStartedActivity();
        assertEquals(3, da3.getIntExtra("openFragment", -1));
        assertEquals(made.getId(), ((ParametrosTreinoPersonalizado) da3.getSerializableExtra("treino")).getId());
    }

    @Test
    public void aFreeUserWithOneWorkoutGetsThePremiumDialog() {
        // With limits off, one stored workout is enough to block fab2. No activity starts, and a
        // PremiumDialogFragment tagged "TAG" carries the limit message under "mensagem_premium".
        saved("Meu treino");
        host.findViewById(R.id.fab2).performClick();
        idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        PremiumDialogFragment premium = (PremiumDialogFragment) host.getSupportFragmentManager().findFragmentByTag("TAG");
        assertEquals(host.getString(R.string.dialog_funcionalidade_premium_limite_treino),
                premium.getArguments().getString("mensagem_premium"));
        ((AlertDialog) premium.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LandingPage_Activity"));
    }

    @Test
    public void aPaidSubscriberMayAddMore() throws Exception {
        saved("Meu treino");
        // Records a purchase with purchaseState 1 for this product id, so the add buttons are no
        // longer gated.
        DeviceAccount.addPurchaseForTest(host, new Purchase(
                "{\"productId\":\"com.galdevik.timer.ano.v1.c\",\"purchaseToken\":\"tok\",\"purchaseState\":1}", "sig"));
        // Builds a fresh MainActivity and list after the purchase is recorded, and the test then
        // uses the new host.
        openTheList();
        // fab4 goes straight to the strength form, with no premium dialog in between.
        host.findViewById(R.id.fab4).performClick();
        assertEquals(AdicionarTreinoMusculacaoActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteFromTheRowMenuAfterConfirming() {
        saved("Para excluir");
        // The row's more icon opens a power menu. Item 1 is delete, which asks for confirmation
        // before removing the workout from both the database and the adapter.
        row(0).findViewById(R.id.imageView_mais).performClick();
        list.adapter.powerMenu.getMenuListView().performItemClick(null, 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new DatabaseHelper(host).getTreinos().isEmpty());
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(host.getString(R.string.treino_excluido), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFromTheRowMenuOpensTheFormOfItsType() {
        ParametrosTreinoPersonalizado t = saved("Para editar");
        row(0).findViewById(R.id.imageView_mais).performClick();
        // Item 0 of the same menu is edit. It opens the form that matches the workout type (HIIT
        // for type 1) and passes the stored workout under "treino".
        list.adapter.powerMenu.getMenuListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AdicionarTreinoHiitActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(t.getId(), ((ParametrosTreinoPersonalizado) open.getSerializableExtra("treino")).getId());
    }

    @Test
    public void playStartsTheTimerUntilTheWeeklyLimitIsReached() {
        // With limits(true, 1, 0), the first play starts TimerActivity and the second is sent to
        // LimiteTreinoActivity.
        limits(true, 1, 0);
        ParametrosTreinoPersonalizado t = saved("Corrida");
        row(0).findViewById(R.id.view_play).performClick();
        Intent timer = shadowOf(host).getNextStartedActivity();
        assertTrue(timer.getComponent().getClassName().endsWith("TimerActivity"));
        // The timer receives the workout wrapped in a ParametrosTreinoPersonalizadoModel under
        // "parametrosTreino".
        ParametrosTreinoPersonalizadoModel model = (ParametrosTreinoPersonalizadoModel) timer.getSerializableExtra("parametrosTreino");
        assertEquals(t.getId(), model.getParametrosTreinoPersonalizado().getId());

        row(0).findViewById(R.id.view_play).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LimiteTreinoActivity"));
    }
}
