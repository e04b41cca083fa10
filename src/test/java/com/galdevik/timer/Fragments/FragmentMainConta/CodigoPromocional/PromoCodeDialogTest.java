/*
 * Tests the promo code dialog reached from the account tab of MainActivity. Each test opens the
 * tab, clicks the promo row and keeps the AlertDialog; validate() types a code and presses the
 * positive button; hasCode() checks the app's shared preferences for a stored activation entry.
 * The tests cover an unknown code and an empty field, and in both nothing may be stored.
 */
package com.galdevik.timer.Fragments.FragmentMainConta.CodigoPromocional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdevik.timer.MainActivity;
import com.galdevik.timer.R;

import app.account2.AccountTabTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: the promo code dialog, opened from the account tab's row; the user starts free. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeDialogTest {

    private MainActivity host;
    private AlertDialog dialog;

    @Before
    public void openFromTheAccountTab() {
        // AccountTabTest's helper gives an already set-up MainActivity showing the account tab.
        host = AccountTabTest.openAccountTab().get();
        host.findViewById(R.id.linearLayout_codigo_promocional).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a fragment found by the tag "PromoCodeDialog"; its AlertDialog gives the
        // buttons.
        dialog = (AlertDialog) ((PromoCodeDialog) host.getSupportFragmentManager().findFragmentByTag("PromoCodeDialog")).getDialog();
    }

    private void validate(String code) {
        ((EditText) dialog.findViewById(R.id.editText_promo_code)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posts to the main looper, such as the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean hasCode() {
        // Preferences named after the package; any stored activation key counts as a code.
        return host.getSharedPreferences(host.getPackageName(), 0).contains("data_codigo_ativacao");
    }

    @Test
    public void refusesAnUnknownCodeAndTheUserStaysFree() {
        validate("4821");
        assertEquals("Código inválido.", ShadowToast.getTextOfLatestToast());
        assertFalse(hasCode());
        // A rejected code keeps the dialog open, so the user can try again.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancelling, the account tab still offers premium.
        assertEquals("Seja Premium", ((TextView) host.findViewById(R.id.textiView_premium)).getText().toString());
    }

    @Test
    public void anEmptyFieldAsksForTheCode() {
        validate("");
        // An empty field gives its own message, different from the invalid-code one.
        assertEquals("Insira o código promocional", ShadowToast.getTextOfLatestToast());
        assertFalse(hasCode());
    }
}
