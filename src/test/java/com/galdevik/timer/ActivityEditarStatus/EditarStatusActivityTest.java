/*
 * Opens the phase editor with a Status extra carrying a given time in milliseconds and checks what
 * it returns as "status" when saved. A negative time stands for the indefinite option in both
 * directions: setting the check stores the time negated, and a negative time opens with the check
 * set. Other tests cover an inactive phase saved with time 0, a zero time refused with a toast,
 * and a colour picked in ColorPickerDialog reaching the status, also across recreation.
 */
package com.galdevik.timer.ActivityEditarStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.Status;

import app.editstatus.ColorPickerDialog;
import timer.data.TimerUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J3: the phase editor as the phase cards open it (extra "status"). */
@RunWith(RobolectricTestRunner.class)
public class EditarStatusActivityTest {

    /**
     * The controller is returned rather than the activity, so a test can recreate the screen; the
     * status's last argument is the time in milliseconds.
     */
    private static ActivityController<EditarStatusActivity> screen(long tempoMilli) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditarStatusActivity.class);
        intent.putExtra("status", new Status("", "", 0, 1, "Execução", 9, tempoMilli));
        return Robolectric.buildActivity(EditarStatusActivity.class, intent).setup();
    }

    private static EditarStatusActivity open(long tempoMilli) {
        return screen(tempoMilli).get();
    }

    /** Taps a swatch in the open colour picker and returns the picker. */
    private static ColorPickerDialog pickColour(EditarStatusActivity a, int colourId) {
        // The first idle lets the picker dialog show; the second lets the pick's effects run.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) a.getSupportFragmentManager().findFragmentByTag("DialogEscolherCor");
        // The picker is found by its tag "DialogEscolherCor", so the tag must match the one the
        // activity uses when showing it.
        RecyclerView colours = picker.getDialog().findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand so that it creates its item views;
        // without layout, findViewHolderForAdapterPosition finds none. The colour id is used
        // directly as the adapter position.
        colours.measure(0, 0);
        colours.layout(0, 0, 800, 800);
        colours.findViewHolderForAdapterPosition(colourId).itemView.findViewById(R.id.cardView_cor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Checks RESULT_OK first, then reads the Status from the result intent's "status" extra.
     */
    private static Status result(EditarStatusActivity a) {
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return (Status) shadowOf(a).getResultIntent().getSerializableExtra("status");
    }

    @Test
    public void indefiniteTimeIsStoredNegative() {
        EditarStatusActivity a = open(30000);
        // Example: with 30000 ms and the indefinite check set, the saved time is -30000.
        a.findViewById(R.id.view_check_tempo_indefinido).performClick();
        assertTrue(a.circleCheck.checked);
        assertEquals(View.VISIBLE, a.indicadorTempoIndefinido.getVisibility());
        a.findViewById(R.id.view_salvar).performClick();
        assertEquals(-30000, result(a).getTempoMilli());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNegativeTimeOpensWithTheIndefiniteCheckSet() {
        EditarStatusActivity a = open(-45000);
        assertTrue(a.circleCheck.checked);
        // The picker shows the absolute value, so -45000 ms opens as 45 seconds.
        assertEquals(45, a.tempoPicker.getSeconds());
        assertEquals(View.VISIBLE, a.disableView.getVisibility());
    }

    @Test
    public void switchedOffThePhaseIsSavedInactive() {
        EditarStatusActivity a = open(30000);
        a.switchButton.setChecked(false);
        // The label change is checked only after one second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(a.getString(R.string.inativo), a.switchLabel.getText().toString());
        a.findViewById(R.id.view_salvar).performClick();
        // An inactive phase is saved with time 0, whatever the picker showed.
        assertEquals(0, result(a).getTempoMilli());
    }

    @Test
    public void aZeroTimeIsRefusedAndTheScreenStaysOpen() {
        EditarStatusActivity a = open(30000);
        // Zero seconds is refused: the screen stays open and shows a toast.
        a.tempoPicker.setSeconds(0);
        a.findViewById(R.id.view_salvar).performClick();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.inf_selecione_tempo_valido), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theColourPickIsReturnedWithTheStatus() {
        EditarStatusActivity a = open(30000);
        a.cardCor.performClick();
        ColorPickerDialog picker = pickColour(a, 4);
        // The card takes the dark shade for colour 4, and the picker closes itself after a pick.
        assertEquals(a.getResources().getColor(TimerUtils.getDarkColorRes(4)), a.cardCor.getCardBackgroundColor().getDefaultColor());
        assertFalse(picker.isAdded());
        a.findViewById(R.id.view_salvar).performClick();
        assertEquals(4, result(a).getIdCor());
    }

    @Test
    public void aColourPickedAfterTheScreenIsRecreatedStillReachesTheStatus() {
        ActivityController<EditarStatusActivity> screen = screen(30000);
        screen.get().cardCor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker was shown before recreation; the test picks in the recreated activity's
        // restored picker and still expects the choice to be saved.
        EditarStatusActivity a = screen.recreate().get();
        pickColour(a, 4);
        a.findViewById(R.id.view_salvar).performClick();
        assertEquals(4, result(a).getIdCor());
    }
}
