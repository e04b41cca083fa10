/*
 * Binds WorkoutSummary rows for the monthly history list: name, coloured divider, day, weekday
 * label and notes. Rows whose timestamp equals selectedDate, which DayClickListener sets, get a
 * tinted background, and each row gets a HistoryClickListener. isPremium and lockLimit are
 * computed once here and drive both the lock overlay and the click branch in HistoryClickListener.
 */
package app.ui.history;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.calendar.CalendarUtils;
import app.util.helpers.AppUtils;

import com.galdevik.timer.R;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryAdapter extends RecyclerView.Adapter {

	public interface HistoryListener {
	}

	public Context context;
	public ArrayList<WorkoutSummary> items;
	public HistoryListener listener;
	public long selectedDate = -1;
	public boolean isPremium = false;
	public long lockLimit = -1;

	public HistoryAdapter(Context context, ArrayList<WorkoutSummary> items, HistoryListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		// A stored activation time later than now grants premium. The -1 default is always in the
		// past, so without that preference only the "isPRO" flag counts.
		long dataUltimaAtivacao = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1);
		isPremium = (Calendar.getInstance().getTimeInMillis() < dataUltimaAtivacao)
			|| context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

		// The limit is midnight on the first day of the previous month; on the 15th of a month it
		// becomes 00:00 on the 1st of the month before.
		Calendar lockLimitCalendar = Calendar.getInstance();
		lockLimitCalendar.setTimeInMillis(CalendarUtils.startOfDay(lockLimitCalendar.getTimeInMillis()));
		lockLimitCalendar.set(Calendar.DAY_OF_MONTH, 1);
		lockLimitCalendar.add(Calendar.MONTH, -1);
		lockLimit = lockLimitCalendar.getTimeInMillis();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = AppUtils.inflateView(parent, R.layout.row_historico_completo, parent, false);
		return new HistoryViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		HistoryViewHolder historyHolder = (HistoryViewHolder) holder;

		WorkoutSummary rowItem = items.get(position);
		historyHolder.name.setText(rowItem.name);
		historyHolder.divider.setBackgroundColor(context.getResources().getColor(rowItem.colorRes));
		historyHolder.day.setText(Integer.toString(rowItem.dayOfMonth));
		// A result of 0 or less is treated as no label and clears the text, so a recycled row does
		// not keep an old weekday.
		int weekDay = CalendarUtils.getWeekDayRes(rowItem.weekDay);
		if (weekDay > 0)
			historyHolder.weekDay.setText(context.getString(weekDay));
		else
			historyHolder.weekDay.setText("");
		historyHolder.observation.setText(rowItem.notes);
		// Is selected
		if (rowItem.timestampMillis == selectedDate) {
			// Exact timestamp equality highlights every workout matching the tapped cell's
			// start-of-day millis. The alpha-zero color in the else branch clears highlights left
			// on recycled rows.
			historyHolder.background.setBackgroundColor(Color.parseColor("#24000000"));
		} else {
			historyHolder.background.setBackgroundColor(Color.parseColor("#00000000"));
		}

		//Click
		historyHolder.row.setOnClickListener(new HistoryClickListener(this, rowItem));

		// Must match the condition in HistoryClickListener, so that a row showing the lock also
		// opens the premium dialog when tapped.
		if (!isPremium && rowItem.timestampMillis < lockLimit)
			historyHolder.lockView.setVisibility(View.VISIBLE);
		else
			historyHolder.lockView.setVisibility(View.GONE);
	}


	public class HistoryViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public TextView day;
		public TextView weekDay;
		public LinearLayout row;
		public View background;
		public View divider;
		public TextView observation;
		public View lockView;

		public HistoryViewHolder(View v) {
			super(v);
			name = v.findViewById(R.id.textView_nome);
			day = v.findViewById(R.id.textView_dia);
			weekDay = v.findViewById(R.id.textView_dia_semana);
			row = v.findViewById(R.id.linearLayout_row);
			background = v.findViewById(R.id.view_background);
			divider = v.findViewById(R.id.view_divider);
			observation = v.findViewById(R.id.textView_obs);
			lockView = v.findViewById(R.id.view_lock);
		}
	}
}
