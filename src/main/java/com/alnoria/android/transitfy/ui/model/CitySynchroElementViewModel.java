package com.alnoria.android.transitfy.ui.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoria.android.transitfy.R;

import java.util.List;

/**
 * City synchro element can represent one of these types : network or schema.
 * City synchro element has several states : sync, no sync, requiered sync and requiered app update
 */

public class CitySynchroElementViewModel extends com.mikepenz.fastadapter.items.AbstractItem {

    //Public enums
    public enum CitySynchroElementType {
        BUS_NETWORK,
        BIKE_NETWORK,
        BUS_SCHEMAS,
        SUBWAY_SCHEMAS,
        SUBWAY_NETWORK,
        TRAM_SCHEMAS,
        TRAM_NETWORK
    }

    /**
     * States are derived by getSyncState from localVersion, remoteVersion and requiredLevel.
     * computeSynced treats every state except NOT_SYNCHRONIZED as synced.
     */
    public enum SyncState {
        SYNCRHONIZED,
        REQUIERED_SYNCRHO,
        NOT_SYNCHRONIZED,
        REQUIERED_UPDATE_APP_TO_SYNCRHONIZED
    }

    //Class members
    private CitySynchroElementType kind;
    private String elementId;
    private String elementTitle;
    private String elementSubtitle;
    private int localVersion;
    private int remoteVersion;
    private int requiredLevel;
    private boolean loading;
    private boolean hasError;
    private boolean synced;
    private String origin;
    private String code;

    // Creates the view holder for the item view
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    // Binds the item to a generic view holder
    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list) {
        bindView((ViewHolder) holder, list);
    }

    /**
     * @param kind            of synchro element type
     * @param localVersion    version of city available in database
     * @param remoteVersion   version of city's data is available online
     * @param requiredLevel   required level of database version
     * @param elementId       identifier of the synchro element
     */
    public CitySynchroElementViewModel(CitySynchroElementType kind, int localVersion, int remoteVersion, int requiredLevel, String elementId) {
        super();
        this.kind = kind;
        this.localVersion = localVersion;
        this.remoteVersion = remoteVersion;
        this.requiredLevel = requiredLevel;
        this.elementId = elementId;
        withIdentifier(kind.ordinal());
        this.loading = false;
        this.hasError = false;
        // synced is computed once, here. No setter changes the versions or requiredLevel, so it
        // can only drift from getSyncState through setSynced.
        this.synced = this.computeSynced();
    }

    //Getters
    public String getElementTitle() {
        return elementTitle;
    }

    public String getElementSubtitle() {
        return elementSubtitle;
    }

    //Setters
    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    public void setElementSubtitle(String elementSubtitle) {
        this.elementSubtitle = elementSubtitle;
    }

    public CitySynchroElementType getKind() {
        return kind;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    public int getRemoteVersion() {
        return remoteVersion;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public String getElementId() {
        return elementId;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void bindView(ViewHolder viewHolder, List payloads) {
        // After the superclass binding, every view below is set explicitly on each call, so a
        // reused holder keeps nothing from the item it showed before.
        super.bindView(viewHolder, payloads);

        //Define icon and label
        switch (this.kind) {
            case BUS_NETWORK:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_bus_network_element);
                break;
            case BIKE_NETWORK:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.baseline_directions_bike_black_24);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_bike_network_element);
                break;
            case BUS_SCHEMAS:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.ic_map_white_24dp);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_bus_schema_element);
                break;
            case TRAM_NETWORK:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.baseline_tram_black_24);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_tram_network_element);
                break;
            case TRAM_SCHEMAS:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.ic_map_white_24dp);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_tram_schema_element);
                break;
            case SUBWAY_NETWORK:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.baseline_subway_black_24);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_subway_network_element);
                break;
            case SUBWAY_SCHEMAS:
                viewHolder.ivSynchroIcon.setImageResource(R.drawable.ic_map_white_24dp);
                viewHolder.tvSynchroName.setText(R.string.activity_synchro_subway_schema_element);
                break;

        }

        //Define synchronization state, according to few data
        int stateColor = Color.WHITE;

        // All four states are handled, so the white default above is always replaced. Both
        // "required" states share one color and differ only by their label.
        switch (this.getSyncState()) {
            case NOT_SYNCHRONIZED:
                stateColor = ContextCompat.getColor(viewHolder.ivSynchroIcon.getContext(), R.color.sync_element_no_synchronized);
                viewHolder.tvSynchroState.setText(R.string.activity_synchro_element_not_synchronized);
                break;

            case REQUIERED_SYNCRHO:
                stateColor = ContextCompat.getColor(viewHolder.ivSynchroIcon.getContext(), R.color.sync_element_requiered_syncrhonized);
                viewHolder.tvSynchroState.setText(R.string.activity_synchro_element_required_synchro);
                break;

            case SYNCRHONIZED:
                stateColor = ContextCompat.getColor(viewHolder.ivSynchroIcon.getContext(), R.color.sync_element_synchronized);
                viewHolder.tvSynchroState.setText(R.string.activity_synchro_element_synchronized);
                break;

            case REQUIERED_UPDATE_APP_TO_SYNCRHONIZED:
                stateColor = ContextCompat.getColor(viewHolder.ivSynchroIcon.getContext(), R.color.sync_element_requiered_syncrhonized);
                viewHolder.tvSynchroState.setText(R.string.activity_synchro_element_update_app_required);
                break;
        }

        // SRC_ATOP paints the state color only where the background drawable is already drawn, so
        // its shape and transparent areas stay as they are.
        viewHolder.lyBgSynchroCity.getBackground().setColorFilter(stateColor, PorterDuff.Mode.SRC_ATOP);

        //Show progress bar if view model is loading
        if (loading) {
            // The progress bar and the state label are never visible together. Both visibilities
            // are set on every bind.
            viewHolder.pgSyncCityElement.setVisibility(View.VISIBLE);
            viewHolder.tvSynchroState.setVisibility(View.GONE);
        } else {
            viewHolder.pgSyncCityElement.setVisibility(View.GONE);
            viewHolder.tvSynchroState.setVisibility(View.VISIBLE);
        }

        //Show error badge if has error flag is set
        if (hasError) {
            viewHolder.tvSynchroError.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSynchroError.setVisibility(View.GONE);
        }
    }

    /**
     * Private method used to compute synced state of element. This method should take care of local and remote versions and requirement (min app version required)
     *
     * @return <code>True</code> if element is synced
     */
    private boolean computeSynced() {
        // Only NOT_SYNCHRONIZED gives false. REQUIERED_SYNCRHO and the app-update state both count
        // as synced here.
        switch (getSyncState()) {
            case NOT_SYNCHRONIZED:
                return false;
            default:
                return true;
        }
    }

    /**
     * Get current states of synchronization for this element. State can be useful to change UI representation of synchro element.
     *
     * @return State of element synchronization
     */
    public SyncState getSyncState() {
        SyncState syncState;
        // NOT_SYNCHRONIZED needs both a negative remote version and a positive local one, e.g.
        // local 3, remote -1. Local 0 with remote -1 differs and falls to REQUIERED_SYNCRHO. Local
        // 5, remote 5 is SYNCRHONIZED. Local 4, remote 5 is REQUIERED_SYNCRHO.
        if ((remoteVersion < 0) && (localVersion > 0)) {
            syncState = SyncState.NOT_SYNCHRONIZED;
        } else if (localVersion == remoteVersion) {
            syncState = SyncState.SYNCRHONIZED;
        } else {
            syncState = SyncState.REQUIERED_SYNCRHO;
        }

        //Element requires a newer app version
        if (requiredLevel > 22) {
            // This check runs after the version checks. Any requiredLevel of 23 or more overrides
            // every version-based state, SYNCRHONIZED included.
            syncState = SyncState.REQUIERED_UPDATE_APP_TO_SYNCRHONIZED;
        }

        return syncState;
    }


    /**
     * Use this method to update loading flag of view model. Loading flag is set to true when the element
     * is not synchronized or requires a synchronization.
     */
    public void updateLoading() {

        // SYNCRHONIZED and the app-update state clear the flag. The new value only shows up the
        // next time bindView runs.
        switch (getSyncState()) {
            case REQUIERED_SYNCRHO:
            case NOT_SYNCHRONIZED:
                this.setLoading(true);
                break;
            default:
                this.setLoading(false);
        }
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    // Item type id
    @Override
    public int getType() {
        return R.id.fastadapter_city_sync_element_id;
    }

    // Item layout
    @Override
    public int getLayoutRes() {
        return R.layout.item_synchro_element;
    }


    /*
    The inner class for the ViewModel, used to make a default implementation where you just need to define your layout.
    */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_synchro_icon)
        ImageView ivSynchroIcon;
        @BindView(R.id.tv_synchro_name)
        TextView tvSynchroName;
        @BindView(R.id.tv_synchro_state)
        TextView tvSynchroState;
        @BindView(R.id.ly_bg_synchro_city)
        View lyBgSynchroCity;
        @BindView(R.id.pg_sync_city_element)
        ProgressBar pgSyncCityElement;
        @BindView(R.id.tv_synchro_error)
        TextView tvSynchroError;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind has to run in the constructor so every @BindView field is set
            // before bindView reads it.
            ButterKnife.bind(this, view);
        }

    }

}
