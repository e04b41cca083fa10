/*
 * Draws the second stroke of the tick, the last stage of the chain that CheckFillRunnable starts.
 * On the first frame, marked by elapsedTime 0, the stroke begins at the first stroke's end point.
 * Each frame then moves it right and up by 1.7 × tickSize divided by the frame count. Once past
 * animationDuration it clears both flags and resets elapsedTime.
 */
package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

public class CheckCollapseRunnable implements Runnable {
    public final CircleCheckBox checkBox;
    public CheckCollapseRunnable(CircleCheckBox cb) {
        checkBox = cb;
    }
    public void run() {
        // Desenha o segundo traço do visto, subindo a partir do fim do primeiro
        CircleCheckBox cb = checkBox;
        cb.animating = true;
        cb.drawingTick = true;
        if(cb.elapsedTime == 0){
            cb.secondStrokeX = cb.firstStrokeX;
            cb.secondStrokeY = cb.firstStrokeY;
        }
        cb.secondStrokeX += (1.7f*cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.secondStrokeY -= (1.7f*cb.tickSize / ((cb.animationDuration / cb.frameDelay)));
        cb.elapsedTime += checkBox.frameDelay;

        if (cb.elapsedTime <= checkBox.animationDuration) {
            cb.postInvalidate();
            cb.handler.postDelayed(new CheckCollapseRunnable(cb), (long) cb.frameDelay);
        }else{
            cb.animating = false;
            cb.drawingTick = false;
            cb.elapsedTime = 0;
        }
    }
}
