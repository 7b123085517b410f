/*
 * Declares an MvpView with a single call that receives a File to show.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

import java.io.File;

public interface FileDownloadContract {
    interface View2 extends MvpView {
        void showFile(File file);
    }
}
