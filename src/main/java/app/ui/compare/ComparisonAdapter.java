/*
 * Shows a mixed list in which String entries become month heading rows and TreinoFinalizado
 * entries become workout rows with a name, a day number and a weekday. getItemViewType picks type
 * 0 or 1 from each element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts back by holder type. Tapping a workout row shows a toast, passes the
 * workout to the comparison dialog's listener as a ComparisonHost, and dismisses that dialog.
 */
package app.ui.compare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ComparisonHost;
import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import java.util.ArrayList;
import java.util.Calendar;

public class ComparisonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds only Strings and TreinoFinalizado objects, because anything that is not a String is
	 * cast to TreinoFinalizado when bound.
	 */
	public ArrayList<Object> items;
	public ComparisonSelectionListener listener;

	public ComparisonAdapter(Context context, ArrayList<Object> itens, String idTreinoMarcado, ComparisonSelectionListener listener) {
		this.items = itens;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Type 0 must stay in step with getItemViewType, which returns 0 only for String items.
		if (viewType == 0)
			return new TitleViewHolder(AppUtils.inflateView(parent, R.layout.row_dialog_comparar_treino_titulo, parent, false));
		else
			return new TreinoViewHolder(AppUtils.inflateView(parent, R.layout.row_dialog_comparar_treino, parent, false));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (items.get(position) instanceof String)
			return 0;
		else
			return 1;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof TitleViewHolder) {
			((TitleViewHolder) holder).title.setText((String) items.get(position));
		}
		else if (holder instanceof TreinoViewHolder) {
			((TreinoViewHolder) holder).titleView.setText(((TreinoFinalizado) items.get(position)).getNome());
			// The workout's idData is read as epoch milliseconds, so the row's day number and
			// weekday follow the device's default time zone.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(((TreinoFinalizado) items.get(position)).getIdData());
			((TreinoViewHolder) holder).dayNumberView.setText(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
			((TreinoViewHolder) holder).weekDayView.setText(CalendarUtils.getWeekDayRes(cal.get(Calendar.DAY_OF_WEEK)));

			((TreinoViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener the tap does nothing at all, not even the toast.
					if (listener != null) {
						TreinoFinalizado treino = (TreinoFinalizado) items.get(position);
						// The selection listener is always the hosting comparison dialog
						ComparisonDialog dialog = (ComparisonDialog) listener;
						Toast.makeText(dialog.getContext(), dialog.getString(R.string.treino_carregado), Toast.LENGTH_SHORT).show();
						ComparisonDialog.ComparisonListener comparisonListener = dialog.listener;
						if (comparisonListener != null) {
							((ComparisonHost) comparisonListener).onSelectionTreinoComparison(treino);
						}
						// Dismissing after the callback means the host has already received the
						// workout when the dialog closes.
						dialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Has no methods; it only types the reference that the click handler casts back to
	 * ComparisonDialog.
	 */
	public interface ComparisonSelectionListener {
	}

	public class TitleViewHolder extends RecyclerView.ViewHolder {

		public TextView title;

		public TitleViewHolder(View v) {
			super(v);
			title = v.findViewById(R.id.textView);
		}
	}

	public class TreinoViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public View container;
		public TextView dayNumberView;
		public TextView weekDayView;

		public TreinoViewHolder(View v) {
			super(v);
			titleView = v.findViewById(R.id.textView_treino_titulo);
			container = v.findViewById(R.id.view_treino_comparacao);
			dayNumberView = v.findViewById(R.id.textView_treino_data_numero_dia);
			weekDayView = v.findViewById(R.id.textView_treino_data_texto_dia);
		}
	}
}
