package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

import java.io.File;

/**
 * View contract for an imported file.
 */
public interface FileImportContract {
    interface View2 extends MvpView {
        /**
         * The parameter named path is a File object, not a string.
         */
        void showImportedFile(File path);
    }
}
