/*
 * Declares the view for choosing a city: a list of cities, a single city, and an argument-free
 * error call.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.CityViewModel;

import java.util.List;

public interface CitiesContract {
    interface View2 extends TransitView {
        void showCities(List<CityViewModel> cities);

        void showCity(CityViewModel city);

        void showError();
    }
}
