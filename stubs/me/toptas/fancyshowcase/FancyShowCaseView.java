// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase): the library is not served by any
// registry. Only the members the app calls: a dimmed overlay over the activity with the title
// text, removed on touch; no focus cut-out and no animation, so the listener is called at once.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final AnimationListener animationListener;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        animationListener = builder.animationListener;
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        TextView title = new TextView(activity);
        title.setText(builder.title);
        title.setTextColor(Color.WHITE);
        title.setGravity(builder.titleGravity);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, builder.titleGravity));
        setClickable(true);
        if (builder.closeOnTouch) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (animationListener != null) animationListener.onEnterAnimationEnd();
    }

    public void hide() {
        ((ViewGroup) getParent()).removeView(this);
        if (animationListener != null) animationListener.onExitAnimationEnd();
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private int titleGravity = Gravity.CENTER;
        private AnimationListener animationListener;
        private boolean closeOnTouch = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The overlay does not cut out the focused view in this stand-in. */
        public Builder focusOn(View view) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder animationListener(AnimationListener listener) {
            this.animationListener = listener;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
