/*
 * Logs a photo view for the given path through the data manager, then hands the attached view a
 * File made from that same path.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FileImportContract;

import java.io.File;

public class ExportPresenter extends NealPresenter<FileImportContract.View2> {


    public void showPhoto(String filePath) {
        checkViewAttached();
        getDataManager().logPhotoView(filePath);
        getView().showPhoto(new File(filePath));
    }

}
