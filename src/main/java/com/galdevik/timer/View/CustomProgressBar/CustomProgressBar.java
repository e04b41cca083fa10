/*
 * Draws a seek bar whose track is split into consecutive colored rectangles, one per entry of the
 * public segments list, each as wide as its percent share of the view width. Callers fill segments
 * before the view draws. onDraw lays the rectangles out left to right, then lets the base seek bar
 * paint its own track and thumb over them.
 */
package com.galdevik.timer.View.CustomProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

public class CustomProgressBar extends AppCompatSeekBar {

    /**
     * Read on every draw, in list order; each percent is a share of 100 of the view width.
     */
    public ArrayList<ProgressSegment> segments;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // With an empty list nothing at all is drawn, not even the base seek bar, because
        // super.onDraw is called only inside this branch.
        if (segments.size() > 0) {

            int width = getWidth();
            int height = getHeight();
            // Half the thumb offset is trimmed from the top and the bottom of every rectangle.
            int thumbOffset = getThumbOffset();
            int valorAcumulado = 0;

            //Draw each colored segment right after the previous one
            int i = 0;
            for (ProgressSegment segment : segments) {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(segment.colorResId));
                int inicioSegmento = valorAcumulado;
                // The float product is truncated to an int, so width 1000 with three segments of
                // 33.3 gives 333 each, 999 in total.
                int progressSegmentado = (int) ((width * segment.percent) / 100);
                valorAcumulado += progressSegmentado;

                // The last segment always reaches the end of the bar
                if (i == segments.size() - 1) {
                    // In the 999 example the last segment is stretched to 1000; when the percents
                    // add up past 100, the last right edge is pulled back to the width.
                    if (valorAcumulado != width) {
                        valorAcumulado = width;
                    }
                }

                Rect r = new Rect();
                r.set(inicioSegmento, thumbOffset / 2, valorAcumulado, height - (thumbOffset / 2));

                canvas.drawRect(r, paint);

                i++;
            }

            // Called after the loop so the base track and thumb appear over the colored segments.
            super.onDraw(canvas);

        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Holds one colored span: a color resource id, resolved through getResources().getColor at
     * draw time, and a percent of the bar width.
     */
    public static class ProgressSegment {

        /** ID da cor do segmento */
        public int colorResId;

        /** Porcentagem de progresso */
        public float percent;

        public ProgressSegment(int colorResId, float percent) {
            this.colorResId = colorResId;
            this.percent = percent;
        }
    }

}
