/*
 * Stand-in for Google Sign-In's SignInButton (play-services-base): a plain clickable FrameLayout
 * holding a "Sign in with Google" label, usable from layout XML. setSize picks the label.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;

    private final TextView label;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        // Any size other than SIZE_WIDE, including the public class's icon-only size 2, gets the
        // short "Sign in" text here, and no Google logo is drawn.
        label.setText(size == SIZE_WIDE ? "Sign in with Google" : "Sign in");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
