/*
 * Builds and shows the delete confirmation dialog for the fragment's finished workout. The
 * positive button goes to ConfirmDeleteListener and the negative button to CancelListener. After
 * the dialog is shown, it gets a custom bold white title, accent-coloured buttons, a background
 * drawable and a larger grey message.
 */
package app.workout.finished.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galdevik.timer.R;

import androidx.appcompat.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final FinishedWorkoutFragment fragment;

    public DeleteClickListener(FinishedWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
        dialog.setTitle(fragment.getString(R.string.excluir));
        dialog.setMessage(fragment.getString(R.string.excluir_treino_historico));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getString(R.string.excluir), new ConfirmDeleteListener(fragment));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, fragment.getString(R.string.cancelar), new CancelListener(fragment));

        // This custom view replaces the plain title set above as the title area. Its padding
        // values are in pixels.
        TextView v_titulo = new TextView(fragment.getContext());
        v_titulo.setText(fragment.getString(R.string.excluir));
        v_titulo.setBackgroundColor(Color.TRANSPARENT);
        v_titulo.setPadding(40, 40, 40, 24);
        v_titulo.setGravity(Gravity.START);
        v_titulo.setTextColor(Color.WHITE);
        v_titulo.setTextSize(20.0F);
        v_titulo.setTypeface(null, Typeface.BOLD);
        dialog.setCustomTitle(v_titulo);

        // show has to come before the styling below, because the buttons and the message view are
        // looked up on the dialog that show has brought up.
        dialog.show();

        // Pintando os botões do dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
        // getWindow may return null, so the background drawable is only set when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        }

        // android.R.id.message is the framework id of the alert's message text, which is resized
        // and recoloured here.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(16);
        textView.setTextColor(fragment.getResources().getColor(R.color.material_grey_400));
    }
}
