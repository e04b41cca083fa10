/*
 * Sets up the mini calendar's horizontal week list and owns the state its adapter's buttons drive:
 * the layout manager, the selected week index and the shared weeks list. A PagerSnapHelper makes
 * the list settle on one week after a drag or fling, and scrollToWeek moves it from code.
 */
package app.workout.history.mini;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import java.util.ArrayList;

// Controller para o calendário
public class MiniCalendarController implements MiniCalendarAdapter.MiniCalendarHost {

    public WeekSelectionListener listener;
    public MiniCalendarAdapter adapter;
    public View view;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.SmoothScroller smoothScroller;
    public Context context;
    public RecyclerView recyclerView;
    public interface WeekSelectionListener{ }

    /**
     * Passed to the adapter by reference, so filling this list is how weeks reach the screen.
     */
    public ArrayList<MiniCalendarAdapter.WeekData> weeks = new ArrayList<>();
    /**
     * Written by the adapter's next and back buttons from the first visible position.
     */
    public int selectedIndex = 0;
    public ArrayList<TreinoFinalizado> treinos;
    /** Weeks shown before and after the current one; set by StatisticsFragment.onResume. */
    public int weekRange;

    public MiniCalendarController(Context context, View v, WeekSelectionListener listener) {

        treinos = new ArrayList<>();

        this.context = context;
        this.view = v;
        this.listener = listener;

        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView = view.findViewById(R.id.recyclerView_mini_calendario);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new MiniCalendarAdapter(context, weeks, this);
        recyclerView.setAdapter(adapter);

        v.findViewById(R.id.view_historico_ver_mais).setOnClickListener(new ViewMoreClickListener(this));
    }

    /**
     * Callers keep index within 0 to count minus 1. Smooth scrolling stores the target on a
     * new scroller before starting it.
     */
    public final void scrollToWeek(final int index, boolean smooth){
        if(smooth){
            // A fresh scroller each time, because a RecyclerView smooth scroller is meant to be
            // started only once.
            smoothScroller = new MiniCalendarScroller(this, context);
            smoothScroller.setTargetPosition(index);
            layoutManager.startSmoothScroll(smoothScroller);
        }
        else {
            layoutManager.scrollToPosition(index);
        }
    }

}
