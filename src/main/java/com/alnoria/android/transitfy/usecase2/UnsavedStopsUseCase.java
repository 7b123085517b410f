/*
 * Reads the current favorites, resolves them through ScheduleSource, and saves back only the
 * resolved Step entries whose stopId is not already among the favorites. Each stage is chained
 * with flatMap, so the save starts only after both lookups emit. The original favorites list is
 * passed down to excludeKnown so the two lists can be compared.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import com.alnoria.android.transitfy.data.favorites.FavoriteStopsRepository;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UnsavedStopsUseCase extends NoParamsUseCase<List<Step>>
{

    private ScheduleSource repository;
    private FavoriteStopsRepository favoriteStore;

    public UnsavedStopsUseCase(ScheduleSource repository, FavoriteStopsRepository favoriteStore)
    {
        this.favoriteStore = favoriteStore;
        this.repository = repository;
    }

    @Override
    protected Observable<List<Step>> createObservable()
    {
        // Both filter arguments are null. The resulting favorites list feeds saveLocally.
        return favoriteStore.getFavorites(null, null)
                .flatMap(list -> saveLocally(list));
    }

    /**
     * Keeps the original favorites list in the lambda so excludeKnown can compare it with the
     * resolved list.
     */
    private Observable saveLocally(List<Step> list)
    {
        return repository.resolveStops(list)
                .flatMap(list2 -> excludeKnown(list, list2));
    }

    /**
     * For each resolved Step, the inner loop scans the favorites for the same stopId and stops at
     * the first match. For example, favorites A, B and resolved A, C give a result of C alone.
     */
    private Observable excludeKnown(List list, List list2)
    {
        List<Step> resultList = new ArrayList<>();
        for (Object aList2 : list2) {
            Step farmpostResponse = (Step) aList2;
            boolean knownStop = false;
            for (int i = 0; i < list.size() && !knownStop; i++) {
                Step f = (Step) list.get(i);
                if (f.getStopId().equals(farmpostResponse.getStopId()))
                    knownStop = true;
            }
            if (!knownStop)
                resultList.add(farmpostResponse);
        }
        // The result is the observable from saveFavorites for the filtered list, which may be
        // empty.
        return favoriteStore.saveFavorites(resultList);
    }

}
