/*
 * Draws the first stroke of the tick frame by frame. When elapsedTime is 0, the start point is set
 * tickSize to the left of the center, and each frame moves it down and right by tickSize divided
 * by the frame count. After animationDuration it resets elapsedTime to 0, which
 * CheckCollapseRunnable reads as its own first frame, and then posts that runnable.
 */
package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

public class CheckFillRunnable implements Runnable {
    public final CircleCheckBox checkBox;
    public CheckFillRunnable(CircleCheckBox cb) {
        checkBox = cb;
    }
    public void run() {
        // Desenha o primeiro traço do visto, depois passa para o segundo
        CircleCheckBox cb = checkBox;
        cb.drawingFirstStroke = true;
        cb.animating = true;
        cb.drawingTick = true;
        if(cb.elapsedTime == 0){
            cb.firstStrokeX = cb.centerX - cb.tickSize;
            cb.firstStrokeY = cb.centerY;
        }
        cb.firstStrokeX += (cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.firstStrokeY += (cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.elapsedTime += checkBox.frameDelay;
        if (cb.elapsedTime <= checkBox.animationDuration) {
            cb.postInvalidate();
            cb.handler.postDelayed(new CheckFillRunnable(cb), (int) cb.frameDelay);
        }else{
            cb.drawingFirstStroke = false;
            cb.elapsedTime = 0;
            cb.handler.postDelayed(new CheckCollapseRunnable(cb), (long) cb.frameDelay);
        }
    }
}
