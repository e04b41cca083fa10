package app.contact.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.h_2;
import c.o.b.k_2;

import com.galdevik.timer.R;

import app.account2.PromoAdapter;
import e.j.a.f_2;

/**
 * Exibe uma caixa de diálogos com promoções de outros aplicativos.
 */
public class PromoDialog extends k_2 {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        h_2.a_2 builder = new h_2.a_2(getActivity());

        View userInterfaceView =  getActivity().getLayoutInflater().inflate(R.layout.dialog_propaganda, null);
        builder.d(userInterfaceView);

        RecyclerView rv = userInterfaceView.findViewById(R.id.recyclerView);
        // The list's own size does not depend on its items, so content changes do not force a
        // relayout of the list.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setNestedScrollingEnabled(true);
        rv.setAdapter(new PromoAdapter(getContext(), false));

        builder.c(getString(R.string.saiba_mais), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens the developer page and then closes. Unlike the rating dialog, no
                // preference is stored.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                startActivity(intent);
                dismiss();
            }
        });

        builder.b(getString(R.string.depois), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });

        return builder.a();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, after the dialog from onCreateDialog exists. The cast requires that
        // dialog to be an h_2.
        h_2 dialog = (h_2) getDialog();
        f_2.k(getContext(), dialog, "", "");
    }
}
