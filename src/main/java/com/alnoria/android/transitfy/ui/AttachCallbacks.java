/*
 * Hooks a view holder can implement to learn when a swipe or drag selects it and when it is
 * released.
 */
package com.alnoria.android.transitfy.ui;

public interface AttachCallbacks {
    void onBind();
    void onRecycle();
}
