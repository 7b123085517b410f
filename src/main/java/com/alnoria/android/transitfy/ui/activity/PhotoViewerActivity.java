/*
 * Displays one image in a PhotoView. When presenters attach, the activity hands the "image_file"
 * extra to the presenter. showPhoto then loads the returned File through Picasso. A failed load
 * shows a snackbar, and a successful one needs no further action.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.contract.FileImportContract;
import com.alnoria.android.transitfy.ui.presenter.ExportPresenter;

import java.io.File;

/**
 * Shows an image whose path arrives as the "image_file" extra. The presenter turns the path into a
 * File and hands it back through showPhoto.
 */
public class PhotoViewerActivity extends BaseAdActivity implements FileImportContract.View2 {

    @BindView(R.id.photo_view) PhotoView photoView;
    @BindView(R.id.ly_root) View lyRoot;

    ExportPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.photoviewer_activity;
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        // The path is read each time this runs, so every attach requests the photo again. It is
        // null when the extra is missing.
        presenter.showPhoto(getIntent().getStringExtra("image_file"));
    }

    @Override
    public void showPhoto(File file) {
        // Picasso loads the file asynchronously and reports the outcome to the callback below.
        com.squareup.picasso.Picasso.with(this)
                .load(file)
                .into(photoView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // The error is reported only as a snackbar on lyRoot, and the screen stays
                        // open.
                        showLoadError();
                    }
                });
    }

    public void showLoadError(){
        Snackbar.make(lyRoot, getString(R.string.snackbar_imposible_loading_photo), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Puts the path under "image_file", the key that onPresentersAttached reads.
     */
    public static Intent createIntent(Context context, String filePath) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("image_file", filePath);
        return intent;
    }
}
