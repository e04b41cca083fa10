/*
 * Dialog button handler that signs the user out: it first records in the private FIREBASE
 * preferences that a login is needed, then starts an AuthUI sign-out whose completion goes to
 * SignOutCompleteListener, signs out of FirebaseAuth directly, and closes the dialog.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

public class LogoutClickListener implements DialogInterface.OnClickListener{

    public final LoginFragment loginFragment;

    public LogoutClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //salva informação que esta deslogado
        SharedPreferences.Editor sharedPreferences = loginFragment.getContext().getSharedPreferences(
                "FIREBASE", Context.MODE_PRIVATE).edit();
        sharedPreferences.putBoolean("PRECISA_LOGAR", true);
        // commit writes synchronously, so the flag is stored before the sign-out calls begin.
        sharedPreferences.commit();

        //desloga da conta
        AuthUI.getInstance().signOut(loginFragment.getContext())
                .addOnCompleteListener(
                        new SignOutCompleteListener(loginFragment));

        //desloga do Firebase
        FirebaseAuth.getInstance().signOut();

        //fecha Dialog
        dialog.dismiss();
    }
}
