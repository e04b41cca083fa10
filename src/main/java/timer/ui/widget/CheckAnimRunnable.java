package timer.ui.widget;

import com.galdevik.timer.View.CircleCheckBox;

/**
 * One frame of the fill animation; each frame posts the next until elapsedTime reaches
 * animationDuration.
 */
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
            CircleCheckBox cb2 = checkBox;
            // Step per frame is fillSize over the frame count, e.g. 300 ms at 10 ms per frame
            // gives fillSize/30 per frame.
            float d = cb2.fillSize/((cb2.animationDuration/cb2.frameDelay));
            if(cb2.checked){
                cb2.currentFillSize += d;
            }else{
                cb2.currentFillSize -= d;
            }
            checkBox.postInvalidate();
            CircleCheckBox cb3 = checkBox;
            cb3.handler.postDelayed((Runnable) new CheckAnimRunnable(cb3), (long) checkBox.frameDelay);
        }else{
            CircleCheckBox cb2 = checkBox;
            // Only a checked box goes on to draw the tick; unchecking just ends the animation.
            if(cb2.checked){
                // Zeroed because CheckFillRunnable seeds the tick start only when elapsedTime is
                // 0.
                cb2.elapsedTime = 0;
                cb2.handler.postDelayed((Runnable) new CheckFillRunnable(cb2), (int)cb2.frameDelay);
            }else{
                cb2.animating = false;
            }
        }
    }
}
