/*
 * Builds SchemaPresenter instances for injection from seven providers. createPresenter passes six
 * of them, ending with the File from cacheDir, to the SchemaPresenter constructor in a fixed
 * order. It then applies PresenterInjector.inject with the value of the AnalyticsTracker provider.
 * get() exposes createPresenter through the raw Factory interface, and newInstance repeats only
 * the constructor call.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase.FileDownloadUseCase;
import com.alnoria.android.transitfy.interactor.merge.GetStopArrivals;
import com.alnoria.android.transitfy.interactor.request.ArrivalLoader;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.usecase2.RouteLinesUseCase;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import java.io.File;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SchemaPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<RouteLinesUseCase> stationRepository;

  private Provider<GetStopArrivals> lineRepository;

  private Provider<ArrivalLoader> favoriteRepository;

  private Provider<FileDownloadUseCase> settings;

  /**
   * Read once per presenter in createPresenter; the File is passed as the last constructor
   * argument.
   */
  private Provider<File> cacheDir;

  private Provider<AnalyticsTracker> presenterInjector;

  public SchemaPresenterFactory(Provider<GetStop> dataSource, Provider<RouteLinesUseCase> stationRepository, Provider<GetStopArrivals> lineRepository, Provider<ArrivalLoader> favoriteRepository, Provider<FileDownloadUseCase> settings, Provider<File> cacheDir, Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.stationRepository = stationRepository;
    this.lineRepository = lineRepository;
    this.favoriteRepository = favoriteRepository;
    this.settings = settings;
    this.cacheDir = cacheDir;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public SchemaPresenter createPresenter() {
    // All six parameter types differ, so the compiler rejects any two of them being swapped.
    SchemaPresenter instance =
        new SchemaPresenter(
            dataSource.get(),
            stationRepository.get(),
            lineRepository.get(),
            favoriteRepository.get(),
            settings.get(),
            cacheDir.get());
    // Runs on the fully constructed instance, after all six constructor values are in place.
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Skips PresenterInjector.inject; only the constructor arguments are set.
   */
  public static SchemaPresenter newInstance(
      GetStop dataSource,
      RouteLinesUseCase stationRepository,
      GetStopArrivals lineRepository,
      ArrivalLoader favoriteRepository,
      FileDownloadUseCase settings,
      File cacheDir) {
    return new SchemaPresenter(
        dataSource,
        stationRepository,
        lineRepository,
        favoriteRepository,
        settings,
        cacheDir);
  }
}
