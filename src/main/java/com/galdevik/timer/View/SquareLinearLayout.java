/*
 * A linear layout whose height is measured under the same constraint as its width.
 */
package com.galdevik.timer.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

//Mantem o quadrado no proprio layout
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 300px width spec also fixes the height at 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
