/*
 * Stand-in for material-about-library's MaterialAboutCard (obfuscated com.a.a.d.a_2) and its
 * Builder (a_2.a_3): an optional title and the items in the order they were added.
 * Builder a(CharSequence) = title, a(item) = addItem, a() = build().
 */
package com.a.a.d;

import com.a.a.c.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private CharSequence title;
    private final List<b> items = new ArrayList<>();

    public CharSequence getTitle() {
        return title;
    }

    public List<b> getItems() {
        return Collections.unmodifiableList(items);
    }

    public static class a_3 {
        private final a_2 card = new a_2();

        public a_3 a(CharSequence title) {
            card.title = title;
            return this;
        }

        public a_3 a(b item) {
            card.items.add(item);
            return this;
        }

        public a_2 a() {
            return card;
        }
    }
}
