/*
 * Hosts the app's main screen, a bottom navigation bar whose items swap fragments in one
 * container, plus a premium item that opens the subscription landing page. onCreate runs startup
 * in a fixed order: it loads ad settings, sends the user to the timer screen if a workout is
 * running, sets Remote Config defaults, maybe shows the landing page, starts billing, detects an
 * app update, raises the access counters and picks a rate, social or promo dialog for free users,
 * then builds the banners. Purchases arrive through onPurchasesUpdated and go on to
 * handlePurchase. onResume and onPause register and remove the Wear message and capability
 * listeners, which fill wearNodes and wearNodesWithApp for updateWearUi.
 */
package com.galdevik.timer;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.galdevik.timer.ActivityAtualizou.AtualizouActivity;
import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.Database.Models.AdsModel;

import app.util.calendar.CalendarUtils;
import app.ads.BillingSetupListener;
import app.ads.CapabilityCompleteListener;
import app.ads.DialogCloseListener;
import app.ads.EmptyBillingListener;
import app.timer.main.WearFabListener;
import app.ads.WearMessenger;
import app.ads.DialogDismissListener;
import app.ads2.AccessCounter;
import app.ads2.AdsLoader;
import app.ads2.AdsPolicy;
import app.ads2.AppOpenAdManager;
import app.ads2.BannerAds;
import app.ads2.DialogDismissClickListener;
import app.ads2.DocumentNotFoundLogger;
import app.ads2.LandingPageClickListener;
import app.ads2.MainBannerListener;
import app.ads2.SuccessFunctionWrapper;
import app.login.config.ConfigHolder;
import app.ui.purchase.ProStatusManager;
import timer.ui.dialog.SettingsDialog;
import app.account2.MainAccountFragment;
import app.contact.dialog.PromoDialog;
import app.contact.dialog.RateDialog;
import app.contact.dialog.SocialDialog;
import app.timer.ui.list.TrainingListFragment;
import app.statistics.StatisticsFragment;
import app.timer.circuito.WorkoutTabsFragment;
import timer.data.TimerUtils;
import app.timer.main.util.wear.MessageDecoder;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activity principal, que inicializa toda a UI do app exceto a tela de Temporizador que fica em uma activity separada.
 */
public class MainActivity extends AppCompatActivity implements
        BottomNavigation.OnMenuItemSelectionListener, PurchasesUpdatedListener,
        MessageClient.OnMessageReceivedListener,
        CapabilityClient.OnCapabilityChangedListener, SettingsDialog.DismissListener {
    /**
     * Position of the last non-premium item the user tapped. onMenuItemSelect restores it after
     * the premium item opens the landing page, and selectTab does not update it.
     */
    public int selectedMenuIndex = 0;
    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 means the
     * first press can never fall inside the 2000 ms window in onBackPressed.
     */
    public long lastBackPressTime;

    /**
     * Looks the bar up on first use and caches it in the public field, so later calls return the
     * same view.
     */
    public BottomNavigation getBottomNavigation() {
        if (bottomNavigation == null) {
            bottomNavigation = findViewById(R.id.BottomNavigation);
        }
        return bottomNavigation;
    }

    public BottomNavigation bottomNavigation;
    public BillingClient billingClient;
    public AcknowledgePurchaseResponseListener billingListener;
    /**
     * Connected Wear nodes, filled asynchronously by findAllWearDevices. It stays null until that
     * task succeeds, which keeps updateWearUi hiding the Wear button.
     */
    public List<Node> wearNodes;
    /**
     * Nodes that report the watch capability, set by onCapabilityChanged.
     */
    public Set<Node> wearNodesWithApp;
    public View fabWearAvailable;
    // Indicates whether all connected Wear devices already have the app installed
    public boolean allDevicesHaveApp;
    /**
     * Its context is refreshed and a new send task is started on every onResume.
     */
    public WearMessenger wearHelper = new WearMessenger();

    /**
     * Builds an AlertDialog with a single "ok" button, a bold white custom title and the app's
     * dialog background. Button colors, the background and the message text are set after show(),
     * because AlertDialog creates its buttons and message view only when shown.
     */
    public static void showStyledDialog(MainActivity activity, String title, String message) {
        // Cria um AlertDialog com estilo personalizado
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ok", new DialogCloseListener(activity));

        // Customizar título
        TextView titleTextView = new TextView(activity);
        titleTextView.setText(title);
        titleTextView.setBackgroundColor(Color.TRANSPARENT);
        titleTextView.setPadding(40, 40, 40, 24);
        titleTextView.setGravity(Gravity.START);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(20);
        titleTextView.setTypeface(null, Typeface.BOLD);
        dialog.setCustomTitle(titleTextView);

        dialog.show();
        // Muda a cor dos botões para a cor de destaque do app
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.color_accent_dialog_button));
        // Muda a cor do diálogo para a cor padrão
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

        // Customizar mensagem
        TextView messageTextView = dialog.findViewById(android.R.id.message);
        // This lookup depends on the dialog having been shown above, since show() creates the
        // message view.
        messageTextView.setTextSize(16);
        messageTextView.setTextColor(activity.getResources().getColor(R.color.material_grey_400));
    }

    /**
     * Its Handler is created during field initialisation, so results are delivered on the thread
     * that constructs the activity. Codes 0 and 1 are accepted without action, and any other code
     * throws IllegalStateException.
     */
    public final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            Log.d("OpenWearStore", "onReceiveResult: " + resultCode);

            switch (resultCode) {
                case 0:
                    break;

                case 1:
                    break;

                default:
                    throw new IllegalStateException("Unexpected result " + resultCode);
            }
        }
    };

    /**
     * Reselecting the current item does nothing; only onMenuItemSelect changes screens.
     */
    @Override
    public void onMenuItemReselect(int itemId, int position, boolean fromUser) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // aplica o tema da splash screen
        super.setTheme(R.style.splashScreenTheme);
        // The splash theme set on the line above comes before super.onCreate, so the window is
        // created with it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // pede permissão para mandar notificação ao usuário
        if (android.os.Build.VERSION.SDK_INT >= 33)
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
                requestPermissions(
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 200);

        // busca as configurações de anúncios (admob) no Firestore
        CollectionReference admobCollection = FirebaseFirestore.getInstance().collection("admob");
        // Reads the whole admob collection asynchronously. AdsLoader handles the snapshot on
        // success and DocumentNotFoundLogger handles failure, so onCreate goes on without waiting.
        Task task = admobCollection.get();
        AdsLoader adsLoader = new AdsLoader(admobCollection, this);
        task.addOnSuccessListener(new SuccessFunctionWrapper(adsLoader)).addOnFailureListener(DocumentNotFoundLogger.INSTANCE);

        // The promotion dialog is considered only while AppOpenAdManager.isAdShowing is true. It
        // also needs the stored counter (1 if never saved) to equal the Remote Config value
        // COUNT_SHOW_DIALOG_PROMOTION, whose default set below is 5.
        if (AppOpenAdManager.isAdShowing) {
            if (CalendarUtils.getLong("COUNT_SHOW_DIALOG_PROMOTION", this, 1L) == ConfigHolder.config.getLong("COUNT_SHOW_DIALOG_PROMOTION")) {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_promotion);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A full-width window over a transparent background, so only the dialog_promotion
                // layout is drawn.
                dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

                // bt cta_no_ad para abrir a lp
                View cta_no_ad = dialog.findViewById(R.id.cta_no_ad);
                // This button hands the dialog to LandingPageClickListener, while the second
                // button only dismisses it.
                cta_no_ad.setOnClickListener(new LandingPageClickListener(this, dialog));


                // bt cta_with_ad para fechar o dialog
                View cta_with_ad = dialog.findViewById(R.id.cta_with_ad);
                cta_with_ad.setOnClickListener(new DialogDismissClickListener(dialog));

                dialog.show();
                // Resetting to 0 makes the equality check above fail until the counter reaches the
                // configured value again.
                CalendarUtils.putLong("COUNT_SHOW_DIALOG_PROMOTION", 0L, this);
            }
        }

        // entra no if de verificação se o treino esta sendo executado
        boolean verificarTreinoEmExecucao = false;

        // Pega as denfigurações para apresentar a janela 1 vez a cada X vezes que o user entrar no app
        int vezesQueEntrou = 0;
        // Read before the counter is raised further down, so it is 0 on the very first launch. If
        // a NullPointerException is caught, the value stays 0.
        try {
            vezesQueEntrou = getSharedPreferences("VARIAVEIS_CONFG", Context.MODE_PRIVATE).getInt("KEY_VEZES_ENTROU", 0);
        } catch (NullPointerException ignored) {
        }

        // The stoppingRealTimer extra and a running RealTimeWorkoutService both set
        // verificarTreinoEmExecucao, which later suppresses the landing page. Only the
        // running-service case opens TimerActivity.
        if (!getIntent().getBooleanExtra("stoppingRealTimer", false)) {
            if (TimerUtils.isServiceRunning(this.getApplicationContext(), RealTimeWorkoutService.class)) {
                verificarTreinoEmExecucao = true;
                // Exibe activity Timer
                Intent i = new Intent(MainActivity.this, TimerActivity.class);
                startActivity(i);
            }
        } else {
            verificarTreinoEmExecucao = true;
        }

        // construo um builder para executar o remoteconfig.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // The settings, the defaults and fetchAndActivate below all return tasks that are not
        // awaited. Values read later in onCreate therefore come from whatever configuration is
        // active at that moment.
        ConfigHolder.config.setConfigSettingsAsync(configSettings);

        // valores padrão do remote config
        Map<String, Object> defaults = new HashMap<>();
        // Defaults for keys read through ConfigHolder.config. SHOW_SPLASH_INTESTICIAL = -1 falls
        // to the default branch of the splash switch below.
        defaults.put("FR_LANDING_PAGE_ACTION_BUTTON_ANIMATION", false);
        defaults.put("FR_LANDING_PAGE_OPINIAO_1", getResources().getString(R.string.lp_opiniao1));
        defaults.put("FR_LANDING_PAGE_AUTOR_1", getResources().getString(R.string.lp_autor1));
        defaults.put("FR_LANDING_PAGE_OPINIAO_2", getResources().getString(R.string.lp_opiniao2));
        defaults.put("FR_LANDING_PAGE_AUTOR_2", getResources().getString(R.string.lp_autor2));
        defaults.put("FR_LANDING_PAGE_OPINIAO_3", getResources().getString(R.string.lp_opiniao3));
        defaults.put("FR_LANDING_PAGE_AUTOR_3", getResources().getString(R.string.lp_autor3));
        defaults.put("SHOW_SPLASH_INTESTICIAL", -1);
        defaults.put("FR_SKU_PRECO_MES", "com.galdevik.timer.mes.v1.c");
        defaults.put("FR_SKU_PRECO_ANO", "com.galdevik.timer.ano.v1.c");
        defaults.put("FR_VERSION_TESTE_PRECO", "default");
        defaults.put("FR_SHOW_OPTION_MES", false);
        defaults.put("FR_IS_LIMIT_WORKOUT_ACTIVE", false);
        defaults.put("FR_LIMIT_WORKOUT_PER_WEEK", Integer.MAX_VALUE);
        defaults.put("FR_APPLY_LIMIT_AFTER_X_WORKOUT", Integer.MAX_VALUE);
        defaults.put("app_open_active", true);
        defaults.put("app_main_banner_active", true);
        defaults.put("app_exit_banner_active", true);
        // Compared with the stored promotion counter in the check near the start of onCreate.
        defaults.put("COUNT_SHOW_DIALOG_PROMOTION", 5);
        ConfigHolder.config.setDefaultsAsync(defaults);

        // inicializo o remote config.
        ConfigHolder.config.fetchAndActivate();

        // Só mostra Splash se o app não estiver treinando e for user gratis
        if (!verificarTreinoEmExecucao) {
            // A user counts as premium when the stored activation date in milliseconds is later
            // than now or when the isPRO flag is set. The -1 default is always in the past, and
            // the same test is repeated before each dialog below.
            boolean isPremiumUser = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getLong("data_codigo_ativacao", -1L) > Calendar.getInstance().getTimeInMillis();
            isPremiumUser = isPremiumUser ||
                    getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);
            // Only free users who are not coming from a running workout reach the splash landing
            // page.
            if (!isPremiumUser) {
                // Buscar no remote config uma variável caso exista e ativar a landing page nesse splash
                // chama o valor do metodo do firebase.
                switch ((int) ConfigHolder.config.getDouble("SHOW_SPLASH_INTESTICIAL")) {
                    // The branch is chosen by the Remote Config number truncated to int. With
                    // vezesQueEntrou = 3, case 1 opens the page (3 % 2 = 1) but the default case
                    // does not (3 % 5 = 3).
                    case 1: // Inicia a LP para se ativada no main de 2 em 2 vezes que o app for aberto.
                        if (vezesQueEntrou % 2 != 0) {
                            openLandingPage();
                        }
                        break;
                    case 3: // Inicia a LP para se ativada no main todas as vezes que o app for aberto.
                        openLandingPage();
                        break;
                    case 4: // Não abre a LP
                        break;
                    // Any value other than 1, 3 or 4 lands here, including the -1 default. Counts
                    // 0, 5 and 10 open the page, so under this branch a free user sees it on the
                    // first launch.
                    default: // Inicia a LP como padrão a cada 5 acessos
                        if (vezesQueEntrou % 5 == 0) {
                            openLandingPage();
                        }
                }
            }
        }

        // This listener is later passed to acknowledgePurchase in handlePurchase. The
        // BillingClient built next reports purchases to this activity's onPurchasesUpdated, and
        // BillingSetupListener receives the connection result.
        billingListener = new EmptyBillingListener(this);

        // Create a new BillingClient
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Start the setup process
        billingClient.startConnection(new BillingSetupListener(this));

        //atualizou app
        SharedPreferences config = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Fallback version, used only if the package lookup throws NameNotFoundException.
        int versaoApp = 371;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versaoApp = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // -1 means no version was ever saved, which is treated as a fresh install with no update
        // screen.
        int versaoAntiga = config.getInt("versao_antiga", -1);

        SharedPreferences.Editor editor = config.edit();
        // AtualizouActivity opens only when the saved version is lower than the current one. For
        // example, saved 365 with current 371 opens it, while the pair 360 to 371 is skipped
        // below.
        if (versaoAntiga == -1 || versaoAntiga >= versaoApp) {

        } else {
            // ignore the update from 360 to 371
            if (versaoAntiga != 360 || versaoApp != 371) {
                Intent intent_a = new Intent(MainActivity.this, AtualizouActivity.class);
                startActivity(intent_a);
            }
        }
        // The stored count defaults to 1 and is incremented before saving, so the first launch
        // writes 2.
        int numberOfAccess = config.getInt("NUMBER_OF_ACCESS", 1)+1;
        editor.putInt("NUMBER_OF_ACCESS",numberOfAccess);
        // The first-access date defaults to today's start of day and is written when the value
        // read equals today's start. That happens on the first launch, so later days keep the
        // original date.
        long firstOpenAppInMillis = config.getLong("FIRST_APP_ACCESS", TimerUtils.getStartOfDayMillis());
        if (firstOpenAppInMillis == TimerUtils.getStartOfDayMillis())
            editor.putLong("FIRST_APP_ACCESS", firstOpenAppInMillis);

        editor.putInt("versao_antiga", versaoApp);
        // commit() writes synchronously, so the version, access count and first-access date are
        // stored before the dialogs below are chosen.
        editor.commit();

        // registra numero de acesso do app
        AccessCounter accessCounter = new AccessCounter(this);
        // The entry counter in VARIAVEIS_CONFG is raised by one and committed. The splash check
        // above used the value from before this increment.
        int vezesNoApp = accessCounter.getVezesQueEntrouApp() + 1;
        SharedPreferences.Editor contadorEditor = accessCounter.context.getSharedPreferences("VARIAVEIS_CONFG", Context.MODE_PRIVATE).edit();
        contadorEditor.putInt("KEY_VEZES_ENTROU", vezesNoApp);
        contadorEditor.commit();

        // Mostra a dialog da "rate" bar, somente a partir de 3 acessos e de 3 em 3
        // Mostra somente se for free o usuário.
        boolean isPremium = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
        isPremium = isPremium ||
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);
        if (!isPremium) {
            boolean dialogDesativado;
            try {
                dialogDesativado = accessCounter.context.getSharedPreferences("VARIAVEIS_CONFG", Context.MODE_PRIVATE).getBoolean("KEY_DIALOG_DESATIVADO", false);
            } catch (NullPointerException e) {
                dialogDesativado = false;
            }
            // The rate dialog needs the user not to have turned it off and a count of at least 3
            // that is a multiple of 3. It shows at 3, 6 and 9, and never at 4 or 5.
            if (!dialogDesativado && accessCounter.getVezesQueEntrouApp() >= 3 && accessCounter.getVezesQueEntrouApp() % 3 == 0) {
                FragmentManager manager = getSupportFragmentManager();
                RateDialog dialog = new RateDialog();
                dialog.show(manager, "DialogAvaliar");
            }
        }

        // Todo usuário free apresenta a dialog para mostrar seus contatos:
        isPremium = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
        isPremium = isPremium ||
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

        if (!isPremium){
            // The social dialog shows on exactly the 4th count, then on counts above 4 that are
            // multiples of 8 but not of 3 (8, 16 and 32, but not 24). Otherwise the promo dialog
            // shows on multiples of 5 above 4. Because of else-if, 40 gets the social dialog, and
            // 15 can show both the rate and promo dialogs.
            if (accessCounter.getVezesQueEntrouApp() == 4) {
                FragmentManager manager = getSupportFragmentManager();
                SocialDialog dialog = new SocialDialog();
                dialog.show(manager, "DialogRedesSociais");
            }
            else if (accessCounter.getVezesQueEntrouApp() > 4 && accessCounter.getVezesQueEntrouApp() % 8 == 0 && accessCounter.getVezesQueEntrouApp() % 3 != 0) { // se for multiplo de 8 e não for multiplo de 3
                FragmentManager manager = getSupportFragmentManager();
                SocialDialog dialog = new SocialDialog();
                dialog.show(manager, "DialogRedesSociais");
            }
            else if (accessCounter.getVezesQueEntrouApp() > 4 && accessCounter.getVezesQueEntrouApp() % 5 == 0) {                  // Dialog de Propaganda
                FragmentManager manager = getSupportFragmentManager();
                PromoDialog dialog = new PromoDialog();
                dialog.show(manager, "DialogPropaganda");
            }
        }

        // abre a aba inicial
        if (savedInstanceState == null)
            selectTab(R.id.bbn_item0);

        // Define o que fazer ao ser clicado em uma das opções do bottom navigation
        getBottomNavigation().setOnMenuItemClickListener(this);

        // botão que indica o app Wear
        fabWearAvailable = findViewById(R.id.fab_wear_available);
        // The Wear button stays hidden by updateWearUi until both node lists are known.
        fabWearAvailable.setOnClickListener(new WearFabListener(this));

        // Preloads the exit banner so that onBackPressed can check BannerAds.Loader.getBannerReady
        // before offering the exit sheet.
        if (AdsPolicy.shouldShowAdByPolicy(this, "app_exit_banner")) {
            BannerAds.Loader.loadBanner(this);
        }


        // adiciona o banner de publicidade no fundo
        FrameLayout mAdViewContainer = findViewById(R.id.frameLayout_ads);
        // The main banner needs both the ads policy and the app_main_banner_active flag; otherwise
        // its container is set to GONE.
        if (AdsPolicy.shouldShowAdByPolicy(this, "app_main_banner") && FirebaseRemoteConfig.getInstance().getBoolean("app_main_banner_active")) {
            mAdViewContainer.setVisibility(View.VISIBLE);
            final ProgressBar progressBar_ads = findViewById(R.id.progressBar_ads);

            BaseAdView mAdView = new AdView(this);
            SharedPreferences bannerPrefs = getSharedPreferences("app_main_banner", Context.MODE_PRIVATE);
            // Ad settings are stored as JSON under the same key. When that key is absent, the
            // default AdsModel serialised here is parsed instead.
            String defaultAdsJson = new Gson().toJson(new AdsModel(false, null,
                    "ca-app-pub-0000000000000000/0000000000", null, null, null, 0L, 0L));
            AdsModel adsModel = new Gson().fromJson(bannerPrefs.getString("app_main_banner", defaultAdsJson), AdsModel.class);
            // The unit id comes from the model's high-floor field, and the id and size are set
            // before loadAd.
            mAdView.setAdUnitId(adsModel.getAds_id_high_floor());
            mAdViewContainer.addView(mAdView);
            // MainBannerListener receives the container and the progress bar to react to banner
            // load events.
            mAdView.setAdListener(new MainBannerListener(mAdViewContainer, progressBar_ads, this));
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.loadAd(BannerAds.Loader.getRequest());
        } else {
            mAdViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Abre a landing page de assinatura.
     */
    public final void openLandingPage() {
        Intent intentLP = new Intent(this, LandingPage_Activity.class);
        startActivity(intentLP);
    }
    /**
     * With fragments on the back stack, a press only pops them. On an empty stack, a press within
     * 2000 ms of the toast exits. Otherwise a non-first tab returns to tab 0, the exit sheet shows
     * when its banner is ready and allowed, or the toast shows and the time is recorded.
     */
    @Override
    public void onBackPressed() {
        // verifica o tempo entre o apertar do botão voltar
        FragmentManager manager = getSupportFragmentManager();

        //check fragment showing
        if (manager.getBackStackEntryCount() == 0) {
            // For example, a toast at t = 10000 and a press at 11500 gives 12000 > 11500, so the
            // activity closes. A press at 12500 shows the toast again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {

                // verifica se a tela que esta aberta é o bottomnavigation do fragmento lista de treinos
                if (getBottomNavigation().getSelectedIndex() != 0) {
                    // Back from any other tab first returns to position 0 instead of counting
                    // toward exit.
                    selectTab(R.id.bbn_item0);
                    return;
                }

                // fechar app com bottom banner
                if (AdsPolicy.shouldShowAdByPolicy(this, "app_exit_banner")
                    && BannerAds.Loader.getBannerReady() && FirebaseRemoteConfig.getInstance().getBoolean("app_exit_banner_active")) {
                    // The sheet reports back through this activity as its listener. No press time
                    // is recorded here, so the next press runs the same checks again.
                    SettingsDialog sheet = new SettingsDialog();
                    sheet.listener = this;
                    sheet.show(getSupportFragmentManager(), "");
                    return;
                } else {
                    // Starts the 2000 ms window checked above.
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(getBaseContext(), getString(R.string.inf_tocar_duas_vezes), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Fragments on the back stack are popped before any exit logic applies.
            super.onBackPressed();
        }
    }

    /**
     * True finishes the activity; false asks BannerAds.Loader to load another banner.
     */
    public void handleExitChoice(boolean exit) {
        if (exit)
            finish();
        else
            BannerAds.Loader.loadBanner(this);
    }

    /**
     * Maps a menu id to its bar position: the premium item is 3 and bbn_item4 is 4. Unknown ids
     * return without changes. It then clears the back stack and calls showFragment, which has no
     * case for the premium id, so that id only moves the selection.
     */
    public void selectTab(int indexPagerSelected) {
        //pegando o index do icone selecionado na barra
        int indexInit = -1;

        switch (indexPagerSelected) {
            case R.id.bbn_item0:                indexInit = 0;            break;
            case R.id.bbn_item1:                indexInit = 1;            break;
            case R.id.bbn_item2:                indexInit = 2;            break;
            case R.id.bbn_item4:                indexInit = 4;            break;
            case R.id.bbn_item_premium:         indexInit = 3;            break;
        }

        if (indexInit < 0 || getBottomNavigation() == null)
            return;

        // expande a barra de navegação
        getBottomNavigation().setExpanded(true, true);

        // faz a seleção do indice inicial
        getBottomNavigation().setSelectedIndex(indexInit, true);

        // retira o fragment existente para trocar por outro
        try {
            FragmentManager manager = getSupportFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. An
            // IllegalStateException, such as one thrown after the state was saved, is ignored.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException error) {
            // ignora se não for possível limpar a pilha de fragments
        }
        // mostra o novo fragment
        showFragment(indexPagerSelected);
    }

    // Atualiza o WearUi.
    public final void updateWearUi() {
        Log.d("OpenWearStore", "verifyNodeAndUpdateUI()");
        // Both lists must be non-null before any decision. No connected nodes hides the button,
        // and connected nodes with none having the app shows it and clears allDevicesHaveApp. Some
        // having it shows it and leaves the flag as is, while all having it sets the flag. Two
        // nodes with one app fall in the third case.
        if (!(wearNodesWithApp == null || wearNodes == null)) {
            // Wear não conectatado, escondendo botão
            if (wearNodes.isEmpty()) {
                Log.d("OpenWearStore", "NO_DEVICES");
                fabWearAvailable.setVisibility(View.GONE);
            } else if (wearNodesWithApp.isEmpty()) {
                Log.d("OpenWearStore", "MISSING_ALL_MESSAGE");
                fabWearAvailable.setVisibility(View.VISIBLE);
                allDevicesHaveApp = false;
            } else if (wearNodesWithApp.size() < wearNodes.size()) {
                Log.d("OpenWearStore", String.format("INSTALLED_SOME_DEVICES_MESSAGE", wearNodesWithApp));
                fabWearAvailable.setVisibility(View.VISIBLE);
            } else {
                allDevicesHaveApp = true;
                Log.d("OpenWearStore", String.format("INSTALLED_ALL_DEVICES_MESSAGE", wearNodesWithApp));
                fabWearAvailable.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d("OpenWearStore", "Waiting on Results for both connected nodes and nodes with app");
            fabWearAvailable.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMenuItemSelect(@IdRes int itemId, int position, boolean fromUser) {
        // Only selections flagged fromUser change screens.
        if (fromUser) {
            // The premium item opens the landing page instead of a fragment. The bar then moves
            // back to selectedMenuIndex, so the previous tab stays highlighted.
            if ( itemId == R.id.bbn_item_premium) {
                startActivity(new Intent(this, LandingPage_Activity.class));
                if (selectedMenuIndex >= 0) {
                    // volta para o item indicado anteriormente
                    getBottomNavigation().setSelectedIndex(selectedMenuIndex, true);
                    getBottomNavigation().setExpanded(true, true);
                }
            } else {
                // Remembered so that a later premium tap can restore this position.
                selectedMenuIndex = position;
                try {
                    FragmentManager manager = getSupportFragmentManager();
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (IllegalStateException error) {
                    // ignora se não for possível limpar a pilha de fragments
                }
                showFragment(itemId);
            }
        }
    }

    /**
     * Replaces the container's fragment with a fade for the four tab ids, creating a new instance
     * each call. Any other id, including the premium item, does nothing.
     */
    public final void showFragment(@IdRes int fragmentId) {
        FragmentManager manager = null;
        FragmentTransaction transaction = null;
        switch (fragmentId) {
            case R.id.bbn_item0:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                transaction.replace(R.id.container, new WorkoutTabsFragment());
                transaction.commit();
                break;
            case R.id.bbn_item1: // Orientações
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                transaction.replace(R.id.container, new TrainingListFragment());
                transaction.commit();
                break;
            case R.id.bbn_item2:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                transaction.replace(R.id.container, new StatisticsFragment());
                transaction.commit();
                break;
            case R.id.bbn_item4:
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
                transaction.replace(R.id.container, new MainAccountFragment());
                transaction.commit();
                break;
        }
    }


    /**
     * Asks for the connected Wear nodes asynchronously. On failure wearNodes keeps its previous
     * value, and updateWearUi runs either way.
     */
    public final void findAllWearDevices() {
        Log.d("OpenWearStore", "findAllWearDevices()");
        Task<List<Node>> nodeListTask = Wearable.getNodeClient(this)
                .getConnectedNodes();

        nodeListTask.addOnCompleteListener(new OnCompleteListener<List<Node>>() {
            @Override
            public void onComplete(final Task<List<Node>> task) {
                if (task.isSuccessful()) {
                    Log.d("OpenWearStore", "Node request succeeded.");
                    wearNodes = task.getResult();
                } else {
                    Log.d("OpenWearStore", "Node request failed to return any results.");
                }
                updateWearUi();
            }
        });
    }

    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        // Stores the nodes now reporting the capability, then refreshes the connected nodes.
        // updateWearUi runs at once with the current wearNodes and again when the node query
        // completes.
        wearNodesWithApp = capabilityInfo.getNodes();
        findAllWearDevices();
        updateWearUi();
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        Context context = getApplicationContext();
        // Messages on /message-from-wear mark the watch as connected in Configuracao de Conexao,
        // and any other path marks it disconnected. apply() saves asynchronously.
        if (messageEvent.getPath().equals("/message-from-wear")) {
            SharedPreferences conf;
            SharedPreferences.Editor editor;
            conf = context.getSharedPreferences("Configuracao de Conexao", MODE_PRIVATE);
            editor = conf.edit();
            editor.putBoolean("wearConnected", true);
            editor.apply();
            // The decoded code picks the reaction: 37 shows a dialog styled like showStyledDialog
            // but closed through DialogDismissListener, and 17 only logs. Other codes change
            // nothing beyond the connected flag.
            if (MessageDecoder.decodeCode(messageEvent.getData()) == 37) {
                Log.d("CONEXAOWEARPHONE", "MainActivity - treino no Wear");
                // Configuração dialog
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Treino executando em um dispositivo Wear");
                dialog.setMessage("Existe um treino em execucao em um dispositivo Wear.");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogDismissListener(this));

                TextView titleTextView = new TextView(this);
                titleTextView.setText("Treino executando em um dispositivo Wear");
                titleTextView.setBackgroundColor(Color.TRANSPARENT);
                titleTextView.setPadding(40, 40, 40, 24);
                titleTextView.setGravity(Gravity.START);
                titleTextView.setTextColor(Color.WHITE);
                titleTextView.setTextSize(20);
                titleTextView.setTypeface(null, Typeface.BOLD);
                dialog.setCustomTitle(titleTextView);

                // Buttons, background and message view are styled after show() for the same reason
                // as in showStyledDialog.
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

                TextView messageTextView = dialog.findViewById(android.R.id.message);
                messageTextView.setTextSize(16);
                messageTextView.setTextColor(getResources().getColor(R.color.material_grey_400));
            } else if (MessageDecoder.decodeCode(messageEvent.getData()) == 17) {
                Log.d("CONEXAOWEARPHONE", "MainActivity - sem treino no Wear");
            }
        } else {
            SharedPreferences conf;
            SharedPreferences.Editor editor;
            conf = context.getSharedPreferences("Configuracao de Conexao", MODE_PRIVATE);
            editor = conf.edit();
            editor.putBoolean("wearConnected", false);
            editor.apply();
            Log.d("CONEXAOWEARPHONE", "MainActivity - Sem conexão com o Wear");
        }
    }

    //<editor-fold desc="google billing">
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Purchases are handled only for an OK response with a non-null list; every other result
        // is ignored here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase: purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Only a purchase in state PURCHASED is handled. A free user gets premium status applied with
     * the purchased products, and an unacknowledged purchase is acknowledged with its token.
     */
    public void handlePurchase(Purchase purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        boolean purchaseSucces = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;

        if (purchaseSucces) {
            long current = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getLong("data_codigo_ativacao", -1);
            // new Date(current).getTime() returns current unchanged, so this is the same
            // activation-date test used in onCreate.
            boolean isPremiumUser = (new Date(current)).getTime() > Calendar.getInstance().getTimeInMillis();
            isPremiumUser = isPremiumUser || getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

            // Status is applied only for users not already premium, but the acknowledgement below
            // runs in both cases.
            if (!isPremiumUser) {
                ProStatusManager proStatusManager = new ProStatusManager(this);
                proStatusManager.applyPurchaseStatus(true, purchase.getProducts());
            }


            if (!purchase.isAcknowledged()) {
                String appPublicKey = purchase.getPurchaseToken();
                // A missing token throws IllegalArgumentException before any acknowledgement is
                // sent.
                if (appPublicKey == null)
                    throw new IllegalArgumentException("Purchase token must be set");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(appPublicKey).build();
                // billingListener receives the acknowledgement result.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingListener);
            }

        }
    }

    //</editor-fold>
    @Override
    public void onResume() {
        // Every resume sends the Wear message again, registers both listeners and queries the
        // capability and connected nodes anew. onPause removes the listeners, so they are active
        // only between resume and pause.
        super.onResume();
        this.wearHelper.context = getApplicationContext();
        // The helper's context is set before its task runs, and a new SendMessageTask is created
        // on each resume.
        this.wearHelper.new SendMessageTask().execute();
        // Register listeners so we know whether the Wear
        //  device has the watch app.
        Wearable.getMessageClient(this).addListener(this);
        // The capability name must match the one removed in onPause and queried below.
        Wearable.getCapabilityClient(this).addListener(this, "verify_remote_example_wear_app");

        // Determine whether the device has the watch app
        Log.d("OpenWearStore", "findWearDevicesWithApp()");
        // FILTER_ALL includes nodes that are not currently reachable, and the result is handed to
        // CapabilityCompleteListener.
        Task<CapabilityInfo> capabilityResult =
                Wearable.getCapabilityClient(this)
                        .getCapability(
                                "verify_remote_example_wear_app",
                                // Check all nodes
                                CapabilityClient.FILTER_ALL);

        // Apply this behavior when we get
        //  the capability results
        capabilityResult
                .addOnCompleteListener(new CapabilityCompleteListener(this));
        findAllWearDevices();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so Wear callbacks stop while the activity is
        // paused.
        Wearable.getMessageClient(this).removeListener(this);
        Wearable.getCapabilityClient(this).removeListener(this, "verify_remote_example_wear_app");
    }
}
