package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

import java.io.File;

/**
 * View contract for a photo file.
 */
public interface FileImportContract {
    interface View2 extends MvpView {
        void showPhoto(File file);
    }
}
