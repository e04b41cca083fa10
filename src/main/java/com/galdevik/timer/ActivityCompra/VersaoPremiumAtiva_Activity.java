/*
 * Shows a full-screen page for an active premium version where each clickable view starts one
 * action: closing, opening the purchase screen with a plan-change flag, opening a screen through
 * CalendarUtils, showing a social-networks dialog, sharing the app's store link as text, or
 * showing a rating dialog. All wiring happens once in onCreate, and the activity keeps no state of
 * its own.
 */
package com.galdevik.timer.ActivityCompra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;

import app.contact.dialog.RateDialog;
import app.contact.dialog.SocialDialog;

import app.util.calendar.CalendarUtils;

public class VersaoPremiumAtiva_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title-bar request has to come before setContentView, because a window feature cannot
        // be requested after content is added; the fullscreen flag hides the status bar for this
        // page.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versao_premium_ativa);

        findViewById(R.id.imageView_fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reuses the back-key path, which by default finishes this activity.
                onBackPressed();
            }
        });
        findViewById(R.id.view_acao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the landing-page action to Firebase Analytics with no parameters before the
                // purchase screen opens; if the application context is null, only the logging is
                // skipped and the navigation still happens.
                if(VersaoPremiumAtiva_Activity.this.getApplicationContext() !=null) {
                    Context mContext = VersaoPremiumAtiva_Activity.this.getApplicationContext();
                    FirebaseAnalytics.getInstance(mContext).logEvent("acao_landing_page", null);
                }

                Intent intent = new Intent(getApplicationContext(), CompraFinal_1_Activity.class);
                intent.putExtra("flag_trocar_plano",true);
                startActivity(intent);
            }
        });
        findViewById(R.id.linearLayout_contato).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarUtils.openScreen(VersaoPremiumAtiva_Activity.this,5,null);
            }
        });
        findViewById(R.id.linearLayout_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialDialog fragment =new SocialDialog();
                fragment.show(getSupportFragmentManager(),"DialogRedesSociais");
            }
        });
        // Builds a plain-text ACTION_SEND whose subject and body both insert the app_name string
        // resource, so renaming that resource changes the shared text too; createChooser makes the
        // user pick the target app each time.
        findViewById(R.id.linearLayout_compartilhar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                String texto = "Estou usando o App "+getString(R.string.app_name)+".\n" +
                        "É um aplicativo para cronometrar seus treinos. Achei muito interessante!!"+
                        "\nSegue o link para você instalar.\n"+
                        "https://play.google.com/store/apps/details?id=com.galdevik.timer";

                // Adiciona o titulo
                share.putExtra(Intent.EXTRA_SUBJECT, "Dica de App: "+getString(R.string.app_name));

                // Adiciona o texto
                share.putExtra(Intent.EXTRA_TEXT, texto);

                // Executa a ação
                startActivity(Intent.createChooser(share, "Compartilhar com"));
            }
        });
        findViewById(R.id.linearLayout_avaliar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog dialog = new RateDialog();
                dialog.show(getSupportFragmentManager(),"dialogAvaliar");
            }
        });
    }
}
