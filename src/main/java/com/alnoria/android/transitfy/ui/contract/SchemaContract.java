/*
 * Declares the view for schemas: the list, a loading dialog shown and hidden by separate calls, an
 * error with or without the failed model, and the resulting File.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.SchemaViewModel;

import java.io.File;
import java.util.List;

public interface SchemaContract {
    interface View2 extends TransitView {
        void showSchemas(List<SchemaViewModel> schemas);



        void showLoadingSchemaDialog();

        void hideLoadingSchemaDialog();

        void showSchemaDownloadError(SchemaViewModel schemaViewModel);

        void showSchemaFile(File file);

        void showSchemaError();
    }
}
