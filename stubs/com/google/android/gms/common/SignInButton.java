// Stand-in for Google Play services base (sign-in service, not rebuilt; local account, no server).
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/** A frame holding one plain button; clicks go to the frame's own click listener. */
public final class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;

    private final Button button;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setClickable(false);
        button.setFocusable(false);
        button.setDuplicateParentStateEnabled(true);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        button.setText(size == SIZE_WIDE ? "Fazer login com o Google" : "Fazer login");
    }
}
