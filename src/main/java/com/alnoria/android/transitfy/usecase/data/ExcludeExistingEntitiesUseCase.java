package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesRepository;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Executes a fetch about the entities, and excludes the ones that exist already in local store.
 */
public class ExcludeExistingEntitiesUseCase extends
    NoParamsUseCase<List<VehicleInfo>> {

  private FavoritesRepository favoriteStore;
  private ScheduleRepository repository;

  public ExcludeExistingEntitiesUseCase(ScheduleRepository repository,
      FavoritesRepository favoriteStore) {
    this.favoriteStore = favoriteStore;
    this.repository = repository;
  }

  @Override
  protected Observable<List<VehicleInfo>> createObservable() {
    // The local favorites are read first, because saveLocally needs them both to request
    // updates and to filter the result.
    return favoriteStore.getFavorites(null, null)
        .flatMap(list -> saveLocally(list));
  }

  private Observable saveLocally(List<VehicleInfo> list) {
    return repository.updateStops(list)
        .flatMap(entityList -> excludeExisting(list, entityList));
  }

  /**
   * Keeps each fetched entity whose key matches no local entry. For example, local keys {A, B} and
   * fetched {A, C, C} give [C, C]. Duplicates in the fetched list are all kept.
   */
  private Observable excludeExisting(List list, List entityList) {
    List<VehicleInfo> noFavorites = new ArrayList<>();
    for (VehicleInfo entityFromRest : (List<VehicleInfo>) entityList) {
      // Check if it is for add
      boolean found = false;
      // Stops at the first match. With an empty local list, every fetched entity is kept.
      for (int i = 0; i < list.size() && !found; i++) {
        if (((VehicleInfo) list.get(i)).getKey().equals(entityFromRest.getKey())) {
          found = true;
        }
      }
      if (!found) {
        noFavorites.add(entityFromRest);
      }
    }
    // Called even when nothing is left, so updateFavorites may receive an empty list.
    return favoriteStore.updateFavorites(noFavorites);
  }

}
