/*
 * Stand-in for material-about-library's MaterialAboutItemOnClickAction (obfuscated com.a.a.c.c).
 * The action an item runs when its row is clicked; a() is onClick().
 */
package com.a.a.c;

public interface c {
    void a();
}
