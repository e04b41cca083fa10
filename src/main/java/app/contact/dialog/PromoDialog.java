/*
 * Shows a dialog listing promotions in a RecyclerView fed by PromoAdapter. One button opens a
 * store developer page and another only closes the dialog. onCreateDialog builds the AlertDialog,
 * and onStart later hands that same dialog to CalendarUtils.styleDialog for styling.
 */
package app.contact.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdevik.timer.R;

import app.account2.PromoAdapter;
import app.util.calendar.CalendarUtils;

/**
 * Exibe uma caixa de diálogos com promoções de outros aplicativos.
 */
public class PromoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View userInterfaceView =  getActivity().getLayoutInflater().inflate(R.layout.dialog_propaganda, null);
        builder.setView(userInterfaceView);

        RecyclerView rv = userInterfaceView.findViewById(R.id.recyclerView);
        // Tells the list that its own size does not depend on adapter contents, so item changes
        // need no full layout pass.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling lets the list scroll inside the dialog's content view.
        rv.setNestedScrollingEnabled(true);
        rv.setAdapter(new PromoAdapter(getContext(), false));

        builder.setPositiveButton(getString(R.string.saiba_mais), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The view intent is started before dismiss, so the page opens as the dialog goes
                // away. startActivity throws ActivityNotFoundException if no app can handle the
                // link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                startActivity(intent);
                dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.depois), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Later only dismisses and starts no intent.
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, after the dialog from onCreateDialog exists. The cast requires that
        // dialog to be an AlertDialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        CalendarUtils.styleDialog(getContext(), dialog, "", "");
    }
}
