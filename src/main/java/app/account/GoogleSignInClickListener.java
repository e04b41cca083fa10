/*
 * Starts Google sign-in from the login fragment when a network is connected, and otherwise shows a
 * long toast about the internet connection. Before the sign-in intent is launched, it shows an
 * indeterminate progress dialog, stores it on the fragment and sets PRECISA_LOGAR to true in the
 * FIREBASE preferences.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.galdevik.timer.R;

/**
 * Listener responsável por iniciar o processo de login com Google.
 * Verifica se há conexão com a internet e exibe o ProgressDialog.
 */
public class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public GoogleSignInClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When there is no active network the result is false, so the toast is shown.
        if (activeNetworkInfo == null ? false : activeNetworkInfo.isConnected()) {
            LoginFragment loginFragment = this.fragment;
            // The dialog is kept in the fragment's progressDialog field; this listener never
            // dismisses it.
            loginFragment.progressDialog = ProgressDialog.show(loginFragment.getContext(), null, this.fragment.getString(R.string.carregando), true);
            SharedPreferences sharedPreferences = loginFragment.getContext().getSharedPreferences("FIREBASE", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("PRECISA_LOGAR", true);
            // commit writes the flag synchronously, before the sign-in activity starts.
            edit.commit();
            // The fragment starts the activity, so the result returns to the fragment's
            // onActivityResult with request code 123.
            loginFragment.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(loginFragment.googleApiClient), 123);
            return;
        }
        Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.inf_conexao_internet), Toast.LENGTH_LONG).show();
    }
}
