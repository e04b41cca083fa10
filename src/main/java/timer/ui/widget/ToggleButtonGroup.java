/*
 * Turns the first two Button children of a container into an exclusive pair. A click marks the
 * clicked button selected and the other not, records its index, and then notifies every listener
 * in the public list in order. The constructor selects neither button, so selectedIndex starts at
 * 0 with both unselected.
 */
package timer.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

public class ToggleButtonGroup {
    public interface SelectionListener extends EventListener {
        void onSelectionChanged(ToggleButtonGroup group);
    }

    public List<SelectionListener> listeners = new ArrayList<SelectionListener>();
    public int selectedIndex;
    public Button[] buttons = new Button[2];

    public ToggleButtonGroup(View view) {
        int i = 0;
        int j = 0;
        // The view must be a ViewGroup with at least two direct Button children; with fewer,
        // buttons[1] stays null and the setOnClickListener calls below throw NullPointerException.
        while (i < ((ViewGroup)view).getChildCount() && j < 2) {
            View child = ((ViewGroup)view).getChildAt(i);

            if (child instanceof Button) {
                buttons[j] = (Button)child;
                j++;
            }
            i = i + 1;
        }
        View.OnClickListener actionListener = new View.OnClickListener() {
            public void onClick(View view) {
                Button button = (Button)view;
                if (button ==  buttons[0]) {
                    buttons[0].setSelected(true);
                    buttons[1].setSelected(false);
                    selectedIndex = 0;

                } else {
                    buttons[0].setSelected(false);
                    buttons[1].setSelected(true);
                    selectedIndex = 1;
                }



                Iterator<SelectionListener> i = listeners.iterator();
                while (i.hasNext()) {
                    SelectionListener listener = i.next();

                    listener.onSelectionChanged(ToggleButtonGroup.this);
                }
            }
        };
        buttons[0].setOnClickListener(actionListener);
        buttons[1].setOnClickListener(actionListener);
    }

    public void setSecondaryText(String text) {
        buttons[1].setText(text);
    }
}
