/*
 * Declares the view for city synchronization: it lists elements, shows or updates a single
 * element, and has argument-free calls for when sync starts and for opening home.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.CitySynchroElementViewModel;

import java.util.List;

public interface CitySynchroContract {
    interface View2 extends TransitView {
        void showSynchroElements(List<CitySynchroElementViewModel> cities);

        void showSynchroElement(CitySynchroElementViewModel city);

        void updateSynchroElement(CitySynchroElementViewModel city);

        void openHome();

        void onSyncStarted();
    }
}
