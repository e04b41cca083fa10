/*
 * Shows one month as a seven-column day grid above a list of that month's finished workouts.
 * onCreateView wires both RecyclerViews to adapters that share this fragment's lists. onResume
 * refills those lists in place from DatabaseHelper and calls notifyDataSetChanged.
 * DayClickListener and HistoryClickListener cast their listener back to this class and use its
 * public adapters, lists and layoutManager, so those fields must stay assigned. The month shown
 * comes from the "date_milliseconds" argument.
 */
package app.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class CalendarHistoryFragment extends Fragment implements CalendarAdapter.DaySelectionListener,
	HistoryAdapter.HistoryListener {

	/**
	 * These lists are passed by reference to the adapters, so they are cleared and refilled rather
	 * than replaced.
	 */
	public ArrayList<CalendarAdapter.DayCell> calendarCells = new ArrayList<>();
	public ArrayList<WorkoutSummary> historyItems = new ArrayList<>();
	public ArrayList<TreinoFinalizado> treinos = new ArrayList<>();
	public long dateMillis;

	public CalendarAdapter calendarAdapter;
	public HistoryAdapter historyAdapter;
	public LinearLayout emptyView;
	public LinearLayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_historico_calendario, container, false);
		//Recebe dados
		dateMillis = getArguments().getLong("date_milliseconds");

		//Calendario recycler view
		RecyclerView recyclerCalendario = view.findViewById(R.id.recyclerView_calendario);
		recyclerCalendario.setHasFixedSize(true);
		recyclerCalendario.setLayoutManager(new GridLayoutManager(getContext(), 7));
		calendarAdapter = new CalendarAdapter(getContext(), calendarCells, this);
		recyclerCalendario.setAdapter(calendarAdapter);

		//Historico recycler view
		RecyclerView historyRecycler = view.findViewById(R.id.recycler_view);
		historyRecycler.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		historyRecycler.setLayoutManager(layoutManager);
		historyAdapter = new HistoryAdapter(getContext(), historyItems, this);
		historyRecycler.setAdapter(historyAdapter);
		emptyView = view.findViewById(R.id.linearLayout_vazio);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		//Calendario Adapter
		calendarCells.clear();
		Calendar monthCalendar = Calendar.getInstance();
		monthCalendar.setTimeInMillis(dateMillis);
		monthCalendar.setTimeInMillis(CalendarUtils.startOfDay(monthCalendar.getTimeInMillis()));
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		int currentMonth = monthCalendar.get(Calendar.MONTH);

		// Leading blanks count from Sunday as 1, so a month starting on Wednesday (DAY_OF_WEEK 4)
		// gets 3 empty cells before day 1.
		int firstWeekDay = monthCalendar.get(Calendar.DAY_OF_WEEK);
		for (int i = 0; i < firstWeekDay - 1; i++) {
			CalendarAdapter.DayCell dayCell = new CalendarAdapter.DayCell(-1, -1, -1);
			calendarCells.add(dayCell);
		}
		// Each cell gets start-of-day millis because the calendar was moved to midnight before
		// stepping one day at a time.
		while (monthCalendar.get(Calendar.MONTH) == currentMonth) {
			CalendarAdapter.DayCell dayCell = new CalendarAdapter.DayCell(monthCalendar.getTimeInMillis(),
				monthCalendar.get(Calendar.DAY_OF_MONTH), monthCalendar.get(Calendar.DAY_OF_WEEK));
			calendarCells.add(dayCell);
			monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Pads to 42 cells, six rows of seven; a 31-day month starting on Saturday uses 6 + 31 =
		// 37 cells and receives 5 trailing blanks.
		while (calendarCells.size() < 42) {
			CalendarAdapter.DayCell dayCell = new CalendarAdapter.DayCell(-1, -1, -1);
			calendarCells.add(dayCell);
		}
		calendarAdapter.notifyDataSetChanged();

		//Historico Adapter
		historyItems.clear();
		treinos.clear();

		DatabaseHelper database = new DatabaseHelper(getContext());
		treinos.addAll(database.getTreinosFinalizados());
		for (TreinoFinalizado treinoFinalizado : treinos) {
			historyItems.add(
				new WorkoutSummary(
					treinoFinalizado.getId(),
					treinoFinalizado.getIdData(),
					treinoFinalizado.getNome(),
					treinoFinalizado.getObservacoes(),
					TimerUtils.getAccentColorRes(treinoFinalizado.getTipoTreino()))
			);
		}

		// For a date in a 30-day month, this yields inicioMes at 00:00 on day 1 and fimMes at
		// 00:00 on day 30, reached by adding a month to day 1 and stepping back one day.
		Calendar iniciaisCalendario = Calendar.getInstance();
		iniciaisCalendario.setTimeInMillis(dateMillis);
		iniciaisCalendario.set(Calendar.DAY_OF_MONTH, 1);
		long inicioMes = CalendarUtils.startOfDay(iniciaisCalendario.getTimeInMillis());
		iniciaisCalendario.add(Calendar.MONTH, 1);
		iniciaisCalendario.add(Calendar.DAY_OF_MONTH, -1);
		long fimMes = CalendarUtils.startOfDay(iniciaisCalendario.getTimeInMillis());
		// Keeps only items from inicioMes to fimMes inclusive. After each removal, i is stepped
		// back so the element that shifted into slot i is still checked.
		for (int i = 0; i < historyItems.size(); i++) {
			if (historyItems.get(i).timestampMillis >= inicioMes) {
				if (historyItems.get(i).timestampMillis > fimMes) {
					historyItems.remove(i);
					i--;
				}
			} else {
				historyItems.remove(i);
				i--;
			}
		}
		// Ascending order means DayClickListener scrolls to the earliest workout of a day.
		Collections.sort(historyItems, new HistoryDateComparator(this));

		// A match needs exact equality with a cell's start-of-day millis. When several workouts
		// fall on one day, the later one in sorted order sets the marker color.
		for (WorkoutSummary historyItem : historyItems) {
			for (CalendarAdapter.DayCell dayCell : calendarCells) {
				if (historyItem.timestampMillis == dayCell.timeMillis) {
					dayCell.markerColor = historyItem.colorRes;
					historyItem.dayOfMonth = dayCell.dayOfMonth;
					historyItem.weekDay = dayCell.weekDay;
					break;
				}
			}
		}

		if (historyItems.size() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);

		historyAdapter.notifyDataSetChanged();
	}
}
