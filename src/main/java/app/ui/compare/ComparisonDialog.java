/*
 * Builds a workout picker dialog. It loads finished workouts from DatabaseHelper, inserts a
 * capitalised month heading string whenever the month changes, and hands the list to
 * ComparisonAdapter with itself as the selection listener. The adapter's click handler reads the
 * public listener field, so a host must set that field before a row is tapped. The fragment's
 * arguments must hold "idTreinoMarcado", and onStart restyles the dialog created here.
 */
package app.ui.compare;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import java.util.ArrayList;
import java.util.Calendar;

public class ComparisonDialog extends DialogFragment implements ComparisonAdapter.ComparisonSelectionListener {

	public interface ComparisonListener extends app.ui.ComparisonHost {
	}

	public ComparisonListener listener;
	public String treinoId = "";

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_escolher_color, null);
		builder.setView(v);
		// Requires an arguments bundle; without one, getArguments() returns null and this line
		// throws.
		treinoId = getArguments().getString("idTreinoMarcado");

		String title = getString(R.string.selecione_um_treino) + ":";
		builder.setTitle(title);

		DatabaseHelper database = new DatabaseHelper(this.getContext());
		ArrayList<TreinoFinalizado> treinos = database.getTreinosFinalizados();

		ArrayList<Object> items = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// -1 never equals a Calendar.MONTH value (0 to 11), so the first workout always gets a
		// heading. After that, a heading is added only when the month or year differs from the previous
		// element's, so grouping follows the order getTreinosFinalizados returns.
		int lastMonth = -1;
		int lastYear = -1;
		for (TreinoFinalizado treino : treinos) {
			calendar.setTimeInMillis(treino.getIdData());
			if (calendar.get(Calendar.MONTH) != lastMonth || calendar.get(Calendar.YEAR) != lastYear) {
				String month = CalendarUtils.formatMonthYear(calendar.getTimeInMillis());
				// Only the first character is upper-cased, so a value such as "march" followed by
				// a year would start with "March".
				items.add(
						Character.toString(month.charAt(0)).toUpperCase() + month.substring(1)
				);
				lastMonth = calendar.get(Calendar.MONTH);
				lastYear = calendar.get(Calendar.YEAR);
			}
			items.add(treino);
		}

		// The list is empty only when no workouts were loaded. The padded message is a String, so
		// the adapter renders it as a heading row, which has no click handler.
		if (items.isEmpty()) {
			StringBuilder text = new StringBuilder();
			text.append("\n\n\n\n");
			text.append(getString(R.string.historico_treinos_vazio));
			text.append("\n\n\n\n");
			items.add(text.toString());
		}

		RecyclerView recycler = v.findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recycler.setLayoutManager(layoutManager);
		recycler.setHasFixedSize(true);
		recycler.setAdapter(new ComparisonAdapter(getContext(), items, treinoId, this));

		// The empty handler is enough because AlertDialog buttons dismiss the dialog by default.
		builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();

		String title = getString(R.string.selecione_um_treino) + ":";
		// getDialog() returns the dialog only after onCreateDialog has run, which is why styling
		// happens here; the cast matches the androidx AlertDialog built there.
		CalendarUtils.styleDialog(getContext(), (androidx.appcompat.app.AlertDialog) getDialog(), title, "");
	}
}
