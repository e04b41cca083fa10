/*
 * A card view whose height is measured under the same constraint as its width.
 */
package com.galdevik.timer.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

//Mantem o quadrado no proprio layout
public class SquareCardView extends CardView {

    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means an exact 120px width also gives a 120px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
