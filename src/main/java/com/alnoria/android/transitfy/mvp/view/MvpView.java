package com.alnoria.android.transitfy.mvp.view;

// Marker interface for views that a presenter can attach to
public interface MvpView {

}
