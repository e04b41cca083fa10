// Stand-in for ScrollHmsPicker (io.github.deweyreed): the library is not served by any registry.
// Only the members the app calls: three NumberPickers side by side (hours, minutes, seconds).
package io.github.deweyreed.scrollhmspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class ScrollHmsPicker extends LinearLayout {

    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;

    public ScrollHmsPicker(Context context) {
        this(context, null);
    }

    public ScrollHmsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hours = addPicker(context, 99);
        minutes = addPicker(context, 59);
        seconds = addPicker(context, 59);
    }

    private NumberPicker addPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public int getHours() {
        return hours.getValue();
    }

    public int getMinutes() {
        return minutes.getValue();
    }

    public void setMinutes(int value) {
        minutes.setValue(value);
    }

    public int getSeconds() {
        return seconds.getValue();
    }

    public void setSeconds(int value) {
        seconds.setValue(value);
    }
}
