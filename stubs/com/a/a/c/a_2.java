/*
 * Stand-in for material-about-library's MaterialAboutActionItem (obfuscated com.a.a.c.a_2) and its
 * Builder (a_2.a_3): a row with text, optional second line, optional icon and click action.
 * Builder a(CharSequence) = text, b(CharSequence) = subText, a(Drawable) = icon,
 * a(c) = setOnClickAction, a(boolean) = showIcon, a() = build().
 */
package com.a.a.c;

import android.graphics.drawable.Drawable;

public class a_2 extends b {

    public static class a_3 {
        private final a_2 item = new a_2();

        public a_3 a(CharSequence text) {
            item.text = text;
            return this;
        }

        public a_3 b(CharSequence subText) {
            item.subText = subText;
            return this;
        }

        public a_3 a(Drawable icon) {
            item.icon = icon;
            return this;
        }

        public a_3 a(c onClickAction) {
            item.onClickAction = onClickAction;
            return this;
        }

        public a_3 a(boolean showIcon) {
            item.showIcon = showIcon;
            return this;
        }

        public a_2 a() {
            return item;
        }
    }
}
