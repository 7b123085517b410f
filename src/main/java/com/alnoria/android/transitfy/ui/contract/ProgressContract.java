package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

/**
 * View contract for the first screen the app opens.
 */
public interface ProgressContract {
    /**
     * Extends MvpView, and all three calls take no arguments.
     */
    interface View2 extends MvpView {

        void openHome();

        void openCitySelector();

        void openWelcome();

    }
}
