/*
 * Bridges a ValueAnimator to the arc view. Each frame stores the animated value in the view's
 * animationProgress, forwards the event to the view's own animatorUpdateListener when one is set,
 * and then asks for a redraw with postInvalidate. The cast requires the animator to produce Float
 * values.
 */
package timer.ui.arcstack;

import android.animation.ValueAnimator;

import com.galdevik.timer.View.CustomArcProgressStackView.CustomArcProgressStackView;

public class ArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomArcProgressStackView arcView;

    public ArcUpdateListener(CustomArcProgressStackView view) {
        this.arcView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Atualiza o valor interno de animação
        arcView.animationProgress = (float) animation.getAnimatedValue();

        // Chama o listener original, se existir
        if (arcView.animatorUpdateListener != null) {
            arcView.animatorUpdateListener.onAnimationUpdate(animation);
        }

        // Dispara o redesenho
        arcView.postInvalidate();
    }
}
