package app.account;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Finishes the Firebase credential sign-in started by LoginFragment. A success refreshes the
 * profile and starts sync, and startSync swaps the dialog. A failure shows the signed-out layout
 * and closes the dialog.
 */
public class SignInCompleteListener implements OnCompleteListener<AuthResult>{

    public final LoginFragment loginFragment;

    public SignInCompleteListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        //Se o logion foi bem sucedido inicia sincronizacao
        if (task.isSuccessful()) {
            //atualiza perfis
            this.loginFragment.updateProfile(this.loginFragment.firebaseAuth.getCurrentUser());

            //inicia sincronizacao
            this.loginFragment.startSync();

        }  else {
            //se o login falhou
            //atualiza perfis
            this.loginFragment.updateProfile(null);

            //fecha dialog de carregamento
            this.loginFragment.progressDialog.dismiss();
        }
    }
}
