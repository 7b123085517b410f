package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesRepository;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

/**
 * Fetches an entity from the repository and passes it on to the local store.
 */
public class SyncEntityUseCase extends
    UseCase<VehicleInfo, SyncEntityUseCase.SyncEntityParams> {

  private ScheduleRepository repository;
  private FavoritesRepository favoriteStore;

  public SyncEntityUseCase(ScheduleRepository repository, FavoritesRepository favoriteStore) {
    this.repository = repository;
    this.favoriteStore = favoriteStore;
  }

  @Override
  protected Observable<VehicleInfo> buildObservable(SyncEntityParams params) {
    // removeFavoriteStation takes token, locale and region in that order. All three are Strings, so swapping
    // them still compiles but queries wrong values. Each fetched entity is passed to removeFavorite.
    return repository.removeFavoriteStation(params.getToken(), params.getLocale(), params.getRegion())
        .flatMap(entity -> removeFavorite(entity));
  }

  private Observable removeFavorite(VehicleInfo entity) {
    return favoriteStore.removeFavorite(entity);
  }

  /**
   * Holds the three lookup keys for one call. No setters exist, so the values never change after
   * construction.
   */
  public static class SyncEntityParams {

    private String token;
    private String locale;
    private String region;

    public SyncEntityParams(String token, String locale, String region) {
      this.token = token;
      this.locale = locale;
      this.region = region;
    }

    public String getToken() {
      return token;
    }

    public String getLocale() {
      return locale;
    }

    public String getRegion() {
      return region;
    }
  }

}
