/*
 * Runs the watch app's main screen: one WearableRecyclerView whose layout manager, padding and
 * adapter showPage swaps among five sections picked from a navigation drawer. onCreate seeds
 * default preferences once, works out the login flag, builds the drawer and the Google sign-in
 * client, and asks for body-sensor permission after a delay. onResume rebuilds the workout menu
 * from built-in and stored custom workouts and listens for phone messages until onPause. A Google
 * sign-in result reaches onActivityResult, which passes it to firebaseAuthWithGoogle; on success
 * that saves the user row in SQLite and starts the sync service and its result receiver. The
 * adapters, finishedWorkouts and loggedIn are fields shared across these paths.
 */
package com.galdevik.timer.activityMain;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.wear.widget.SwipeDismissFrameLayout;
import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;
import androidx.wear.widget.drawer.WearableNavigationDrawerView;

import b.i.a.d_2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.galdevik.timer.R;
import com.galdevik.timer.SyncBackupService;
import com.galdevik.timer.activityTimer.TimerActivity;
import com.galdevik.timer.activityTimer.backgroundService.RealTimeWorkoutService;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;
import com.galdevik.timer.common.model.UserInfo;
import com.galdevik.timer.firebase_teste_a.FirebaseTokenRefresher;

import app.timer.wear.DatabaseHelper;
import app.timer.wear.WorkoutLoader;
import app.timer.wear.auth.AuthRepository;
import app.timer.wear.layout.ListLayoutCallback;
import app.timer.wear.layout.MenuItem;
import app.timer.wear.layout.WearLayoutCallback;
import app.timer.wear.main.HistoryAdapter;
import app.timer.wear.main.HistoryClickListener;
import app.timer.wear.main.MenuAdapter;
import app.timer.wear.main.SettingsAdapter;
import app.timer.wear.main.SettingsClickListener;
import app.timer.wear.main.StatsAdapter;
import app.timer.wear.main.SummaryAdapter;
import app.timer.wear.main.SwipeDismissListener;
import app.timer.wear.main.SyncResultReceiver;
import app.timer.wear.main.WearUtils;
import app.timer.wear.main.WorkoutItem;
import app.timer.wear.prefs.PreferencesHelper;
import app.timer.wear.util.ServiceUtils;
import app.timer.wear.util.message.MessageUtils;

import d.d.c.h_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Receives drawer selections through a(int) and Wearable messages through onMessageReceived; the
 * message listener is only registered between onResume and onPause.
 */
public class MainActivity extends d_2 implements WearableNavigationDrawerView.c_2, MessageClient.OnMessageReceivedListener{
    /**
     * Section that onCreate opens first; 0 selects the workout menu branch of showPage.
     */
    public static final int DEFAULT_SECTION = 0;
    /**
     * Mixes String entries, which onResume adds as group headers, with WorkoutItem rows; it is the
     * list handed to MenuAdapter in showPage(0) and is cleared and refilled on every resume.
     */
    public ArrayList<Object> menuItems = new ArrayList<>();
    public ArrayList<MenuItem> drawerItems = new ArrayList<>();
    /**
     * Shared by the history and stats sections and by the history reload in onActivityResult; each
     * of them clears it and refills it from the database before use.
     */
    public ArrayList<TreinoFinalizado> finishedWorkouts = new ArrayList<>();

    public MenuAdapter mainAdapter;
    public WearableRecyclerView recyclerView;
    public View progressLayout;
    public View workoutAlert;
    public Drawable userIcon;

    /**
     * Set in onCreate and in the sign-in callbacks, and passed to SettingsAdapter when section 4
     * is built and on each login update.
     */
    public Boolean loggedIn;
    public SettingsAdapter settingsAdapter;
    public SummaryAdapter summaryAdapter;
    public HistoryAdapter historyAdapter;
    public StatsAdapter statsAdapter;
    public GoogleSignInClient signInClient;
    /**
     * onActivityResult compares this code together with RESULT_OK to decide when to reload the
     * history list.
     */
    public int signInRequestCode = 43423;
    /**
     * onResume sets its context before each RequestTask run.
     */
    public WorkoutLoader workoutLoader = new WorkoutLoader();

    public Intent syncIntent;
    public SyncBackupService syncService;
    /**
     * Kept so that startSyncService and onStop can unregister the same instance they registered.
     */
    public BroadcastReceiver syncReceiver;

    /**
     * Passes the drawer position straight to showPage, so the order in which onCreate adds
     * drawerItems decides which section each drawer title opens.
     */
    @Override
    public void a(int position) {
        showPage(position);
    }

    public final class DrawerItemAdapter extends WearableNavigationDrawerView.d_2 {

        public DrawerItemAdapter(Context context) { }

        /**
         * Titles are read from drawerItems by index, so the drawer lists entries in the order
         * onCreate adds them.
         */
        @Override
        public CharSequence a(int position) {
            return drawerItems.get(position).title;
        }
    }

    /**
     * Exchanges the Google ID token for a sign-in with the repository under the "google.com"
     * provider, then settles the result in the failure or success listener. Both listeners call
     * settingsAdapter, which only showPage(4) assigns, and both hide progressLayout.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        AuthRepository repository = AuthRepository.Companion.getInstance(h_2.c());
        FirebaseTokenRefresher tokenRefresher = repository.getTokenRefresher();
        // Throws a NullPointerException here when the repository has no token refresher, before
        // any sign-in is attempted.
        Objects.requireNonNull(tokenRefresher);
        this.getLifecycle().a(tokenRefresher);
        repository.signInWithIdToken(account.getIdToken(), "google.com")
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure( Exception e) {

                        Log.d("MainActivity","FALHA");
                        // If sign in fails, display a message to the user.
                        Log.w("MainActivity", "signInWithCredential:failure:" + e.toString());
                        Toast.makeText(getApplicationContext(), "Login Falhou", Toast.LENGTH_SHORT).show();
                        progressLayout.setVisibility(View.GONE);
                        // Uses the same values as onCreate: failure stores true and success stores
                        // false, and the settings adapter is told the new value.
                        loggedIn = true;
                        settingsAdapter.updateLoginState(loggedIn);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {

                        Log.d("MainActivity","SUCESSO");
                        // Sign in success, update UI with the signed-in user's information
                        Toast.makeText(getApplicationContext(), "Login Efetuado", Toast.LENGTH_SHORT).show();

                        // Builds the UserInfo from the same account whose token was just accepted,
                        // so the saved row matches the signed-in account.
                        UserInfo userInfo = createUserFromSignInAccount(account);
                        Log.d("UserInfoInService", userInfo.getId());
                        Log.d("UserInfoInService", userInfo.getNome());
                        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                        SQLiteDatabase database = db.getReadableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", userInfo.getNome());
                        values.put("email", userInfo.getEmail());
                        values.put("id_login", userInfo.getId());
                        values.put("nick", userInfo.getNick());
                        values.put("url_profilePhoto", userInfo.getUri_profile_photo());
                        values.put("lastUpdate", userInfo.getLastUpdate());
                        // Each login writes the same constant id, so a repeat login carries the
                        // same key and CONFLICT_REPLACE replaces a conflicting row instead of
                        // failing the insert.
                        values.put("id", "userInfo");
                        database.insertWithOnConflict("UserInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        database.close();
                        // Reads the table back through the helper after the write and logs name,
                        // email and id for every row.
                        ArrayList<UserInfo> value = db.getUserInfo();
                        for(int i = 0; i<value.size();i++){
                            Log.d("TABELAUSER", value.get(i).getNome());
                            Log.d("TABELAUSER", value.get(i).getEmail());
                            Log.d("TABELAUSER", value.get(i).getId());
                        }
                        progressLayout.setVisibility(View.GONE);
                        loggedIn = false;
                        settingsAdapter.updateLoginState(loggedIn);
                        // Sync only starts after the user row has been written, so the service
                        // runs after a successful login.
                        startSyncService();
                    }
                });
    }

    /**
     * Copies identity fields from the Google account into a UserInfo with a fixed nick of "_".
     */
    private UserInfo createUserFromSignInAccount(GoogleSignInAccount account) {
        String id_login = account.getId();
        String user = account.getDisplayName();
        String nick = "_";
        String email = account.getEmail();
        Uri uri = account.getPhotoUrl();
        // Accounts without a profile photo have no photo URL
        String uri_profile_photo = uri != null ? uri.toString() : "";
        // Stamps the record with the current wall-clock time in milliseconds, taken when the
        // object is built.
        long lastUpdate = Calendar.getInstance().getTimeInMillis();

        UserInfo userInfo = new UserInfo(id_login,user,nick,email,uri_profile_photo,lastUpdate);
        return userInfo;
    }

    /**
     * Rebuilds the list for sections 0 to 4, and any other value leaves the screen unchanged. Each
     * case installs a fresh layout manager and adapter, so state from the previous section is
     * dropped. For example, drawer position 1 clears finishedWorkouts, reloads it from the
     * database and shows it through a new HistoryAdapter.
     */
    public final void showPage(int section) {
        switch (section) {
            case 0:
                // Apply the layout manager...
                recyclerView.setLayoutManager(new WearableLinearLayoutManager(
                        this,
                        new WearLayoutCallback(getApplicationContext(), true)
                ));
                // Sections 0 to 2 reserve 50 pixels of bottom padding; sections 3 and 4 set it
                // back to 0, so every case has to set its own padding.
                recyclerView.setPadding(0,0,0,50);
                mainAdapter = new MenuAdapter(
                        getApplicationContext(), menuItems);
                // Menu taps arrive here with a String argument; the body does nothing with them.
                mainAdapter.listener = new MenuAdapter.ItemListener() {
                    @Override
                    public void onClick(String intent) {
                    }
                };
                recyclerView.setAdapter(mainAdapter);
                break;
            case 1:
                recyclerView.setLayoutManager(new WearableLinearLayoutManager(
                        this, new ListLayoutCallback()));

                // Cleared first so that repeat visits do not append the same workouts again.
                finishedWorkouts.clear();
                DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                finishedWorkouts.addAll(db.getFinishedWorkouts());

                historyAdapter =  new HistoryAdapter(getApplicationContext(),finishedWorkouts);

                recyclerView.setPadding(0,0,0,50);
                recyclerView.setAdapter(historyAdapter);
                historyAdapter.listener = new HistoryClickListener(this);
                break;
            case 2:
                recyclerView.setLayoutManager(new WearableLinearLayoutManager(
                        this, new ListLayoutCallback()));
                finishedWorkouts.clear();
                DatabaseHelper db2 = new DatabaseHelper(getApplicationContext());
                finishedWorkouts.addAll(db2.getFinishedWorkouts());

                // Uses the same freshly reloaded finishedWorkouts as the history section, so stats
                // reflect the rows stored at the moment the page opens.
                statsAdapter =  new StatsAdapter(getApplicationContext(),finishedWorkouts);
                recyclerView.setPadding(0,0,0,50);
                recyclerView.setAdapter(statsAdapter);
                break;
            case 3:
                recyclerView.setLayoutManager(new WearableLinearLayoutManager(
                        this, new ListLayoutCallback()));

                // Takes only a context and no list, unlike the history and stats adapters.
                summaryAdapter =  new SummaryAdapter(getApplicationContext());
                recyclerView.setPadding(0,0,0,0);
                recyclerView.setAdapter(summaryAdapter);
                break;
            case 4:
                recyclerView.setLayoutManager(new WearableLinearLayoutManager(
                        this, new ListLayoutCallback()));

                // This case is the only place settingsAdapter is assigned; it receives the current
                // loggedIn value at creation.
                settingsAdapter =  new SettingsAdapter(
                        getApplicationContext(),loggedIn);
                recyclerView.setPadding(0,0,0,0);
                recyclerView.setAdapter(settingsAdapter);
                settingsAdapter.listener = new SettingsClickListener(this);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("REQUESTCODE","RequestCODE"+requestCode);
        if (requestCode == 9001) {
            // getResult throws ApiException when the returned intent holds no signed-in account,
            // which sends control to the catch block instead of firebaseAuthWithGoogle.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("MainActivity", "firebaseAuthWithGoogle:" + account.getId());
                Log.d("MainActivity", account.getEmail());
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w("MainActivity", "Google sign in failed", e);
                Toast.makeText(this, "Login Falhou", Toast.LENGTH_LONG).show();
                progressLayout.setVisibility(View.GONE);
                loggedIn = true;
                settingsAdapter.updateLoginState(loggedIn);
            }
        }else if (requestCode == signInRequestCode && resultCode == RESULT_OK) {
            // Reloads finished workouts into the shared list and refreshes historyAdapter, which
            // showPage(1) must already have created.
            finishedWorkouts.clear();
            DatabaseHelper db2 = new DatabaseHelper(getApplicationContext());
            finishedWorkouts.addAll(db2.getFinishedWorkouts());
            historyAdapter.refresh();
            historyAdapter.a.a();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Wearable);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressLayout = findViewById(R.id.layoutProgressBar);
        recyclerView = findViewById(R.id.wearableRecyclerView);
        workoutAlert  = findViewById(R.id.alertWorkoutRunning);

        // When RealTimeWorkoutService is running, TimerActivity is launched on top; the rest of
        // onCreate still runs, so this screen is built underneath it.
        if(ServiceUtils.isServiceRunning(getApplicationContext(), RealTimeWorkoutService.class)){
            Intent intent = new Intent(this, TimerActivity.class);
            startActivity(intent);
        }

        PreferencesHelper preferencesHelper = new PreferencesHelper(getApplicationContext());
        // When DEFAULT_VALUES reads back as -1, every workout default is written and
        // DEFAULT_VALUES is then stored as 1, so later launches skip this block. Writing the flag
        // last means that if the writes stop partway, the next launch writes them all again.
        if((preferencesHelper.getLong("DEFAULT_VALUES"))==-1){
            preferencesHelper.putLong("INTERVALOS_HIIT",2L);
            preferencesHelper.putLong("STATUS_BAIXA_INTENSIDADE_HIIT",8000L);
            preferencesHelper.putLong("STATUS_ALTA_INTENSIDADE_HIIT",10000L);
            preferencesHelper.putLong("STATUS_AQUECIMENTO_HIIT",5000L);
            preferencesHelper.putLong("STATUS_DESAQUECIMENTO_HIIT",7000L);

            preferencesHelper.putLong("EXERCICIOS_CIRCUITOS",5L);
            preferencesHelper.putLong("CICLOS_CIRCUITOS",3L);
            preferencesHelper.putLong("STATUS_PREPARAÇÃO_CIRCUITOS",10000L);
            preferencesHelper.putLong("STATUS_EXECUÇÃO_CIRCUITOS",60000L);
            preferencesHelper.putLong("STATUS_DESCANSO_CIRCUITOS",30000L);
            preferencesHelper.putLong("STATUS_AQUECIMENTO_CIRCUITOS",120000L);
            preferencesHelper.putLong("STATUS_DESAQUECIMENTO_CIRCUITOS",120000L);

            preferencesHelper.putLong("ROUNDS",5L);
            preferencesHelper.putLong("STATUS_ROUNDS",30000L);
            preferencesHelper.putLong("STATUS_PARADA", 30000L);
            preferencesHelper.putLong("STATUS_AQUECIMENTO_ROUNDS",120000L);
            preferencesHelper.putLong("STATUS_DESAQUECIMENTO_ROUNDS",120000L);

            preferencesHelper.putLong("EXERCICIOS_MUSCULAÇÃO",5L);
            preferencesHelper.putLong("SÉRIES_MUSCULAÇÃO", 3L);
            preferencesHelper.putLong("STATUS_PREPARAÇÃO_MUSCULAÇÃO",10000L);
            preferencesHelper.putLong("STATUS_EXECUÇÃO_MUSCULAÇÃO",60000L);
            preferencesHelper.putLong("STATUS_DESCANSO_MUSCULAÇÃO", 30000L);
            preferencesHelper.putLong("STATUS_AQUECIMENTO_MUSCULAÇÃO",120000L);
            preferencesHelper.putLong("STATUS_DESAQUECIMENTO_MUSCULAÇÃO",120000L);

            preferencesHelper.putLong("DEFAULT_VALUES", 1L);
        }

        Context context = getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                "Configuracao do Aplicativo", Context.MODE_PRIVATE);

        // getBoolean returns the given default true when the key is absent, so on first launch the
        // four feature flags are switched on. DEFAULT_VALUES is then stored as false and this
        // block is skipped afterwards; mode 0 is the same value as MODE_PRIVATE.
        Boolean is_default_values = sharedPref.getBoolean("DEFAULT_VALUES",true);
        if(is_default_values){
            context.getSharedPreferences("Configuracao do Aplicativo", 0).edit().putBoolean("VIBRATION",true).apply();
            context.getSharedPreferences("Configuracao do Aplicativo", 0).edit().putBoolean("SOUND",true).apply();
            context.getSharedPreferences("Configuracao do Aplicativo", 0).edit().putBoolean("AMBIENTMODE",true).apply();
            context.getSharedPreferences("Configuracao do Aplicativo", 0).edit().putBoolean("HEARTSENSOR",true).apply();
            context.getSharedPreferences("Configuracao do Aplicativo", 0).edit().putBoolean("DEFAULT_VALUES",false).apply();
        }

        // loggedIn becomes false only when a last Google account exists and the repository also
        // reports a current user; with no account, or an account but no user, it is true.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if(account!=null){
            AuthRepository repository = AuthRepository.Companion.getInstance(h_2.c());
            Object user = repository.getCurrentUser();
            if(user!=null){
                loggedIn = false;
                Log.d("MainActivity","usuario AUTENTICADO");
            }else{
                loggedIn = true;
                Log.d("MainActivity","usuario NAO autenticado");
            }
        }else{
            loggedIn = true;
        }

        // a single page is loaded.
        showPage(DEFAULT_SECTION);
        //ligando o drawer

        // List of menu drawerItems that can be picked from.
        drawerItems.add(new MenuItem("Treinos Rápidos", getDrawable(R.drawable.ic_ic_treino_hiit)));
        drawerItems.add(new MenuItem("Histórico", getDrawable(R.drawable.ic_ic_treino_circuito)));
        drawerItems.add(new MenuItem("Estatísticas", getDrawable(R.drawable.ic_ic_rounds)));
        drawerItems.add(new MenuItem("Configurações", getDrawable(R.drawable.ic_ic_treino_musculacao)));

        userIcon = getDrawable(R.drawable.user);
        // Tints the shared user icon white before it goes into the drawer.
        userIcon.setTint(getResources().getColor(R.color.white,null));
        drawerItems.add(new MenuItem("User",userIcon));

        final WearableNavigationDrawerView wearableNavigationDrawer =
                (WearableNavigationDrawerView) findViewById(R.id.wearableNavigationDrawerView);
        // Drawer entries come from the five drawerItems added above, with positions 0 to 4 lining
        // up with the showPage sections.
        wearableNavigationDrawer.setAdapter(new DrawerItemAdapter(this));
        wearableNavigationDrawer.getController().b();

        wearableNavigationDrawer.v.a.add(this);
        wearableNavigationDrawer.setBackgroundColor(getResources().getColor(R.color.green));

        SwipeDismissFrameLayout layout = findViewById(R.id.containerSwipe);
        SwipeDismissListener swipeDismiss = new SwipeDismissListener(this);
        layout.x.add(swipeDismiss);

        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        signInClient = GoogleSignIn.getClient(this, gso);
//PERMISSÃO
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 5000 ms after onCreate on the decor view and only requests the permission
                // when it is not already granted.
                if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED){
                    // Request code 16 is the value onRequestPermissionsResult matches to store the
                    // outcome.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.BODY_SENSORS}, 16);
                }
            }
        }, 5000);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 16: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length == 1) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Records a grant only when exactly one result is returned and it is granted;
                    // an empty or denied result stores false.
                    WearUtils.setBodySensorsPermission(getApplicationContext(),true);

                } else {

                    WearUtils.setBodySensorsPermission(getApplicationContext(),false);
                }
                return;
            }
        }
    }

    /**
     * Starts SyncBackupService unless it is already running, then registers a new
     * SyncResultReceiver for local "SERVICE_RESULT" broadcasts.
     */
    private void startSyncService(){
        Log.d("MainActivity", "- iniciando sincronizacao");

        syncService = new SyncBackupService();
        // The service instance is created only to get its class for the intent and the running
        // check.
        syncIntent = new Intent(getApplicationContext(), syncService.getClass());

        // Skips starting the service when one with the same class name is already listed as
        // running.
        if (!isServiceRunning(getApplicationContext(),syncService.getClass())) {
            getApplication().startService(syncIntent);
        }

        // Unregisters any receiver left from an earlier login before creating a new one, so two
        // receivers are never registered at once.
        if(syncReceiver!=null)
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
        syncReceiver = new SyncResultReceiver(this);

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver,new IntentFilter("SERVICE_RESULT"));
    }

    @Override
    public void onStop(){
        super.onStop();

        // Stops delivery of sync results once the activity is no longer visible.
        if(syncReceiver!=null)
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
    }
    /**
     * Scans the running services with no count limit (Integer.MAX_VALUE) and matches on the fully
     * qualified class name, returning true on the first hit and false if none match.
     */
    private boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CONEXAOWEARPHONE", "Perguntou");
        // The application context is assigned before execute so that the task has a context when
        // it runs.
        workoutLoader.context = getApplicationContext();
        workoutLoader.new RequestTask().execute();

        // The list is rebuilt on every resume, so custom workouts saved elsewhere show up when the
        // user comes back.
        menuItems.clear();

        // The built-in rows pass their display name where custom rows pass a stored id; each row
        // takes its icon and color from its type.
        menuItems.add("Treinos Rápidos");
        menuItems.add(new WorkoutItem("Hiit",1,"Hiit",getDrawable(R.drawable.ic_treino_hiit),R.color.material_amber_500));
        menuItems.add(new WorkoutItem("Circuitos",2,"Circuito",getDrawable(R.drawable.ic_treino_circuito),R.color.material_blue_500));
        menuItems.add(new WorkoutItem("Round",3,"Round",getDrawable(R.drawable.ic_rounds),R.color.material_green_500));
        menuItems.add(new WorkoutItem("Musculação",4,"Musculação",getDrawable(R.drawable.ic_treino_musculacao),R.color.material_red_500));
//--------------BUSCAR TREINOS DO BANCO DE DADOS-----------------------
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        ArrayList<ParametrosTreinoPersonalizado> listaParametros = db.getCustomWorkouts();

        // The "Treinos Personalizados" header is only added when at least one custom workout is
        // stored.
        if(!listaParametros.isEmpty()){
            menuItems.add("Treinos Personalizados");
            for (ParametrosTreinoPersonalizado parametros:listaParametros) {
                // Types 1 to 4 pick the matching icon and color, for example type 3 gets ic_rounds
                // and material_green_500; a workout of any other type is left out of the menu.
                if(parametros.getTipo()==1)
                    menuItems.add(new WorkoutItem(parametros.getId(),parametros.getTipo(),parametros.getNome(),getDrawable(R.drawable.ic_treino_hiit),R.color.material_amber_500));
                else if(parametros.getTipo()==2)
                    menuItems.add(new WorkoutItem(parametros.getId(),parametros.getTipo(),parametros.getNome(),getDrawable(R.drawable.ic_treino_circuito),R.color.material_blue_500));
                else if(parametros.getTipo()==3)
                    menuItems.add(new WorkoutItem(parametros.getId(),parametros.getTipo(),parametros.getNome(),getDrawable(R.drawable.ic_rounds),R.color.material_green_500));
                else if(parametros.getTipo()==4)
                    menuItems.add(new WorkoutItem(parametros.getId(),parametros.getTipo(),parametros.getNome(),getDrawable(R.drawable.ic_treino_musculacao),R.color.material_red_500));
            }
        }
        mainAdapter.a.a();
        // Registered here and removed in onPause, so phone messages only update the alert while
        // the screen is in the foreground.
        Wearable.getMessageClient(this).addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume so that the listener does not outlive the
        // foreground period.
        Wearable.getMessageClient(this).removeListener(this);
    }
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only messages on the "/message-from-phone" path are read; any other path is just logged.
        if(messageEvent.getPath().equals("/message-from-phone")){
            Context context = getApplicationContext();
            byte[] data = messageEvent.getData();
            // The status is read from the message bytes by MessageUtils; only the values 37 and 17
            // change state, and any other status does nothing.
            int response = MessageUtils.readStatus(data);
            // Stores workoutPhone true in the connection preferences and shows the alert view.
            if (response == 37){
                context.getSharedPreferences("Configuracao de Conexao", 0).edit().putBoolean("workoutPhone",true).apply();
                workoutAlert.setVisibility(View.VISIBLE);
                Log.d("CONEXAOWEARPHONE","MainActivity - treino no telefone");

                // Tapping the alert only hides it; the stored flag stays true until a status of 17
                // arrives.
                workoutAlert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workoutAlert.setVisibility(View.GONE);
                    }
                });
            }
            else if (response == 17){
                // Stores workoutPhone false and hides the alert, undoing the branch for 37.
                Log.d("CONEXAOWEARPHONE","MainActivity - sem treino no Telefone");
                context.getSharedPreferences("Configuracao de Conexao", 0).edit().putBoolean("workoutPhone",false).apply();
                workoutAlert.setVisibility(View.GONE);
            }
        }
        else{
            // Reached for every message whose path is not "/message-from-phone".
            Log.d("CONEXAOWEARPHONE","MainActivity - Sem conexão com o telefone");
        }
    }
}
