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

import c.b.c.i_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

import e.b.a.a.b_2;
import e.b.a.a.e0;
import e.b.a.a.f0;
import e.b.a.a.f_2;
import e.b.a.a.g_2;
import e.b.a.a.j_2;
import e.b.a.a.l_2;
import e.b.a.a.m_2;
import e.b.a.a.n_2;
import e.b.a.a.o_2;
import e.b.a.a.p;
import e.b.a.a.s;
import e.b.a.a.x;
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

public class CompraFinal_1_Activity extends i_2 implements l_2 {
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
    public e.b.a.a.c_2 billingClient;
    public b_2 purchaseListener;
    public List<j_2> productDetailsList = new ArrayList<>();

    @Override
    public void c(g_2 billingResult, List<Purchase> list) {
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.a == 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.compra_cancelada), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.erro_tente_novamente), Toast.LENGTH_SHORT).show();
        }
    }

    public void handlePurchase(Purchase purchase) {
        int purchaseState = purchase.c.optInt("purchaseState", 1); // Obtém o estado de compra; 4 indica compra pendente
        boolean isPurchaseActive = (purchaseState != 4); // true se a compra não estiver pendente
        if (isPurchaseActive) {
            boolean codigoDeAtivacaoInserido = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
            boolean isJaEhPRO = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isPRO", false);
            boolean isNecessarioAtualizarPrefs = !(codigoDeAtivacaoInserido || isJaEhPRO);

            if (isNecessarioAtualizarPrefs) {
                ProStatusManager helper = new ProStatusManager(this);
                helper.applyPurchaseStatus(true, purchase.a());
            }
            // Verificar se a compra já foi confirmada (acknowledged)
            boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
            if (!isAcknowledged) {
                // A compra ainda não foi confirmada, então você deve confirmá-la
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                e.b.a.a.a_2 acknowledgePurchaseParams = new e.b.a.a.a_2();
                acknowledgePurchaseParams.a = purchaseToken;
                billingClient.a(acknowledgePurchaseParams, purchaseListener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compra_final_1_activity);

        boolean trocarPlano = getIntent().getBooleanExtra("flag_trocar_plano", false);
        boolean codigoDeAtivacaoInserido = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("data_codigo_ativacao", -1) > Calendar.getInstance().getTimeInMillis();
        boolean isJaEhPRO = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isPRO", false);
        boolean isUsuarioPRO = codigoDeAtivacaoInserido || isJaEhPRO;
        if (isUsuarioPRO && !trocarPlano) {
            startActivity(new Intent(this, VersaoPremiumAtiva_Activity.class));
            finish();
        }
        FirebaseAnalytics.getInstance(this).b.zzx("abriu_tela_compra", null);

        // instanciando o BillingClient
        e.b.a.a.d_2 client = new e.b.a.a.d_2(true, this, this);
        billingClient = client;
        client.c(new e.b.a.a.e_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    CompraFinal_1_Activity.this.checkForSkuDetailsAndUpdateUI();
                }
            }

            @Override
            public void b() { // Quando o serviço se desconecta.
                Toast.makeText(getApplicationContext(), getString(R.string.inf_erro_conexao), Toast.LENGTH_SHORT).show();
            }
        });

        purchaseListener = new b_2() {
            @Override
            public void a(g_2 billingResult) {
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
        annualRadio.setClickable(false);
        quarterlyRadio.setClickable(false);

        annualPlanView.setOnClickListener(new AnnualPlanClickListener(this));
        monthlyPlanView.setOnClickListener(new MonthlyPlanClickListener(this));

        CompraFinal_1_Activity activity = CompraFinal_1_Activity.this;
        activity.findViewById(R.id.view_acao).setOnClickListener(new PlanToggleClickListener(activity));

        selectAnnualPlan();
        annualPrice.setText("");
        annualTotalPrice.setText("");
        quarterlyPrice.setText("");
        quarterlyTotalPrice.setText("");

        if(ConfigHolder.config.c("FR_SHOW_OPTION_MES")) {
            (findViewById(R.id.view_plano_mensal)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.view_plano_mensal)).setVisibility(View.INVISIBLE);
        }

        ((TextView) findViewById(R.id.textView_acao_principal)).setText(getString(R.string.adquirir_versao_premium));
    }

    private void checkForSkuDetailsAndUpdateUI() {

        List<String> skuList = new ArrayList<>();
        skuList.add(ConfigHolder.config.f("FR_SKU_PRECO_ANO"));
        skuList.add(ConfigHolder.config.f("FR_SKU_PRECO_MES"));

// Construir uma lista de produtos
        ArrayList<m_2.b_2> productList = new ArrayList<>();
        for (String sku : skuList) {
            m_2.b_2.a_2 productBuilder = new m_2.b_2.a_2();
            productBuilder.a = sku;
            productBuilder.b = "subs";
            if (sku == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new m_2.b_2(productBuilder));
        }

        // cópia imutável da lista de produtos
        e.i.c.b.d_2 productImmutableList;
        if ((Object) productList instanceof e.i.c.b.c_2) {
            productImmutableList = ((e.i.c.b.c_2) (Object) productList).a();
            if (productImmutableList.j()) {
                productImmutableList = e.i.c.b.d_2.l(productImmutableList.toArray());
            }
        } else {
            Object[] products = productList.toArray();
            int length = products.length;
            for (int index = 0; index < length; index++) {
                e.i.b.b.a_2.t(products[index], index);
            }
            productImmutableList = e.i.c.b.d_2.l(products);
        }

        final m_2.a_2 queryProductDetailsParamsBuilder = new m_2.a_2();
        if (productImmutableList == null || productImmutableList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        boolean hasInApp = false;
        boolean hasSubs = false;
        Iterator iterator = productImmutableList.iterator();
        while (iterator.hasNext()) {
            m_2.b_2 product = (m_2.b_2) iterator.next();
            hasInApp |= product.b.equals("inapp");
            hasSubs |= product.b.equals("subs");
        }
        if (hasInApp && hasSubs) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryProductDetailsParamsBuilder.a = zzu.zzk(productImmutableList);
        final m_2 queryProductDetailsParams = new m_2(queryProductDetailsParamsBuilder);

        CompraFinal_1_Activity activity = CompraFinal_1_Activity.this;
        ActivityRef productDetailsListener = new ActivityRef(activity);
        e.b.a.a.d_2 billingClientImpl = (e.b.a.a.d_2) activity.billingClient;
        if (!billingClientImpl.b()) {
            activity.runOnUiThread(new ProductDetailsUpdater(activity, x.j, new ArrayList<>()));
        } else if (!billingClientImpl.o) {
            zzb.zzo("BillingClient", "Querying product details is not supported.");
            activity.runOnUiThread(new ProductDetailsUpdater(activity, x.o, new ArrayList<>()));
        } else if (billingClientImpl.h(new e0(billingClientImpl, queryProductDetailsParams, productDetailsListener), 30000L, new f0(productDetailsListener), billingClientImpl.d()) == null) {
            activity.runOnUiThread(new ProductDetailsUpdater(activity, billingClientImpl.f(), new ArrayList<>()));
        }

        e.b.a.a.c_2 p1 = activity.billingClient;
        PurchasePageUpdateListener purchasesListener = new PurchasePageUpdateListener(activity);
        e.b.a.a.d_2 purchasesClient = (e.b.a.a.d_2) p1;
        if (!purchasesClient.b()) {
            purchasesListener.a(x.j, zzu.zzl());
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzo("BillingClient", "Please provide a valid product type.");
            purchasesListener.a(x.e, zzu.zzl());
        } else if (purchasesClient.h(new s(purchasesClient, "subs", purchasesListener), 30000L, new p(purchasesListener), purchasesClient.d()) == null) {
            purchasesListener.a(purchasesClient.f(), zzu.zzl());
        }
    }

    public final void updateTermsText(int plan) {
        if (plan == ANNUAL_PLAN) {
            termsText.setText(getString(R.string.termos_compra, annual_termsPrice, annual_termsValidity));
        } else {
            termsText.setText(getString(R.string.termos_compra, monthly_termsPrice, monthly_termsValidity));
        }
    }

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


    public String annual_termsPrice = "", annual_termsValidity = "", monthly_termsPrice = "", monthly_termsValidity = "";

    public static final int ANNUAL_PLAN = 0;


    public static void buyFirstProduct(CompraFinal_1_Activity activity) {
        if (activity.productDetailsList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.erro), Toast.LENGTH_SHORT).show();
        } else {
            j_2 productDetails = activity.productDetailsList.get(0);
            activity.launchBillingFlow(productDetails);
        }
    }

    public static void buySecondProduct(CompraFinal_1_Activity activity) {
        if (activity.productDetailsList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.erro), Toast.LENGTH_SHORT).show();
        } else {
            j_2 productDetails = activity.productDetailsList.get(1);
            activity.launchBillingFlow(productDetails);
        }
    }

    public final void launchBillingFlow(j_2 productDetails) {
        String offerToken = ((j_2.d_2) productDetails.g.get(0)).a; // Obtém o primeiro token de oferta

        f_2.a_2.a_3 productDetailsParamsBuilder = new f_2.a_2.a_3();
        productDetailsParamsBuilder.a = productDetails;

        // Verifica se há uma oferta associada a este produto
        if (productDetails.a() != null) {
            productDetailsParamsBuilder.b = productDetails.a().a;
        }

        productDetailsParamsBuilder.b = offerToken;

        // Cria o objeto ProductDetailsParams com o builder
        zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        f_2.a_2 productParams = new f_2.a_2(productDetailsParamsBuilder);
        e.i.c.b.d_2 productDetailsParamsList = e.i.c.b.d_2.o(productParams);

        // Cria o BillingFlowParams
        f_2.b_2.a_2 subscriptionUpdateParamsBuilder = new f_2.b_2.a_2();
        subscriptionUpdateParamsBuilder.a = true;

        List paramsList = new ArrayList<>(productDetailsParamsList);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        f_2.a_2 firstParams = (f_2.a_2) paramsList.get(0);
        for (int index = 0; index < paramsList.size(); index++) {
            f_2.a_2 params = (f_2.a_2) paramsList.get(index);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (f_2.a_2 params : (List<f_2.a_2>) paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        f_2 billingFlowParams = new f_2();
        billingFlowParams.a = hasProducts && !((f_2.a_2) paramsList.get(0)).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;

        // Validação dos parâmetros de atualização de assinatura
        boolean hasOldPurchaseInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchaseInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!subscriptionUpdateParamsBuilder.a && !hasOldPurchaseInfo && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        f_2.b_2 subscriptionUpdateParams = new f_2.b_2();
        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.b = 0;
        billingFlowParams.d = subscriptionUpdateParams;
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = zzu.zzk(paramsList);

        // Inicia o fluxo de compra
        e.b.a.a.d_2 billingClientImpl = (e.b.a.a.d_2) billingClient;
        if (!billingClientImpl.b()) {
            billingClientImpl.e(x.j);
            return;
        }
        ArrayList skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(billingFlowParams.f);
        List productParamsList = billingFlowParams.e;
        SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
        f_2.a_2 firstProductParams = (f_2.a_2) zzz.zza(productParamsList, null);
        if (skuDetails != null) {
            throw null;
        }
        j_2 firstProduct = firstProductParams.a;
        String productId = firstProduct.c;
        String productType = firstProduct.d;
        if (productType.equals("subs") && !billingClientImpl.h) {
            zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
            billingClientImpl.e(x.l);
        } else if (!(billingFlowParams.b == null && billingFlowParams.c == null && billingFlowParams.d.b == 0 && !billingFlowParams.a && !billingFlowParams.g) && !billingClientImpl.j) {
            zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
            billingClientImpl.e(x.f);
        } else if (skuDetailsList.size() > 1 && !billingClientImpl.n) {
            zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
            billingClientImpl.e(x.m);
        } else if (!productParamsList.isEmpty() && !billingClientImpl.o) {
            zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            billingClientImpl.e(x.o);
        } else {
            Future future;
            if (billingClientImpl.j) {
                Bundle bundle = zzb.zzf(billingFlowParams, billingClientImpl.k, billingClientImpl.p, billingClientImpl.q, billingClientImpl.b);
                if (!skuDetailsList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    Iterator iterator = skuDetailsList.iterator();
                    if (iterator.hasNext()) {
                        iterator.next();
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        if (1 < skuDetailsList.size()) {
                            skuDetailsList.get(1);
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    for (int index = 0; index < productParamsList.size(); index++) {
                        f_2.a_2 params = (f_2.a_2) productParamsList.get(index);
                        j_2 product = params.a;
                        if (!product.f.isEmpty()) {
                            skuDetailsTokens.add(product.f);
                        }
                        offerTokens.add(params.b);
                        if (index > 0) {
                            additionalSkus.add(((f_2.a_2) productParamsList.get(index)).a.c);
                            additionalSkuTypes.add(((f_2.a_2) productParamsList.get(index)).a.d);
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.l) {
                    billingClientImpl.e(x.n);
                    return;
                }
                if (skuDetails != null) {
                    throw null;
                }
                boolean hasSkuPackageName;
                if (!TextUtils.isEmpty(firstProductParams.a.b())) {
                    bundle.putString("skuPackageName", firstProductParams.a.b());
                    hasSkuPackageName = true;
                } else {
                    hasSkuPackageName = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                Intent intent = getIntent();
                if (intent == null) {
                    zzb.zzo("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", proxyPackage);
                    try {
                        bundle.putString("proxyPackageVersion",
                                billingClientImpl.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e2) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                int apiVersion = billingClientImpl.o && !productParamsList.isEmpty() ? 17 : billingClientImpl.m && hasSkuPackageName ? 15 : billingClientImpl.k ? 9 : 6;
                future = billingClientImpl.h(new n_2(billingClientImpl, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, billingClientImpl.c);
            } else {
                future = billingClientImpl.h(new o_2(billingClientImpl, productId, productType), 5000L, null, billingClientImpl.c);
            }
            try {
                Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = zzb.zzb(resultBundle, "BillingClient");
                String debugMessage = zzb.zzk(resultBundle, "BillingClient");
                if (responseCode != 0) {
                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    g_2 errorResult = new g_2();
                    errorResult.a = responseCode;
                    errorResult.b = debugMessage;
                    billingClientImpl.e(errorResult);
                    return;
                }
                Intent intent = new Intent(this, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                startActivity(intent);
            } catch (TimeoutException | CancellationException e2) {
                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                billingClientImpl.e(x.k);
            } catch (Exception e2) {
                zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                billingClientImpl.e(x.j);
            }
        }
    }

}
