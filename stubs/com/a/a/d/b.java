/*
 * Stand-in for material-about-library's MaterialAboutList (obfuscated com.a.a.d.b) and its Builder
 * (b.a_2): the cards of the about screen, in order. Builder a(card) = addCard, a() = build();
 * on the list itself a(card) = addCard, returning the list.
 */
package com.a.a.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b {
    private final List<com.a.a.d.a_2> cards = new ArrayList<>();

    public b a(com.a.a.d.a_2 card) {
        cards.add(card);
        return this;
    }

    public List<com.a.a.d.a_2> getCards() {
        return Collections.unmodifiableList(cards);
    }

    public static class a_2 {
        private final b list = new b();

        public a_2 a(com.a.a.d.a_2 card) {
            list.a(card);
            return this;
        }

        public b a() {
            return list;
        }
    }
}
