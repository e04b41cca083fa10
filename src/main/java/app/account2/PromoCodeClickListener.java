/*
 * Opens a new PromoCodeDialog over MainAccountFragment on each click, tagged PromoCodeDialog in
 * the fragment's FragmentManager so it can be found by that tag.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.Fragments.FragmentMainConta.CodigoPromocional.PromoCodeDialog;

public class PromoCodeClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public PromoCodeClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        DialogFragment dialog = new PromoCodeDialog();
        dialog.show(this.fragment.getFragmentManager(), "PromoCodeDialog");
    }
}
