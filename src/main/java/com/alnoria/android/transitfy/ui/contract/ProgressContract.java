package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

/**
 * View contract for progress and error display.
 */
public interface ProgressContract {
    /**
     * Extends MvpView, and all three calls take no arguments.
     */
    interface View2 extends MvpView {

        void showLoading();

        void hideLoading();

        void showError();

    }
}
