/*
 * Stand-in for material-about-library's MaterialAboutItem (the common base of the title and action
 * items). It holds what a row shows (text, second line, icon) and the click action, which the
 * about screen (com.a.a.b_2) reads to build one row per item.
 */
package com.a.a.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class b {
    CharSequence text;
    int textRes;
    CharSequence subText;
    Drawable icon;
    int iconRes;
    boolean showIcon = true;
    c onClickAction;

    /** Main line: the text, or the text resource when only that was set; null when neither. */
    public CharSequence getText(Context context) {
        if (text != null) {
            return text;
        }
        return textRes != 0 ? context.getText(textRes) : null;
    }

    /** Second line, or null. */
    public CharSequence getSubText() {
        return subText;
    }

    /** Icon to show left of the text, or null when there is none or it is hidden. */
    public Drawable getIcon(Context context) {
        if (!showIcon) {
            return null;
        }
        if (icon != null) {
            return icon;
        }
        return iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
    }

    /** Action run when the row is clicked, or null when the row is not clickable. */
    public c getOnClickAction() {
        return onClickAction;
    }
}
