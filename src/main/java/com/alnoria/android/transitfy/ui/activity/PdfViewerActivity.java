/*
 * Shows a PDF whose path arrives as the "pdf_file" extra. When presenters attach, the path goes to
 * presenter.showPdf, and the presenter answers through showFile with a File. That file is handed
 * to the PDFView. The registered callback receives a Throwable on failure and shows a snackbar
 * through showLoadError.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.contract.FileDownloadContract;
import com.alnoria.android.transitfy.ui.presenter.ImportPresenter;

import java.io.File;

public class PdfViewerActivity extends BaseAdActivity implements FileDownloadContract.View2 {

    @BindView(R.id.ly_root) View lyRoot;
    @BindView(R.id.pdfView) PDFView pdfView;

    ImportPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pdfviewer_activity;
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        // The path is read each time this runs, so every attach asks for the document again. It is
        // null if the activity was started without the extra.
        presenter.showPdf(getIntent().getStringExtra("pdf_file"));
    }

    /**
     * Pairs with onPresentersAttached, which reads the same "pdf_file" key.
     */
    public static Intent createIntent(Context context, String filePath) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("pdf_file", filePath);
        return intent;
    }

    @Override
    public void showFile(File file) {
        pdfView.a(file)
                .a(new com.github.barteksc.pdfviewer.a.b() {
                    @Override
                    public void a(Throwable t) {
                        // Errors surface only as a snackbar on lyRoot, and the screen stays open.
                        showLoadError();
                    }
                })
                .a(true)
                .a();
    }

    public void showLoadError(){
        Snackbar.make(lyRoot, getString(R.string.snackbar_imposible_loading_pdf), Snackbar.LENGTH_LONG).show();
    }
}
