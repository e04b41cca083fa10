package app.statistics.chart;

import androidx.recyclerview.widget.RecyclerView;

import timer.ui.widget.ToggleButtonGroup;

public class RecyclerModeListener implements ToggleButtonGroup.SelectionListener {

    public final WorkoutSheetController controller;
    public final RecyclerView recycler;

    public RecyclerModeListener(WorkoutSheetController controller, RecyclerView recycler){
        this.controller = controller;
        this.recycler = recycler;
    }

    /**
     * Index 0 shows the chart cards and index 1 the per-block statistics. Any other index leaves
     * the current adapter. scrollToPosition(0) runs before each swap.
     */
    @Override
    public void onSelectionChanged(ToggleButtonGroup group) {
        if (group.selectedIndex == 0){
            recycler.scrollToPosition(0);
            recycler.setAdapter(controller.cardAdapter);
        }
        else if (group.selectedIndex == 1){
            recycler.scrollToPosition(0);
            recycler.setAdapter(controller.statsAdapter);
        }
    }
}
