package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

/**
 * Draws the first stroke of the tick, one step per frame, then hands over to
 * CheckCollapseRunnable.
 */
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
        // First frame only: the stroke starts tickSize left of the centre.
        if(cb.elapsedTime == 0){
            cb.firstStrokeX = cb.centerX - cb.tickSize;
            cb.firstStrokeY = cb.centerY;
        }
        // Equal x and y steps keep the stroke at 45 degrees, going right and down in screen
        // coordinates.
        cb.firstStrokeX += (cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.firstStrokeY += (cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.elapsedTime += checkBox.frameDelay;
        if (cb.elapsedTime <= checkBox.animationDuration) {
            CircleCheckBox cb2 = checkBox;
            cb2.postInvalidate();
            CircleCheckBox cb3 = checkBox;
            cb3.handler.postDelayed((Runnable) new CheckFillRunnable(cb3), (int) cb3.frameDelay);
        }else{
            CircleCheckBox cb2 = checkBox;
            cb2.drawingFirstStroke = false;
            // Zeroed so CheckCollapseRunnable seeds the second stroke from this stroke's end.
            cb2.elapsedTime = 0;
            cb2.handler.postDelayed((Runnable) new CheckCollapseRunnable(cb2), (long) cb2.frameDelay);
        }
    }
}
