/*
 * Switches the fragment's RecyclerView between the chart adapter for index 0 and the section
 * adapter for index 1, scrolling to the top on each switch. Any other index changes nothing, and
 * both adapters are read from the fragment's fields at the time of the switch.
 */
package app.workout.finished.ui;

import androidx.recyclerview.widget.RecyclerView;

import timer.ui.widget.ToggleButtonGroup;

public class TabSwitchListener implements ToggleButtonGroup.SelectionListener {
    public final FinishedWorkoutFragment fragment;
    public final RecyclerView recyclerView;

    public TabSwitchListener(FinishedWorkoutFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSelectionChanged(ToggleButtonGroup group) {
        int index = group.selectedIndex;
        if (index == 0) {
            recyclerView.scrollToPosition(0);
            recyclerView.setAdapter(fragment.adapter);
        } else if (index == 1) {
            recyclerView.scrollToPosition(0);
            recyclerView.setAdapter(fragment.sectionAdapter);
        }
    }
}
