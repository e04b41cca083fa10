/*
 * Each click inverts the box's checked state through setChecked, so whatever setChecked does runs
 * on every click.
 */
package timer.ui.widget;

import android.view.View;

import com.galdevik.timer.View.CircleCheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
    public final CircleCheckBox checkBox;

    public CheckBoxClickListener(CircleCheckBox cb) {
        checkBox = cb;
    }

    @Override
    public void onClick(View v) {
        // Alterna o estado marcado
        checkBox.setChecked(!checkBox.checked);
    }
}
