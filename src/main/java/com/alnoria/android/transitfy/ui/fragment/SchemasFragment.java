/*
 * Lists transit schemas for one transport type and opens a chosen one after downloading it. The
 * transport type comes from the "transport_type" argument that newInstance writes and
 * onPostInflate reads. onPresentersAttached then asks the presenter for schemas, and the presenter
 * answers through the View2 callbacks, which fill the adapter, toggle the progress bar and empty
 * view, and show snackbars. Tapping a row first makes sure write-storage permission is held,
 * asking for it when needed, then requests the download. showSchemaFile picks a PDF or photo
 * viewer for the resulting file.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.PdfViewerActivity;
import com.alnoria.android.transitfy.ui.activity.PhotoViewerActivity;
import com.alnoria.android.transitfy.ui.model.SchemaViewModel;
import com.alnoria.android.transitfy.ui.contract.SchemaContract;
import com.alnoria.android.transitfy.ui.presenter.SchemaPresenter;

import java.io.File;
import java.util.List;

public class SchemasFragment extends BaseFragment implements SchemaContract.View2 {

    /**
     * Loads and downloads schemas; every call site here attaches this fragment as the view before
     * issuing a request.
     */
    SchemaPresenter presenter;

    @BindView(R.id.rv_schemas)
    RecyclerView rvSchemas;

    @BindView(R.id.pg_load_schemas)
    ProgressBar pgLoadSchemas;

    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.cl_schemas)
    ViewGroup lyRoot;

    private MaterialDialog loadingDialog;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<SchemaViewModel> adapter;

    /**
     * Null until onPostInflate reads it, and passed unchanged to loadSchemas.
     */
    private String transportType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        adapter.withSelectable(true);
        adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<SchemaViewModel>() {
            @Override
            public boolean onClick(View v, IAdapter<SchemaViewModel> item, final SchemaViewModel schema, int position) {

                // With the permission already granted the download starts at once. Otherwise the
                // request below makes the same two presenter calls when the permission is granted,
                // and a denial shows the snackbar on lyRoot with a button that opens settings.
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    presenter.attachView(SchemasFragment.this);
                    presenter.downloadSchema(schema);
                } else {
                    // You can directly ask for the permission.
                    Dexter.withActivity(getActivity())
                            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new CompositePermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    presenter.attachView(SchemasFragment.this);
                                    presenter.downloadSchema(schema);
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Continuing the token lets the request go on to the system
                                    // prompt instead of stopping at the rationale step.
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                }
                            }, SnackbarOnDeniedPermissionListener.Builder
                                    .with(lyRoot, R.string.permission_write_storage_schemas)
                                    .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
                                    .build())).check();
                }
                // Returning true reports the click as handled.
                return true;
            }
        });
        this.rvSchemas.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.rvSchemas.setAdapter(adapter);
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        presenter.loadSchemas(transportType);
    }

    @Override
    public void showLoading() {
        pgLoadSchemas.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pgLoadSchemas.setVisibility(View.GONE);
    }

    @Override
    public void showSchemas(List<SchemaViewModel> model) {
        // The empty view follows the new model alone, whatever the adapter held before; an empty
        // model also makes the loop below remove every existing row.
        lyEmptyView.setVisibility(model.size() == 0 ? View.VISIBLE : View.GONE);
        List<SchemaViewModel> items = adapter.getAdapterItems();
        // On the first load the model fills the empty adapter in one step; later loads update it
        // in place so unchanged rows stay.
        if (items.size() == 0) {
            adapter.set(model);
            return;
        }
        // Removes rows missing from the new model, matched through contains (equals). Walking from
        // the end means that, if a removal shortens items, the entries not yet visited keep their
        // indices.
        for (int x = items.size() - 1; x >= 0; x--) {
            SchemaViewModel item = items.get(x);
            if (!model.contains(item)) {
                int index = adapter.getAdapterPosition(item);
                adapter.remove(index);
            }
        }
        // Appends model entries not already present, so new ones land after the kept rows and kept
        // rows keep their old order. Example: adapter [A, B, C] with model [B, C, D] gives [B, C,
        // D], while adapter [B, C] with model [C, B] stays [B, C].
        for (int x = 0; x < model.size(); x++) {
            SchemaViewModel schema = model.get(x);
            if (!items.contains(schema)) {
                adapter.add(schema);
            }
        }
    }

    @Override
    public void showLoadingSchemaDialog() {
        // Indeterminate and not cancelable, so it stays up until hideLoadingSchemaDialog dismisses
        // it.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_loading_schema_title)
                .content(R.string.dialog_loading_schema_subtitle)
                .progress(true, 0)
                .cancelable(false)
                .show();

    }

    @Override
    public void hideLoadingSchemaDialog() {
        // Clearing the reference turns a repeated hide, or a hide with no dialog shown, into a
        // no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showSchemaFile(File file) {
        // endsWith is case-sensitive: "map.pdf" opens the PDF viewer, while "map.PDF" or "map.png"
        // goes to the photo viewer.
        if (file.getAbsolutePath().endsWith(".pdf"))
            startActivity(PdfViewerActivity.createIntent(getActivity(), file.getAbsolutePath()));
        else
            startActivity(PhotoViewerActivity.createIntent(getActivity(), file.getAbsolutePath()));
    }

    @Override
    public void showSchemaError() {
        // Reports a failed list load; showSchemaDownloadError below uses its own string for a
        // failed single download.
        Snackbar
                .make(this.lyRoot, getString(R.string.snackbar_imposible_loading_schemas), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showSchemaDownloadError(SchemaViewModel model) {
        Snackbar
                .make(this.lyRoot, getString(R.string.snackbar_imposible_loading_schema), Snackbar.LENGTH_LONG)
                .show();
    }

    public static SchemasFragment newInstance(String type) {
        SchemasFragment fragment = new SchemasFragment();
        Bundle args = new Bundle();
        // The key must match the one onPostInflate reads.
        args.putString("transport_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        if (arguments != null)
            transportType = arguments.getString("transport_type");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.schemas_fragment;
    }

}
