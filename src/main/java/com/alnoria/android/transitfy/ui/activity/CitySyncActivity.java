/*
 * Shows which parts of a city are synchronised and lets the user start a sync or open the city.
 * The launching intent built by newIntent carries the city and country codes, the name, the
 * picture URL and whether going back is allowed. The presenter reports progress through the View2
 * callbacks, and each reported element replaces its row in elementAdapter. syncInProgress is set
 * when a sync starts and cleared once every row is finished, and while it is set, back and up
 * navigation are blocked.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.model.CitySynchroElementViewModel;
import com.alnoria.android.transitfy.ui.contract.CitySynchroContract;
import com.alnoria.android.transitfy.ui.presenter.CitySynchroPresenter;

import java.util.List;

public class CitySyncActivity extends BaseAdActivity implements CitySynchroContract.View2 {

    @BindView(R.id.pg_loading)
    ProgressBar pgLoading;

    @BindView(R.id.iv_city_background)
    ImageView ivCity;

    @BindView(R.id.tv_city_sync)
    TextView tvLoadingCity;

    @BindView(R.id.btn_synchro_city)
    Button btnSynchroCity;

    @BindView(R.id.btn_go_to_city)
    Button btnGoToCity;

    @BindView(R.id.rv_synchro_city_elements)
    RecyclerView rvSynchroElements;

    @BindView(R.id.ly_root)
    View lyRoot;

    CitySynchroPresenter presenter;

    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<CitySynchroElementViewModel> elementAdapter;

    /**
     * True from onSyncStarted until updateButtons runs again; onBackPressed reads it.
     */
    private boolean syncInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate because it reads the bound views; its click listeners read
        // elementAdapter only when tapped, after it has been created below.
        setupViews();
        setTitle("");
        // Intents from newIntent always allow going back; an intent without the extra hides the up
        // arrow.
        setHomeEnabled(getIntent().getBooleanExtra("could_go_back", false));

        syncInProgress = false;
        elementAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        elementAdapter.withSelectWithItemUpdate(true);

        rvSynchroElements.setLayoutManager(new LinearLayoutManager(this));
        rvSynchroElements.setItemAnimator(new DefaultItemAnimator());

        rvSynchroElements.setAdapter(elementAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.city_sync_activity2;
    }

    @Override
    public void onPresentersAttached() {
        presenter.attachView(this);
        // Unlike the city list, this starts a sync each time presenters are attached.
        presenter.startSync(getIntent().getStringExtra("city_code"), getIntent().getStringExtra("country_code"));
    }

    private void setupViews() {
        tvLoadingCity.setText(getIntent().getStringExtra("city_name"));
        Picasso.with(this).load(getIntent().getStringExtra("city_pic_url")).fit().centerCrop().into(ivCity);

        btnSynchroCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.attachView(CitySyncActivity.this);
                // The presenter receives the rows as currently shown, including their states.
                presenter.syncCities(elementAdapter.getAdapterItems());
            }
        });

        btnGoToCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.attachView(CitySyncActivity.this);
                // The same codes as the initial sync are passed to refresh the city.
                presenter.refreshCity(getIntent().getStringExtra("city_code"), getIntent().getStringExtra("country_code"));
            }
        });
    }

    @Override
    public void showSynchroElements(List<CitySynchroElementViewModel> elements) {
        elementAdapter.set(elements);
        updateButtons(elements);
    }

    /**
     * Both buttons are hidden first, then any synced row shows the open button and any unsynced or
     * sync-required row shows the sync button. For example, one synced and one unsynced row show
     * both, an empty list shows neither, and other states change nothing.
     */
    private void updateButtons(List<CitySynchroElementViewModel> elements) {
        syncInProgress = false;
        btnGoToCity.setVisibility(View.GONE);
        btnSynchroCity.setVisibility(View.GONE);

        for (CitySynchroElementViewModel element: elements) {
            switch (element.getSyncState()) {
                case SYNCRHONIZED: btnGoToCity.setVisibility(View.VISIBLE); break;
                case NOT_SYNCHRONIZED:
                // The sync button's case falls through from NOT_SYNCHRONIZED.
                case REQUIERED_SYNCRHO: btnSynchroCity.setVisibility(View.VISIBLE);
            }
        }
        btnSynchroCity.setEnabled(true);
        btnGoToCity.setEnabled(true);
    }

    @Override
    public void showSynchroElement(CitySynchroElementViewModel element) {
        // Goes through the same replacement as a normal update, so a failed element still counts
        // as finished below.
        element.setHasError(true);
        updateElement(element);
    }

    @Override
    public void openHome() {
        Intent intent = HomeActivity.createIntent(this);
        // Clearing the task makes home the only screen, so back from home cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        pgLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pgLoading.setVisibility(View.GONE);
    }


    @Override
    public void onSyncStarted() {
        syncInProgress = true;
        btnSynchroCity.setEnabled(false);
        btnGoToCity.setEnabled(false);

        // Every row is reset to loading with its error cleared, and the whole list is redrawn once
        // afterwards.
        for (CitySynchroElementViewModel element: elementAdapter.getAdapterItems()) {
            element.updateLoading();
            element.setHasError(false);
        }

        elementAdapter.notifyAdapterDataSetChanged();
    }

    @Override
    public void updateSynchroElement(CitySynchroElementViewModel element) {
        updateElement(element);
    }

    /**
     * Finds the row with the same identifier and replaces it, then counts it as finished together
     * with every other row already synced. If no identifier matches, nothing is replaced.
     */
    private void updateElement(CitySynchroElementViewModel element) {
        List<CitySynchroElementViewModel> elements = elementAdapter.getAdapterItems();
        int countSync = 0;

        for (int i = 0; i < elements.size(); i++) {
            CitySynchroElementViewModel elementIt = elements.get(i);

            // ============ Update element view model
            if (elementIt.getIdentifier() == element.getIdentifier()) {
                elementAdapter.set(i, element);
                countSync = countSync + 1;
            } else if (elementIt.isSynced()) {
                countSync = countSync + 1;
            }
        }

        // With three rows, two already synced and the third just reported, the count reaches 3, so
        // the buttons are shown again and the sync flag is cleared.
        if (countSync == elements.size())
            updateButtons(elements);

        elementAdapter.notifyAdapterDataSetChanged();
    }

    @Override
    public void onBackPressed()
    {
        if (isSyncInProgress()) {
            // Leaving is refused with a short message until the sync ends.
            Snackbar.make(lyRoot, getString(R.string.activity_synchro_sync_in_progress), Snackbar.LENGTH_SHORT).show();

        } else {
            super.onBackPressed();
        }
    }

    private boolean isSyncInProgress() {
        return syncInProgress;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow follows the same rule as back, so it is blocked during a sync too.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parameter order is city code, then country code; onPresentersAttached and the go-to-city
     * button read them back under these extra keys.
     */
    public static Intent newIntent(Context context, String cityCode, String countryCode, String cityName, String cityPicUrl) {
        Intent intent = new Intent(context, CitySyncActivity.class);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("city_name", cityName);
        intent.putExtra("city_pic_url", cityPicUrl);
        intent.putExtra("could_go_back", true);

        return intent;
    }

}
