/*
 * Stand-in for material-about-library's MaterialAboutTitleItem (obfuscated com.a.a.c.d) and its
 * Builder (d.a_2): a header row with the app name, a description line and an icon resource.
 * Builder a(int) = text(res), a(CharSequence) = desc, b(int) = icon(res), a() = build().
 */
package com.a.a.c;

public class d extends b {

    public static class a_2 {
        private final d item = new d();

        public a_2 a(int textRes) {
            item.textRes = textRes;
            return this;
        }

        public a_2 a(CharSequence desc) {
            item.subText = desc;
            return this;
        }

        public a_2 b(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public d a() {
            return item;
        }
    }
}
