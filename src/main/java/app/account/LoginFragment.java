/*
 * Sign-in screen that shows either the Google sign-in layout or the current user's profile, and
 * starts a backup sync after a login succeeds. onCreateView builds the views, a Google client
 * auto-managed by the activity and the FirebaseAuth handle; onStart connects the client and
 * redraws from the current Firebase user. The sign-in result arrives in onActivityResult and
 * becomes a Firebase credential, after which SignInCompleteListener calls updateProfile and
 * startSync. The public fields, chiefly progressDialog and firebaseAuth, are shared with those
 * listener classes, and the sync outcome comes back as a local broadcast.
 */
package app.account;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.galdevik.timer.Firebase.BackgroundService.SyncBackupService;
import com.galdevik.timer.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public class LoginFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {




    public FirebaseAuth firebaseAuth;
    public TextView profileName;
    public TextView profileEmail;
    public ImageView profileImage;
    public GoogleApiClient googleApiClient;
    public ProgressDialog progressDialog;
    public LinearLayout loginLayout;
    public LinearLayout profileLayout;
    /**
     * Read by the back-key listener set in onResume; onStart calls updateProfile first, so this
     * initial value is replaced before that listener runs.
     */
    public boolean signedIn = true;
    public BroadcastReceiver syncReceiver;
    public SyncBackupService syncService;
    public Intent syncIntent;

    /**
     * A non-null user fills name, email and photo and shows the profile layout; null shows the
     * login layout with placeholder text and clears signedIn, which turns on the back-key prompt.
     */
    public final void updateProfile(FirebaseUser user) {
        if (user != null) {
            profileName.setText(user.getDisplayName());
            profileEmail.setText(user.getEmail());


            loginLayout.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);

            // The same drawable is the placeholder during loading and the image shown if the load
            // fails.
            RequestOptions defaultOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_nome)
                    .error(R.drawable.ic_nome);

            // carrega foto do perfil
            RequestManager requestManager = Glide.with(this);
            requestManager
                    .load(user.getPhotoUrl())
                    .apply(defaultOptions)
                    .into(profileImage);

            this.signedIn = true;
        } else {
            this.signedIn = false;
            profileName.setText("desconectado");
            profileEmail.setText("desconectado");

            loginLayout.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);

        }

    }


    /**
     * Expects progressDialog to hold a dialog already, since it is dismissed without a null check
     * before the sync dialog replaces it. Starts SyncBackupService unless it is already running,
     * then registers a fresh receiver for its result; SignInCompleteListener calls this after a
     * successful Firebase sign-in.
     */
    public final void startSync(){
        //fecha progress dialog de nao logado
        this.progressDialog.dismiss();

        //abre novo progress dialog de sincronizacao
        this.progressDialog = ProgressDialog.show(getContext(),
                null,
                getString(R.string.sincronizando_aguarde)+"...",
                true);

        //inicializa servico
        syncService = new SyncBackupService();

        //cria intent para o servico
        syncIntent = new Intent(getContext(), syncService.getClass());


        //Verifica se o servico ja esta rodando
        Class<?> serviceClass = syncService.getClass();
        // Matches running services by class name so that signing in again during an active sync
        // does not start a second service.
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                isRunning = true;
                break;
            }
        }

        //se nao estiver rodando, inicie o servico
        if (!isRunning) {
            // From API 26 starting a service from the background is restricted, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= 26) {
                getActivity().startForegroundService(syncIntent);
            } else {
                getActivity().startService(syncIntent);
            }
        }

        //cria receivers do servico
        if (syncReceiver != null) {
            // Dropping the previous receiver keeps a single registration, so a repeated sync does
            // not show each toast twice.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        }
        // Reads the SYNC_RESULT extra: a missing value or SYNC_FAILURE closes the dialog with the
        // failure toast, SYNC_SUCCEED closes it with the success toast, and any other value leaves
        // the dialog open.
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String message = intent.getStringExtra("SYNC_RESULT");

                // The context checks cover a broadcast that arrives after the fragment has
                // detached, when getContext() returns null.
                if (message == null)  {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getContext().getString(R.string.inf_sync_falha), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (message.equals("SYNC_SUCCEED")) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(
                                getContext(),
                                getString(R.string.sincronizacao_concluida),
                                Toast.LENGTH_SHORT)
                                .show();

                    } else if (message.equals("SYNC_FAILURE")) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getContext().getString(R.string.inf_sync_falha), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

        };

        //registra o receiver para ouvir o result do servico do servico
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver,
                new IntentFilter("SERVICE_RESULT"));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 is handled. On success the account's ID token is turned into a
        // Firebase credential; on failure the login layout is restored and the loading dialog
        // dismissed, which again assumes progressDialog was set before the sign-in started.
        if (requestCode == 123){

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()){
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    account.getId();
                    account.getDisplayName();

                    // Clears the Google client's selected account while connected, so the next
                    // sign-in can ask for an account choice again.
                    if (googleApiClient.isConnected()){
                        googleApiClient.clearDefaultAccountAndReconnect();
                    }

                    // The ID token is present only because onCreateView requested it with
                    // requestIdToken; without that option it would be null.
                    String idToken = account.getIdToken();

                    // Autenticar firebase com credenciais do Google
                    AuthCredential googleAuthCredential = GoogleAuthProvider.getCredential(idToken,null);
                    // Passing the activity scopes the completion listener to it, so the callback
                    // is dropped once that activity stops.
                    firebaseAuth.signInWithCredential(googleAuthCredential)
                            .addOnCompleteListener(getActivity(), new SignInCompleteListener(this));
                }

            } else {
                //se o login falhou
                //atualiza perfis
                this.updateProfile(null);

                //fecha dialog de carregamento
                this.progressDialog.dismiss();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        SignInButton signInButton = view.findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);

        profileImage = view.findViewById(R.id.imageView_perfil);
        profileName = view.findViewById(R.id.textView_nome_perfil);
        profileEmail = view.findViewById(R.id.textView_email_perfil);
        loginLayout = view.findViewById(R.id.login_tela);
        profileLayout = view.findViewById(R.id.perfil_tela);


        LinearLayout logoutButton = view.findViewById(R.id.linearLayout_logout);
        logoutButton.setOnClickListener(new LogoffClickListener(this));


        signInButton.setOnClickListener(
                new GoogleSignInClickListener(this));

        TextView criarContaDepois = view.findViewById(R.id.criar_conta_depois);
        criarContaDepois.setOnClickListener(
                new CreateAccountLaterClickListener(
                        this));

        //ao clicar no botao voltar
        view.findViewById(R.id.view_fechar).setOnClickListener(
                new BackClickListener(this));

        // Configurar Google SignIn
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // enableAutoManage lets the activity connect and disconnect the client; an activity
        // accepts one auto-managed client per id, which is why onStop calls stopAutoManage before
        // a recreated view builds another.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,googleSignInOptions)
                .build();

        firebaseAuth = FirebaseAuth.getInstance();
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused, or the key listener receives no Back events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //quando o usuario ao menos nao está logado
                boolean usuarioLogado = LoginFragment.this.signedIn;

                // While signed out, releasing Back shows CreateAccountLaterDialog and returns true
                // so navigation is blocked; otherwise false lets the system handle the key.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && !usuarioLogado) {
                    FragmentManager fragmentManager = LoginFragment.this.getFragmentManager();
                    DialogFragment criarContaMaisTarde = new CreateAccountLaterDialog();
                    criarContaMaisTarde.show(fragmentManager, "DialogCriarContaMaisTarde");

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // Redrawing on each start keeps the layouts in step with a sign-in or sign-out that
        // happened while stopped.
        updateProfile(currentUser);
    }


    @Override
    public void onDestroy() {
        // Unregistering before destroy stops LocalBroadcastManager from holding this fragment
        // through the anonymous receiver.
        if(syncReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with enableAutoManage in onCreateView and with connect in onStart.
        googleApiClient.stopAutoManage(getActivity());
        googleApiClient.disconnect();

    }

}
