/*
 * Runs one frame of the fill animation and reschedules a new instance until animationDuration has
 * passed. Then it hands off to CheckFillRunnable when the box is checked, or ends. Each frame
 * changes currentFillSize by fillSize divided by the frame count: a duration of 300 and frameDelay
 * of 15 give 20 steps of fillSize/20.
 */
package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

public class CheckAnimRunnable implements Runnable {
    public final CircleCheckBox checkBox;
    public CheckAnimRunnable(CircleCheckBox cb) {
        checkBox = cb;
    }
    public void run() {
        // Anima o preenchimento a cada quadro; ao terminar marcado, inicia o desenho do visto
        CircleCheckBox cb = checkBox;
        cb.animating = true;
        cb.elapsedTime += checkBox.frameDelay;
        if (cb.elapsedTime <= checkBox.animationDuration) {
            float d = cb.fillSize/((cb.animationDuration/cb.frameDelay));
            if(cb.checked){
                cb.currentFillSize += d;
            }else{
                cb.currentFillSize -= d;
            }
            checkBox.postInvalidate();
            cb.handler.postDelayed(new CheckAnimRunnable(cb), (long) checkBox.frameDelay);
        }else{
            if(cb.checked){
                cb.elapsedTime = 0;
                cb.handler.postDelayed(new CheckFillRunnable(cb), (int)cb.frameDelay);
            }else{
                cb.animating = false;
            }
        }
    }
}
