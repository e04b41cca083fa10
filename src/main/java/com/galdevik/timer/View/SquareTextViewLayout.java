/*
 * A text view that first measures itself normally, then grows its shorter side to match the longer
 * one, so it ends square.
 */
package com.galdevik.timer.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

//Mantem o quadrado no proprio layout
public class SquareTextViewLayout extends AppCompatTextView {

    public SquareTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A second pass sets both sides EXACTLY to the larger measured size, so a 200x48 text
        // becomes 200x200, even beyond the parent's limits.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
