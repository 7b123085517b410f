/*
 * Supplies the text that SubtitleAdapter hashes for header ids and shows as the header title.
 */
package com.alnoria.android.transitfy.ui;

public interface SubtitleProvider {
    String getSubtitle();
}
