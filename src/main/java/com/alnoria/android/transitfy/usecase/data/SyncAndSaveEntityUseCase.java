/*
 * Fetches a station through ScheduleRepository and stores it in FavoritesRepository as one chained
 * Observable. saveFavoriteStation is called as soon as execute runs. addFavorite is called only
 * for items the first Observable emits, so if that Observable errors or emits nothing, the
 * favorites store is never touched.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesRepository;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class SyncAndSaveEntityUseCase extends
    UseCase<VehicleInfo, SyncAndSaveEntityUseCase.SyncAndSaveParams> {

  private ScheduleRepository repository;
  private FavoritesRepository favoriteStore;

  public SyncAndSaveEntityUseCase(ScheduleRepository repository, FavoritesRepository favoriteStore) {
    this.repository = repository;
    this.favoriteStore = favoriteStore;
  }

  @Override
  protected Observable<VehicleInfo> buildObservable(SyncAndSaveParams params) {
    // saveFavoriteStation takes five Strings in this exact order: agency, route, stop, date, locale. Any swap
    // still compiles. Each found entity is then passed to saveEntity.
    return repository
        .saveFavoriteStation(params.getAgency(), params.getRoute(), params.getStop(), params.getDate(),
            params.getLocale())
        .flatMap(entity -> saveEntity(entity));
  }

  /**
   * The raw Observable makes the flatMap result unchecked. What buildObservable emits is whatever
   * addFavorite emits, not necessarily the entity passed in, even though it is typed as
   * VehicleInfo.
   */
  private Observable saveEntity(VehicleInfo entity) {
    return favoriteStore.addFavorite(entity);
  }

  /**
   * The fields are set only in the constructor and read through getters. The five values feed
   * saveFavoriteStation unchanged.
   */
  public static class SyncAndSaveParams {

    private String agency;
    private String route;
    private String stop;
    private String date;
    /**
     * Forwarded as the last argument without any check; what values it accepts is up to
     * ScheduleRepository.
     */
    private String locale;

    public SyncAndSaveParams(String agency, String route, String stop, String date, String locale) {
      this.agency = agency;
      this.route = route;
      this.stop = stop;
      this.date = date;
      this.locale = locale;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

    public String getStop() {
      return stop;
    }

    public String getDate() {
      return date;
    }

    public String getLocale() {
      return locale;
    }

  }

}
