/*
 * Logs a PDF view for the given path through the data manager, then hands the attached view a File
 * made from that same path.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FileDownloadContract;

import java.io.File;

public class ImportPresenter extends NealPresenter<FileDownloadContract.View2> {


    public void showPdf(String filePath) {
        checkViewAttached();
        getDataManager().logPdfView(filePath);
        getView().showFile(new File(filePath));
    }


}
