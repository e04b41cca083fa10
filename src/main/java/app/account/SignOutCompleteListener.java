package app.account;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Executado quando a tarefa for concluída.
 * Atualiza o perfil na tela sem usuário.
 */
public class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final LoginFragment fragment;

    public SignOutCompleteListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<Void> task) {
        // Runs whether sign-out succeeded or failed. Passing null shows the profile with no user.
        fragment.updateProfile(null);
    }
}
