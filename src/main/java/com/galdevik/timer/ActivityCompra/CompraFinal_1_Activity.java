/*
 * Runs a subscription purchase screen on Google Play Billing. onCreate first sends a user already
 * marked pro to VersaoPremiumAtiva_Activity, unless the "flag_trocar_plano" extra is set. It then
 * connects the BillingClient and wires the plan views to helper click listeners. Once setup
 * succeeds, checkForSkuDetailsAndUpdateUI asks asynchronously for two subscription products named
 * by remote config and for the subscriptions already owned. The two results go to helper objects
 * that are handed this activity. A buy starts from productDetailsList through launchBillingFlow,
 * and its result comes back to onPurchasesUpdated, which stores the pro status and acknowledges
 * the purchase.
 */
package com.galdevik.timer.ActivityCompra;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

import app.ui.purchase.ActivityRef;
import app.ui.purchase.AnnualPlanClickListener;
import app.ui.purchase.BackClickListener;
import app.ui.purchase.MonthlyPlanClickListener;
import app.ui.purchase.PlanToggleClickListener;
import app.ui.purchase.ProStatusManager;
import app.ui.purchase.ProductDetailsUpdater;
import app.ui.purchase.PurchasePageUpdateListener;
import app.login.config.ConfigHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as the PurchasesUpdatedListener given to the BillingClient builder, so every purchase
 * result from a launched flow arrives in onPurchasesUpdated.
 */
public class CompraFinal_1_Activity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Starts as the annual plan, and selectAnnualPlan sets it again in onCreate. The shown code
     * never assigns any other value.
     */
    public int selectedPlan = ANNUAL_PLAN;
    public RadioButton annualRadio;
    public RadioButton quarterlyRadio;
    public View annualPlanView;
    public View monthlyPlanView;
    public TextView annualLabel;
    public TextView monthlyLabel;
    public TextView annualPrice;
    public TextView annualTotalPrice;
    public TextView annualValidity;
    public TextView quarterlyPrice;
    public TextView quarterlyTotalPrice;
    public TextView quarterlyValidity;
    public TextView termsText;
    /**
     * Built in onCreate and null before it. handlePurchase and launchBillingFlow both use it, so
     * they must not run before onCreate.
     */
    public BillingClient billingClient;
    public AcknowledgePurchaseResponseListener purchaseListener;
    /**
     * Starts empty so the isEmpty checks in buyFirstProduct and buySecondProduct work before any
     * product details are stored.
     */
    public List<ProductDetails> productDetailsList = new ArrayList<>();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 0 is BillingResponseCode.OK and 1 is USER_CANCELED. An OK result with a null list
        // falls through to the generic error toast.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.compra_cancelada), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.erro_tente_novamente), Toast.LENGTH_SHORT).show();
        }
    }

    public void handlePurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState(); // Obtém o estado de compra; PENDING indica compra pendente
        boolean isPurchaseActive = (purchaseState != Purchase.PurchaseState.PENDING); // true se a compra não estiver pendente
        // A PURCHASED or UNSPECIFIED_STATE purchase goes on, while a PENDING one is skipped here
        // with no status change and no acknowledgement.
        if (isPurchaseActive) {
            // The activation date is kept as epoch milliseconds, and the -1 default counts as no
            // code. A value one hour ahead of now gives true, and any past value gives false.
            boolean codigoDeAtivacaoInserido = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
            boolean isJaEhPRO = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isPRO", false);
            // The status is written only when neither the activation code nor the stored isPRO
            // flag already grants pro, so an existing pro state is not written again.
            boolean isNecessarioAtualizarPrefs = !(codigoDeAtivacaoInserido || isJaEhPRO);

            if (isNecessarioAtualizarPrefs) {
                ProStatusManager helper = new ProStatusManager(this);
                helper.applyPurchaseStatus(true, purchase.getProducts());
            }
            // Verificar se a compra já foi confirmada (acknowledged)
            boolean isAcknowledged = purchase.isAcknowledged();
            // Acknowledgement runs whether or not the preferences were updated above, as long as
            // the purchase is not pending.
            if (!isAcknowledged) {
                // A compra ainda não foi confirmada, então você deve confirmá-la
                String purchaseToken = purchase.getPurchaseToken();
                // Stops with an exception rather than building acknowledge params that have no
                // token.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // The result goes to purchaseListener, whose callback body is empty, so the
                // acknowledge result is not checked.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature request and the fullscreen flags are set before setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compra_final_1_activity);

        boolean trocarPlano = getIntent().getBooleanExtra("flag_trocar_plano", false);
        boolean codigoDeAtivacaoInserido = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
        boolean isJaEhPRO = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isPRO", false);
        boolean isUsuarioPRO = codigoDeAtivacaoInserido || isJaEhPRO;
        // finish() only schedules the activity to close. The rest of onCreate still runs, so the
        // billing client and views are set up in this case too.
        if (isUsuarioPRO && !trocarPlano) {
            startActivity(new Intent(this, VersaoPremiumAtiva_Activity.class));
            finish();
        }
        // Logged on every onCreate, which includes recreations such as a rotation.
        FirebaseAnalytics.getInstance(this).logEvent("abriu_tela_compra", null);

        // instanciando o BillingClient
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient = client;
        // The connection is asynchronous, and the products are queried only from this callback
        // once setup is done.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any non-OK setup, nothing is queried and productDetailsList stays empty, so
                // both buy methods show the error toast.
                if (billingResult.getResponseCode() == 0) {
                    CompraFinal_1_Activity.this.checkForSkuDetailsAndUpdateUI();
                }
            }

            @Override
            public void onBillingServiceDisconnected() { // Quando o serviço se desconecta.
                // Shows only a toast. The shown code makes no reconnect attempt here.
                Toast.makeText(getApplicationContext(), getString(R.string.inf_erro_conexao), Toast.LENGTH_SHORT).show();
            }
        });

        // Assigned in onCreate, so it already exists by the time a purchase result reaches
        // handlePurchase.
        purchaseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            }
        };

        findViewById(R.id.imageView_fechar).setOnClickListener(new BackClickListener(this));
        annualPlanView = findViewById(R.id.view_plano_anual);
        monthlyPlanView = findViewById(R.id.view_plano_mensal);
        annualLabel = findViewById(R.id.textView_anual);
        monthlyLabel = findViewById(R.id.textView_mensal);
        annualPrice = findViewById(R.id.textView_preco_anual);
        annualTotalPrice = findViewById(R.id.textView_preco_total_anual);
        annualValidity = findViewById(R.id.textView_vigencia_a);
        quarterlyPrice = findViewById(R.id.textView_preco_trimestral);
        quarterlyTotalPrice = findViewById(R.id.textView_preco_total_trimestral);
        quarterlyValidity = findViewById(R.id.textView_vigencia_b);
        termsText = findViewById(R.id.textViewTermos);
        annualRadio = findViewById(R.id.radio_anual);
        quarterlyRadio = findViewById(R.id.radio_trimestral);
        // The radios can't be clicked directly, so a selection change must come through the plan
        // view listeners. This keeps the radios in step with selectedPlan.
        annualRadio.setClickable(false);
        quarterlyRadio.setClickable(false);

        annualPlanView.setOnClickListener(new AnnualPlanClickListener(this));
        monthlyPlanView.setOnClickListener(new MonthlyPlanClickListener(this));

        CompraFinal_1_Activity activity = CompraFinal_1_Activity.this;
        activity.findViewById(R.id.view_acao).setOnClickListener(new PlanToggleClickListener(activity));

        // Makes the annual plan the default and clears every price text until product details are
        // shown.
        selectAnnualPlan();
        annualPrice.setText("");
        annualTotalPrice.setText("");
        quarterlyPrice.setText("");
        quarterlyTotalPrice.setText("");

        // With the config flag off, the monthly option is made INVISIBLE rather than GONE, so it
        // keeps its place in the layout.
        if(ConfigHolder.config.getBoolean("FR_SHOW_OPTION_MES")) {
            (findViewById(R.id.view_plano_mensal)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.view_plano_mensal)).setVisibility(View.INVISIBLE);
        }

        ((TextView) findViewById(R.id.textView_acao_principal)).setText(getString(R.string.adquirir_versao_premium));
    }

    private void checkForSkuDetailsAndUpdateUI() {

        List<String> skuList = new ArrayList<>();
        // The annual product ID is added first and the monthly one second, in the same order as
        // indexes 0 and 1 used by the two buy methods.
        skuList.add(ConfigHolder.config.getString("FR_SKU_PRECO_ANO"));
        skuList.add(ConfigHolder.config.getString("FR_SKU_PRECO_MES"));

// Construir uma lista de produtos
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String sku : skuList) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(sku);
            // "subs" is the Play Billing subscription product type, which is needed for the offer
            // tokens read in launchBillingFlow.
            productBuilder.setProductType("subs");
            productList.add(productBuilder.build());
        }

        final QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        CompraFinal_1_Activity activity = CompraFinal_1_Activity.this;
        ActivityRef productDetailsListener = new ActivityRef(activity);
        // Both queries are asynchronous. Their results go to the helper listeners given this
        // activity, not to this method.
        activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsListener);

        BillingClient p1 = activity.billingClient;
        PurchasePageUpdateListener purchasesListener = new PurchasePageUpdateListener(activity);
        p1.queryPurchasesAsync("subs", purchasesListener);
    }

    /**
     * Any plan value other than ANNUAL_PLAN shows the monthly terms.
     */
    public final void updateTermsText(int plan) {
        if (plan == ANNUAL_PLAN) {
            termsText.setText(getString(R.string.termos_compra, annualTermsPrice, annualTermsValidity));
        } else {
            termsText.setText(getString(R.string.termos_compra, monthlyTermsPrice, monthlyTermsValidity));
        }
    }

    /**
     * Highlights the annual option with the accent color and background and dims the monthly one.
     * It then refreshes the terms text for the annual plan.
     */
    public final void selectAnnualPlan() {
        selectedPlan = ANNUAL_PLAN;
        annualLabel.setTextColor(getResources().getColor(R.color.cor_teste_accent));
        annualPlanView.setBackground(getResources().getDrawable(R.drawable.bg_corner_accent));
        annualRadio.setChecked(true);
        monthlyLabel.setTextColor(getResources().getColor(R.color.material_grey_100));
        monthlyPlanView.setBackground(getResources().getDrawable(R.drawable.bg_corner_line));
        quarterlyRadio.setChecked(false);
        updateTermsText(ANNUAL_PLAN);
    }


    /**
     * These all start empty, so the terms text is first formatted with blank price and validity
     * until they are assigned.
     */
    public String annualTermsPrice = "", annualTermsValidity = "", monthlyTermsPrice = "", monthlyTermsValidity = "";

    public static final int ANNUAL_PLAN = 0;


    public static void buyFirstProduct(CompraFinal_1_Activity activity) {
        // Buys the first stored product, which is the annual ID in query order.
        if (activity.productDetailsList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.erro), Toast.LENGTH_SHORT).show();
        } else {
            ProductDetails productDetails = activity.productDetailsList.get(0);
            activity.launchBillingFlow(productDetails);
        }
    }

    public static void buySecondProduct(CompraFinal_1_Activity activity) {
        // Checks only that the list is not empty, then reads the second entry, the monthly ID in
        // query order.
        if (activity.productDetailsList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.erro), Toast.LENGTH_SHORT).show();
        } else {
            ProductDetails productDetails = activity.productDetailsList.get(1);
            activity.launchBillingFlow(productDetails);
        }
    }

    public final void launchBillingFlow(ProductDetails productDetails) {
        // Play Billing needs an offer token for a subscription, and the first base plan or offer
        // listed is always chosen.
        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken(); // Obtém o primeiro token de oferta

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParamsBuilder.setProductDetails(productDetails);

        productDetailsParamsBuilder.setOfferToken(offerToken);

        // Cria o objeto ProductDetailsParams com o builder
        BillingFlowParams.ProductDetailsParams productParams = productDetailsParamsBuilder.build();
        // Each flow buys exactly one product.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = java.util.Collections.singletonList(productParams);

        // Cria o BillingFlowParams
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

        // Inicia o fluxo de compra
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

}
