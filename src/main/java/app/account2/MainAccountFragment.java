/*
 * Account menu screen: builds a horizontal, snapping carousel of promotion cards and, on each
 * resume, wires every menu row to its own click listener class, shows the premium state and shows
 * the signed-in Firebase user or an anonymous placeholder. onCreateView stores rootView and the
 * default email colours, which onResume then relies on.
 */
package app.account2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.galdevik.timer.R;

import java.util.Calendar;

public class MainAccountFragment extends Fragment {

    /**
     * Set in onCreateView and read in onResume; listeners are attached only once it is non-null.
     */
    public View rootView;

    /**
     * Saved from the layout so the email field can get its original colours back after the
     * signed-out branch paints it blue.
     */
    private ColorStateList defaultEmailColors;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragmant_main_conta, container, false);
        rootView = view;
        defaultEmailColors = ((TextView) view.findViewById(R.id.textView_email_user)).getTextColors();

        // cria recyclerView para cards de propaganda
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // cria adapter para recyclerView contendo propagandas
        RecyclerView.Adapter promoAdapter = new PromoAdapter(getContext(), true);
        // The snap helper attached below settles scrolling on the card nearest the centre, so the
        // fixed-width cards behave like pages.
        recyclerView.setAdapter(promoAdapter);

        // adiciona o "SnapHelper" para indicar ao RecyclerView que deve
        // "centralizar" na exibicao
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are rebuilt on every resume and replace the previous ones, each holding this
        // fragment.
        if (rootView != null) {
            View view = rootView;
            //ao clicar no menu de configurações
            View configuracoes = view.findViewById(R.id.cardView_config);
            configuracoes.setOnClickListener(new ConfigClickListener(this));

            //OPÇÃO: minha conta
            View minhaConta = view.findViewById(R.id.linearLayout_minha_conta);
            minhaConta.setOnClickListener(new AccountClickListener(this));

            //OPÇÃO: avaliar app
            View avaliarMostrarDialog = view.findViewById(R.id.linearLayout_avaliar);
            avaliarMostrarDialog.setOnClickListener(new RateDialogClickListener(this));

            //OPÇÃO: entrar em contato
            View enviarEmail = view.findViewById(R.id.linearLayout_contato);
            enviarEmail.setOnClickListener(new ContactClickListener(this));

            //OPÇÃO: ver FAQ
            View faq = view.findViewById(R.id.linearLayout_faq);
            faq.setOnClickListener(new FaqClickListener(this));

            //OPÇÃO: compartilhar
            View compartilhar = view.findViewById(R.id.linearLayout_compartilhar);
            compartilhar.setOnClickListener(new ShareClickListener(this));

            //OPÇÃO: redes sociais
            View redesSociais = view.findViewById(R.id.linearLayout_redes_sociais);
            redesSociais.setOnClickListener(new SocialClickListener(this));


            //OPÇÃO: adicionar codigo promocional
            View promoCode = view.findViewById(R.id.linearLayout_codigo_promocional);
            promoCode.setOnClickListener(new PromoCodeClickListener(this));


            //OPÇÃO: ver privacidade
            View privacidade = view.findViewById(R.id.linearLayout_privacidade);
            privacidade.setOnClickListener(new PrivacyClickListener(this));


            //Define se é premium ou nao
            TextView tPremium = view.findViewById(R.id.textiView_premium);

            Context context = getContext();

            Calendar agora = Calendar.getInstance();
            // Premium is on when the stored data_codigo_ativacao time is still in the future or
            // the isPRO flag is set. Example: a time stored 60000 ms ahead of now keeps naoExpirou
            // true for one more minute; a stored -1 is below any current time, so it counts as
            // expired.
            long dataExpiracao = AppUtils.getPrefLong(context, 0,"data_codigo_ativacao", -1);
            boolean naoExpirou = (agora.getTimeInMillis() < dataExpiracao);
            // isPRO is read from the preferences file named after the app's package and is false
            // when absent.
            boolean isPremium = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

            boolean isPaid = naoExpirou || isPremium;

            if(isPaid){
                tPremium.setText(getString(R.string.versao_premium_ativa));
            }else{
                tPremium.setText(getString(R.string.seja_premium));
            }

            // The premium text opens the landing page whichever state it shows.
            tPremium.setOnClickListener(new LandingPageClickListener(this));

            //definir imagem user
            ImageView imageView = view.findViewById(R.id.imageView_user);
            //definir nome do usuário
            TextView nomeUser = view.findViewById(R.id.textView_nome_user);
            //definir email do usuário
            TextView emailUser = view.findViewById(R.id.textView_email_user);


            // resgata o usuario atual do Firebase
            FirebaseUser user = null;
            try {
                user = FirebaseAuth.getInstance().getCurrentUser();
            } catch ( NullPointerException ignored) {
            }

            // Signed in: load the photo with a default-user placeholder and restore the saved
            // email colours. Signed out: show the default icon, the anonymous-user name and the
            // sign-in text in blue in place of an email, which is why defaultEmailColors must be
            // reapplied in the other branch.
            if (user != null) {
                RequestBuilder<Drawable> drawableRequest = Glide.with(this.getContext())
                        .load(user.getPhotoUrl());
                RequestOptions userImageOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_default_user)
                        .fitCenter();
                drawableRequest.apply(userImageOptions)
                        .into(imageView);
                nomeUser.setText(user.getDisplayName());
                emailUser.setText(user.getEmail());
                emailUser.setTextColor(defaultEmailColors);


            } else {

                Glide.with(this.getContext())
                        .load(R.drawable.ic_default_user)
                        .into(imageView);

                nomeUser.setText(getString(R.string.usuario_anonimo));
                emailUser.setText(getString(R.string.entrar));
                emailUser.setTextColor(getContext().getResources().getColor(R.color.material_blue_400));
            }
        }

    }
}
