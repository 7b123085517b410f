/*
 * Sets HomeFragment's five package-visible presenter fields from outside the class, with one
 * static method per field. Each method overwrites whatever the field held before, and no method
 * depends on another having run first.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.ActiveStationsPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteBikeStationPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteBusStopPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteSubwayStationPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteTramStationsPresenter;

public final class HomeFragmentInjector {
   /**
    * Named like the single-presenter injectors, but it fills activeTransportsPresenter, since
    * HomeFragment has no field called presenter.
    */
   public static void injectPresenter(HomeFragment target, ActiveStationsPresenter presenter) {
      target.activeTransportsPresenter = presenter;
   }

   /**
    * The four favorites presenters each go to their own field, so a call for one type never
    * touches the others.
    */
   public static void injectBusStopsPresenter(HomeFragment target, FavoriteBusStopPresenter presenter) {
      target.busStopPresenter = presenter;
   }

   public static void injectBikeStationPresenter(HomeFragment target, FavoriteBikeStationPresenter presenter) {
      target.bikeStationPresenter = presenter;
   }

   public static void injectSubwayStationPresenter(HomeFragment target, FavoriteSubwayStationPresenter presenter) {
      target.subwayStationPresenter = presenter;
   }

   public static void injectTramStationPresenter(HomeFragment target, FavoriteTramStationsPresenter presenter) {
      target.tramStationPresenter = presenter;
   }
}
