/*
 * Builds every dependency of the app by hand and hands them to Android classes through a
 * class-keyed injector map. Shared objects (preferences, Realm access, Retrofit, both APIs, the
 * tracker, the sync store) sit in DoubleCheck providers that create them once on first use. Data
 * sources, use cases, mappers and presenters come from plain providers or lambdas that are asked
 * again on each request. The constructor first wires the bus, subway, tram and bike data paths. It
 * then registers one member-injection lambda per activity, fragment, service and worker;
 * injector() wraps that map in a DispatchingAndroidInjector, which runs the matching lambda when
 * an object asks to be injected.
 */
package com.alnoria.android.transitfy.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.analytics.AnalyticsTrackerFactory;
import com.alnoria.android.transitfy.data.city.AssetCityDataSourceFactory;
import com.alnoria.android.transitfy.data.city.RealmCityLocalDataSourceFactory;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineListMapper;
import com.alnoria.android.transitfy.data.favorites.FavoriteStopsRepository;
import com.alnoria.android.transitfy.data.favorites.FirestoreFavoriteStopsFactory;
import com.alnoria.android.transitfy.data.favorites.TransitStoreFactory;
import com.alnoria.android.transitfy.data.favorites2.FavoriteStationDataSource;
import com.alnoria.android.transitfy.data.favorites2.FavoriteStationRepositoryFactory;
import com.alnoria.android.transitfy.data.favorites2.RealmTransitRepositoryFactory;
import com.alnoria.android.transitfy.data.favorites2.StationRemoteDataSource;
import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesRepository;
import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesSource;
import com.alnoria.android.transitfy.data.firestore.favorites.FirestoreFavoriteStations;
import com.alnoria.android.transitfy.data.firestore.favorites.StationRepositoryFactory;
import com.alnoria.android.transitfy.data.importer.CityNetworkImporterFactory;
import com.alnoria.android.transitfy.data.importer.UpdateService;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.local.UserLocalDataSourceFactory;
import com.alnoria.android.transitfy.data.location.LocationNames;
import com.alnoria.android.transitfy.data.mapper.ExtendedJourneyMapper;
import com.alnoria.android.transitfy.data.mapper.JourneyMapper;
import com.alnoria.android.transitfy.data.mapper.LegMapper;
import com.alnoria.android.transitfy.data.mapper.PriceMapperFactory;
import com.alnoria.android.transitfy.data.mapper.RouteInfoMapperFactory;
import com.alnoria.android.transitfy.data.mapper.ScheduleMapperFactory;
import com.alnoria.android.transitfy.data.mapper.StepMapper;
import com.alnoria.android.transitfy.data.mapper.StopListMapperFactory;
import com.alnoria.android.transitfy.data.mapper.TransitLineMapperFactory;
import com.alnoria.android.transitfy.data.mapper.VehicleMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;
import com.alnoria.android.transitfy.data.remote.BikeApi;
import com.alnoria.android.transitfy.data.remote.TransitApi;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSourceFactory;
import com.alnoria.android.transitfy.data.repository.FavoritesDataSource;
import com.alnoria.android.transitfy.data.repository.FirestoreFavoritesRepositoryFactory;
import com.alnoria.android.transitfy.data.repository.RealmTransitDataSourceFactory;
import com.alnoria.android.transitfy.data.repository.arrival.RemoteRepositoryFactory;
import com.alnoria.android.transitfy.data.repository.arrival.RemoteSource;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleRepositoryFactory;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;
import com.alnoria.android.transitfy.data.repository.sync.SyncRepositoryFactory;
import com.alnoria.android.transitfy.data.repository.sync.SyncSource;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.data.service.TransitServiceFactory;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.data.sync.SyncStateStoreFactory;
import com.alnoria.android.transitfy.data.sync.repository.CityScheduleRepositoryFactory;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.di.modules.ApiServiceDelegateProvider;
import com.alnoria.android.transitfy.di.modules.GoogleSignInClientProvider;
import com.alnoria.android.transitfy.di.modules.GoogleSignInOptionsProvider;
import com.alnoria.android.transitfy.di.providers.CacheDirProvider;
import com.alnoria.android.transitfy.di.providers.ConstantStringProvider;
import com.alnoria.android.transitfy.di.providers.OkHttpClientProvider;
import com.alnoria.android.transitfy.di.providers.RetrofitProvider;
import com.alnoria.android.transitfy.di.retrofit.VehicleServiceFactory;
import com.alnoria.android.transitfy.domain.usecase.sync.GetAllStops;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopsByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.RouteLoader;
import com.alnoria.android.transitfy.domain.usecase.user.GetStoredUser;
import com.alnoria.android.transitfy.domain.usecase.user.LogoutUser;
import com.alnoria.android.transitfy.domain.usecase.user.SignIn;
import com.alnoria.android.transitfy.interactor.merge.*;
import com.alnoria.android.transitfy.interactor.request.*;
import com.alnoria.android.transitfy.notification.NotificationHelper;
import com.alnoria.android.transitfy.service.MessagingService;
import com.alnoria.android.transitfy.service.MessagingServiceInjector;
import com.alnoria.android.transitfy.task.NotificationWorker;
import com.alnoria.android.transitfy.task.NotificationWorkerInjector;
import com.alnoria.android.transitfy.task.UpdaterDataWorker;
import com.alnoria.android.transitfy.task.UpdaterDataWorkerInjector;
import com.alnoria.android.transitfy.ui.activity.*;
import com.alnoria.android.transitfy.ui.fragment.*;
import com.alnoria.android.transitfy.ui.model.mapper.*;
import com.alnoria.android.transitfy.ui.presenter.*;
import com.alnoria.android.transitfy.usecase.FileDownloadUseCase;
import com.alnoria.android.transitfy.usecase.TopicSubscribeUseCase;
import com.alnoria.android.transitfy.usecase.data.*;
import com.alnoria.android.transitfy.usecase2.*;
import com.alnoria.android.transitfy.util.FileDownloader;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The app's object graph, written out as Dagger would generate it: app-wide objects are made once,
 * the rest on each request through the existing factories, and every injected activity, fragment,
 * service and worker has its entry in one injector map.
 */
public final class AppComponent {
    /**
     * Returns the constructor's Context on every get; the sign-in options, the cache directory and
     * each notification helper are built from it.
     */
    private final Provider<Context> context;
    /**
     * One Gson for the whole graph, created on first use and shared by the user store and the
     * asset city source.
     */
    private final Provider<Gson> gson = DoubleCheck.provider(Gson::new);
    /**
     * preferences and settings are two different files: the private file named transitfy and the
     * app's default preferences. The sync state store gets both.
     */
    private final Provider<SharedPreferences> preferences;
    private final Provider<SharedPreferences> settings;
    /**
     * Memoized, so every Realm-backed store and the importer receive the same RealmProvider.
     */
    private final Provider<RealmProvider> realmProvider = DoubleCheck.provider(RealmProvider::new);
    private final Provider<AnalyticsTracker> tracker;
    private final Provider<SyncStateStore> syncStateStore;
    private final Provider<UserLocalDataSource> userSource;
    /**
     * Not memoized: each get calls FirebaseFirestore.getInstance again, and every favourites store
     * receives this provider.
     */
    private final Provider<FirebaseFirestore> firestore = FirebaseFirestore::getInstance;
    /**
     * Field initializers run in order before the constructor body, and the compiler rejects a
     * reference to a field declared further down. retrofit must therefore stay above transitApi,
     * bikeApi and remoteSource, which build on it.
     */
    private final Provider<Retrofit> retrofit = DoubleCheck.provider(cast(RetrofitProvider.create(cast(OkHttpClientProvider.getInstance()))));
    /**
     * Both API interfaces come from the one memoized Retrofit, so they share its HTTP client and
     * settings.
     */
    private final Provider<TransitApi> transitApi = DoubleCheck.provider(VehicleServiceFactory.create(retrofit));
    private final Provider<BikeApi> bikeApi = DoubleCheck.provider(cast(ApiServiceDelegateProvider.create(retrofit)));
    private final Provider<SyncSource> syncSource;
    /**
     * A plain factory over the shared RealmProvider, without DoubleCheck; each RouteLoader built
     * below asks it again.
     */
    private final Provider<UpdateService> updateService = cast(CityNetworkImporterFactory.create(realmProvider));
    private final Provider<GetStop> getStop;
    private final Provider<ScheduleSource> scheduleSource;
    private final Provider<FavoriteStopsRepository> favoriteStops;
    private final Provider<TransitService> transitService;
    private final Provider<FavoriteStationDataSource> favoriteStations;
    private final Provider<RemoteDataSource> remoteDataSource;
    private final Provider<FavoritesDataSource> favoriteTramStations;
    /**
     * An arrival source over the single TransitApi. The bus estimate route list, the subway
     * service alerts and the tram route schedules all read through it.
     */
    private final Provider<RemoteSource> remoteSource = cast(RemoteRepositoryFactory.create(transitApi));
    private final Provider<ScheduleRepository> bikeRepository;
    private final Provider<FavoritesRepository> favoriteBikeStations;

    /**
     * Filled only while the constructor runs; bind adds one entry per class, and a second bind of
     * the same class would replace the first.
     */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();

    public AppComponent(Context application) {
        context = () -> application;
        // MODE_PRIVATE limits the file to this app; because of DoubleCheck, getSharedPreferences
        // runs only once, at first use.
        preferences = DoubleCheck.provider(() -> application.getSharedPreferences("transitfy", Context.MODE_PRIVATE));
        settings = DoubleCheck.provider(() -> PreferenceManager.getDefaultSharedPreferences(application));
        // The FirebaseAnalytics lookup is wrapped in a lambda, so it runs only when the tracker
        // factory asks for it; the tracker itself is created once.
        tracker = DoubleCheck.provider(cast(AnalyticsTrackerFactory.create(() -> FirebaseAnalytics.getInstance(application))));
        // Built from both preference providers, so one store covers the private file and the user
        // settings.
        syncStateStore = DoubleCheck.provider(cast(SyncStateStoreFactory.create(preferences, settings)));
        userSource = DoubleCheck.provider(cast(UserLocalDataSourceFactory.create(preferences, gson)));
        // Joins a Realm city source, whose line mapper is given LocationNames over the
        // application, with an asset source that parses with the shared Gson. It is not wrapped in
        // DoubleCheck, so each use case built below calls the factory anew.
        syncSource = cast(SyncRepositoryFactory.create(
                cast(RealmCityLocalDataSourceFactory.create(realmProvider,
                        cast(TransitLineMapperFactory.create(() -> new LocationNames(application))))),
                cast(AssetCityDataSourceFactory.create(gson, cast(ConstantStringProvider.getInstance()),
                        cast(StopListMapperFactory.getInstance())))));
        // Makes a new GetStop, over a fresh syncSource get, on each call. It is passed as a
        // provider to most presenter factories, and as an instance to both workers and the
        // settings fragment.
        getStop = () -> new GetStop(syncSource.get());
        // Bus: Realm store, favourites in Firestore.
        Provider<JourneyMapper> journeyMapper = JourneyMapper::new;
        // The mapper chain is built from the innermost mapper outward: legMapper builds a
        // StepMapper, which builds a JourneyMapper, each fresh on every get. The
        // ExtendedJourneyMapper lambda adds one more layer over a new LegMapper.
        Provider<StepMapper> stepMapper = () -> new StepMapper(journeyMapper.get());
        Provider<LegMapper> legMapper = () -> new LegMapper(stepMapper.get());
        // Bus schedules come from a Realm transit store that is given the whole journey mapper
        // chain, wrapped in a schedule repository. scheduleSource is not memoized, so each use
        // case asks the factory on its own.
        scheduleSource = cast(ScheduleRepositoryFactory.create(cast(TransitStoreFactory.create(realmProvider, stepMapper,
                journeyMapper, cast(ScheduleMapperFactory.create(journeyMapper)), cast(PriceMapperFactory.getInstance()),
                legMapper, () -> new ExtendedJourneyMapper(legMapper.get())))));
        // The bus favourites source is built from the Firestore provider and the stored-user
        // source.
        favoriteStops = cast(FirestoreFavoriteStopsFactory.create(firestore, userSource));
        // Subway: Realm store, favourites in Firestore.
        Provider<LineListMapper> lineListMapper = LineListMapper::new;
        // Subway mappers nest the same way: StopMapper wraps a LineListMapper, RouteMapper wraps a
        // StopMapper, and the LineMapper and StationMapper lambdas build on these. The fully
        // qualified names keep them apart from the tram mappers below, which share these simple
        // names.
        Provider<com.alnoria.android.transitfy.data.entity.mapper.realm.StopMapper> subwayStopMapper =
                () -> new com.alnoria.android.transitfy.data.entity.mapper.realm.StopMapper(lineListMapper.get());
        Provider<com.alnoria.android.transitfy.data.entity.mapper.realm.RouteMapper> subwayRouteMapper =
                () -> new com.alnoria.android.transitfy.data.entity.mapper.realm.RouteMapper(subwayStopMapper.get());
        Provider<StationRemoteDataSource> subwayStore = cast(RealmTransitRepositoryFactory.create(realmProvider,
                () -> new com.alnoria.android.transitfy.data.entity.mapper.realm.LineMapper(lineListMapper.get(), subwayRouteMapper.get()),
                lineListMapper, subwayRouteMapper,
                () -> new com.alnoria.android.transitfy.data.entity.mapper.realm.StationMapper(subwayStopMapper.get()),
                subwayStopMapper, cast(PriceMapperFactory.getInstance())));
        // Fronts the subway Realm store; the subway use cases below, and the schema screen's
        // GetStopArrivals, read through it.
        transitService = cast(TransitServiceFactory.create(subwayStore));
        // The subway favourites, paired with transitService in GetRouteDetails,
        // GetStopWithLocation and NewStopLoader.
        favoriteStations = cast(FavoriteStationRepositoryFactory.create(firestore, userSource));
        // Tram: Realm store, favourites in Firestore.
        remoteDataSource = cast(RemoteDataSourceFactory.create(cast(RealmTransitDataSourceFactory.create(realmProvider,
                com.alnoria.android.transitfy.data.model.mapper.tram.LineMapper::new,
                com.alnoria.android.transitfy.data.model.mapper.tram.RouteMapper::new,
                com.alnoria.android.transitfy.data.model.mapper.tram.ScheduleMapper::new,
                com.alnoria.android.transitfy.data.model.mapper.tram.StationMapper::new,
                com.alnoria.android.transitfy.data.model.mapper.tram.StopMapper::new,
                cast(PriceMapperFactory.getInstance())))));
        // Tram data reads through remoteDataSource, a Realm source given one constructor reference
        // per tram mapper, each yielding a new mapper per get. favoriteTramStations keeps the tram
        // favourites in Firestore.
        favoriteTramStations = cast(FirestoreFavoritesRepositoryFactory.create(firestore, userSource));
        // Bike: Realm store, live states from the bike API, favourites in Firestore.
        Provider<FavoritesSource> bikeStore = cast(StationRepositoryFactory.create(realmProvider, VehicleMapper::new,
                cast(RouteInfoMapperFactory.getInstance())));
        // The bike repository combines the Realm station store with the memoized BikeApi for live
        // states and, like the other repositories, is not memoized.
        bikeRepository = cast(CityScheduleRepositoryFactory.create(bikeStore, bikeApi));
        // Built inline rather than through a factory, with the current Firestore instance and user
        // source on each get.
        favoriteBikeStations = () -> new FirestoreFavoriteStations(firestore.get(), userSource.get());

        // Registration has to happen here: injector() reads this same map, and nothing adds to it
        // after the constructor returns.
        bindActivities();
        bindFragments();
        // The messaging service receives only a notification helper, created fresh for this
        // injection.
        bind(MessagingService.class, service ->
                MessagingServiceInjector.injectNotificationHelper(service, notificationHelper()));
        bind(NotificationWorker.class, worker -> {
            NotificationWorkerInjector.injectTracker(worker, tracker.get());
            NotificationWorkerInjector.injectNotifier(worker, notificationHelper());
            // Workers take GetStop as an instance made at injection time, unlike presenters, which
            // receive the getStop provider.
            NotificationWorkerInjector.injectGetDefaultCity(worker, getStop.get());
        });
        bind(UpdaterDataWorker.class, worker -> {
            UpdaterDataWorkerInjector.injectTracker(worker, tracker.get());
            UpdaterDataWorkerInjector.injectNotifier(worker, notificationHelper());
            UpdaterDataWorkerInjector.injectGetDefaultCity(worker, getStop.get());
            // The updater also gets fresh GetStopsByCity and RouteLoader objects. Its
            // SyncStateStore is the same memoized instance that the splash, welcome, city sync and
            // settings screens receive.
            UpdaterDataWorkerInjector.injectGetDataVersions(worker, new GetStopsByCity(syncSource.get()));
            UpdaterDataWorkerInjector.injectRouteLoader(worker, new RouteLoader(updateService.get()));
            UpdaterDataWorkerInjector.injectSyncStore(worker, syncStateStore.get());
        });
    }

    private void bindActivities() {
        // Most entries first run inject(...) for the banner base members and then set the screen's
        // presenter. The presenter factory is created and asked once per injection, so each
        // activity instance gets its own presenter.
        bind(SplashActivity.class, activity -> {
            inject(activity);
            // The cast narrows the factory's result to the type the injector method takes; a
            // mismatch would throw ClassCastException when the activity is injected, not at
            // startup.
            SplashActivityInjector.injectPresenter(activity, (StationLoadPresenter)
                    new StationLoadPresenterFactory(getStop, syncStateStore, tracker).get());
        });
        bind(WelcomeActivity.class, activity -> {
            // Welcome sets its injector and tracker itself instead of calling
            // inject(BaseAdActivity).
            WelcomeActivityInjector.injectAndroidInjector(activity, injector());
            WelcomeActivityInjector.injectTracker(activity, tracker.get());
            WelcomeActivityInjector.injectPresenter(activity, (RefreshPresenter)
                    new RefreshPresenterFactory(syncStateStore, tracker).get());
        });
        bind(CitySelectorActivity.class, activity -> {
            inject(activity);
            CitySelectorActivityInjector.injectPresenter(activity, (CityListPresenter)
                    new CityListPresenterFactory(() -> new GetAllStops(syncSource.get()), CityMapper::new, tracker).get());
        });
        bind(CitySyncActivity.class, activity -> {
            inject(activity);
            // RouteLoader wraps updateService, whose factory is asked again for each loader, while
            // both GetStopsByCity and GetStopByCity read through syncSource.
            CitySyncActivityInjector.injectPresenter(activity, (CitySynchroPresenter) new CitySynchroPresenterFactory(
                    () -> new TopicSubscribeUseCase(com.google.firebase.messaging.a_2.getInstance()),
                    () -> new GetStopsByCity(syncSource.get()), CitySynchroMapper::new, CitySynchroElementMapper::new,
                    () -> new RouteLoader(updateService.get()), () -> new GetStopByCity(syncSource.get()),
                    syncStateStore, tracker).get());
        });
        bind(HomeActivity.class, activity -> {
            inject(activity);
            // No cast is needed here; GetStoredUser is made anew over the memoized user source on
            // each get.
            HomeActivityInjector.injectPresenter(activity, new CityPresenterFactory(getStop, CityMapper::new,
                    () -> new GetStoredUser(userSource.get()), tracker).get());
        });
        bind(LoginActivity.class, activity -> {
            inject(activity);
            // The sign-in client is built for this activity: the provider lambda returns the very
            // activity being injected, and the options come from the application Context.
            LoginActivityInjector.injectSignInClient(activity, GoogleSignInClientProvider.create(() -> activity,
                    cast(GoogleSignInOptionsProvider.create(context))).provideGoogleSignInClient());
            // Sign-in gets one use case for each of the bus, bike and subway paths, each pairing
            // that path's store with its favourites source.
            LoginActivityInjector.injectPresenter(activity, new SignInPresenterFactory(
                    () -> new SignIn(FirebaseAuth.getInstance(), userSource.get()),
                    () -> new LogoutUser(FirebaseAuth.getInstance(), userSource.get()),
                    () -> new GetStoredUser(userSource.get()),
                    () -> new UnsavedStopsUseCase(scheduleSource.get(), favoriteStops.get()),
                    () -> new ExcludeExistingEntitiesUseCase(bikeRepository.get(), favoriteBikeStations.get()),
                    () -> new NewStopLoader(transitService.get(), favoriteStations.get()), tracker).get());
        });
        bind(AdderFavoriteActivity.class, activity -> {
            inject(activity);
            // The favourite adder covers all four transports, so its factory takes bus, bike,
            // subway and tram use cases and mappers at once; this::subwayStationMapper acts as a
            // Provider that returns a new mapper on each get.
            AdderFavoriteActivityInjector.injectAdderFavoritePresenter(activity, (TransitStopsPresenter) new LinePresenterFactory(
                    getStop, () -> new DeparturesUseCase(scheduleSource.get()),
                    () -> new TripStopUseCase(scheduleSource.get(), favoriteStops.get()), BusStopMapper::new,
                    FavoriteBusStopMapper::new, () -> new FetchTripsUseCase(bikeRepository.get()),
                    StandardBikeStationMapper::new,
                    () -> new SyncAndSaveEntityUseCase(bikeRepository.get(), favoriteBikeStations.get()), tracker,
                    () -> new GetStopsByRoute(transitService.get()), this::subwayStationMapper,
                    () -> new GetStopWithLocation(transitService.get(), favoriteStations.get()),
                    () -> new ServiceAlertsLoader(remoteDataSource.get()), TramStationMapper::new,
                    () -> new ScheduleStopLoader(remoteDataSource.get(), favoriteTramStations.get())).get());
        });
        bind(BusStopActivity.class, activity -> {
            inject(activity);
            BusStopActivityInjector.injectPresenter(activity, (BusStopPresenter2) new BusStopPresenterFactory2(getStop,
                    () -> new StopLookupUseCase(scheduleSource.get()),
                    () -> new TripDetailsUseCase(scheduleSource.get(), favoriteStops.get()),
                    () -> new TripStopUseCase(scheduleSource.get(), favoriteStops.get()), BusStopMapper::new, tracker).get());
        });
        bind(BusLineRoutesActivity.class, activity -> {
            inject(activity);
            BusLineRoutesActivityInjector.injectPresenter(activity, (BusStopDetailPresenter) new BusStopDetailPresenterFactory(
                    getStop, () -> new RouteInfoUseCase(scheduleSource.get()), BusLineDetailMapper::new, tracker).get());
        });
        bind(SubwayStationActivity.class, activity -> {
            inject(activity);
            SubwayStationActivityInjector.injectPresenter(activity, (StationDetailPresenter) new StationDetailPresenterFactory(
                    getStop, () -> new GetStopDetails(transitService.get()),
                    () -> new GetRouteDetails(transitService.get(), favoriteStations.get()),
                    () -> new GetStopWithLocation(transitService.get(), favoriteStations.get()),
                    this::subwayStationMapper, tracker).get());
        });
        bind(SubwayLineRoutesActivity.class, activity -> {
            inject(activity);
            // this::subwayLineMapper builds the full line, route and station mapper chain on each
            // get.
            SubwayLineRoutesActivityInjector.injectPresenter(activity, (LineStationPresenter) new LineStationPresenterFactory(
                    getStop, () -> new GetSchedule(transitService.get()), this::subwayLineMapper, tracker).get());
        });
        bind(TramStationActivity.class, activity -> {
            inject(activity);
            TramStationActivityInjector.injectPresenter(activity, new TramStationDetailPresenterFactory(
                    getStop, () -> new StopLoader(remoteDataSource.get()),
                    () -> new StopDetailLoader(remoteDataSource.get(), favoriteTramStations.get()),
                    () -> new ScheduleStopLoader(remoteDataSource.get(), favoriteTramStations.get()),
                    TramStationMapper::new, tracker).get());
        });
        bind(TramLineRoutesActivity.class, activity -> {
            inject(activity);
            TramLineRoutesActivityInjector.injectPresenter(activity, new TramLinePresenterFactory(
                    getStop, () -> new RouteInfoLoader(remoteDataSource.get()), this::tramLineMapper2, tracker).get());
        });
        bind(PdfViewerActivity.class, activity -> {
            inject(activity);
            // The PDF and photo viewers need only the tracker, through their own presenter
            // factories.
            PdfViewerActivityInjector.injectPresenter(activity, new ImportPresenterFactory(tracker).get());
        });
        bind(PhotoViewerActivity.class, activity -> {
            inject(activity);
            PhotoViewerActivityInjector.injectPresenter(activity, new ExportPresenterFactory(tracker).get());
        });
        // These three set no presenter here; they receive only the banner base members.
        bind(BikeStationActivity.class, this::inject);
        bind(LocationActivity.class, this::inject);
        bind(SettingActivity.class, this::inject);
    }

    private void bindFragments() {
        // The home fragment holds five presenters; the four favourite ones come from the same
        // helpers as the favourite tabs, through separate helper calls.
        bind(HomeFragment.class, fragment -> {
            inject(fragment);
            HomeFragmentInjector.injectPresenter(fragment,
                    new ActiveStationsPresenterFactory(getStop, tracker).get());
            HomeFragmentInjector.injectBusStopsPresenter(fragment, favoriteBusStopPresenter());
            HomeFragmentInjector.injectBikeStationPresenter(fragment, favoriteBikeStationPresenter());
            HomeFragmentInjector.injectSubwayStationPresenter(fragment, favoriteSubwayStationPresenter());
            HomeFragmentInjector.injectTramStationPresenter(fragment, favoriteTramStationsPresenter());
        });
        bind(FavoriteBusStopsFragment.class, fragment -> {
            inject(fragment);
            FavoriteBusStopsFragmentInjector.injectPresenter(fragment, favoriteBusStopPresenter());
        });
        bind(FavoriteBikeStationFragment.class, fragment -> {
            inject(fragment);
            FavoriteBikeStationFragmentInjector.injectPresenter(fragment, favoriteBikeStationPresenter());
        });
        bind(FavoriteSubwayStationFragment.class, fragment -> {
            inject(fragment);
            FavoriteSubwayStationFragmentInjector.injectPresenter(fragment, favoriteSubwayStationPresenter());
        });
        bind(FavoriteTramStationFragment.class, fragment -> {
            inject(fragment);
            FavoriteTramStationFragmentInjector.injectPresenter(fragment, favoriteTramStationsPresenter());
        });
        bind(BusLinesFragment.class, fragment -> {
            inject(fragment);
            BusLinesFragmentInjector.injectPresenter(fragment, (BusLinePresenter) new BusLinePresenterFactory(getStop,
                    () -> new ArrivalsUseCase(scheduleSource.get()), BusLineMapper::new, tracker).get());
        });
        bind(BusLineRouteFragment.class, fragment -> {
            inject(fragment);
            BusLineRouteFragmentInjector.injectPresenter(fragment, (BusStopPresenter) new BusStopPresenterFactory(getStop,
                    () -> new StopInfoUseCase(scheduleSource.get()), BusDirectionMapper::new, tracker).get());
        });
        bind(BusEstimateFragment.class, fragment -> {
            inject(fragment);
            // The bus estimate presenter reads stops and lines from the Realm schedule source and
            // route lists from the TransitApi-backed remoteSource.
            BusEstimateFragmentInjector.injectPresenter(fragment, (BusLineArrivalTimePresenter) new BusLineArrivalTimePresenterFactory(
                    getStop, () -> new StopLookupUseCase(scheduleSource.get()), () -> new RouteListUseCase(remoteSource.get()),
                    () -> new ArrivalsUseCase(scheduleSource.get()), BusLineArrivalTimeMapper::new, BusLineMapper::new, tracker).get());
        });
        bind(NearbyBusStopsFragment.class, fragment -> {
            inject(fragment);
            NearbyBusStopsFragmentInjector.injectPresenter(fragment, new NearBusStopPresenterFactory(
                    getStop, () -> new NearbyStopsUseCase(scheduleSource.get()), NearBusStopMapper::new, tracker).get());
        });
        bind(SubwayLinesFragment.class, fragment -> {
            inject(fragment);
            // The line list uses a mapper without stations, built on each get over a new route
            // mapper.
            SubwayLinesFragmentInjector.injectPresenter(fragment, (LineListPresenter) new LineListPresenterFactory(getStop,
                    () -> new GetTripStops(transitService.get()),
                    () -> new SubwayLineWithoutStationsMapper(new SubwayRouteWithoutStationsMapper()), tracker).get());
        });
        bind(SubwayLineRouteFragment.class, fragment -> {
            inject(fragment);
            SubwayLineRouteFragmentInjector.injectPresenter(fragment, (StationSearchPresenter) new StationSearchPresenterFactory(
                    getStop, () -> new GetTripInfo(transitService.get()), this::subwayRouteMapper, tracker).get());
        });
        bind(SubwayEstimateFragment.class, fragment -> {
            inject(fragment);
            // Subway estimates combine the Realm store, read through transitService, with service
            // alerts from remoteSource.
            SubwayEstimateFragmentInjector.injectPresenter(fragment, new SubwayArrivalsPresenterFactory(
                    getStop, () -> new GetStopDetails(transitService.get()), () -> new GetServiceAlerts(remoteSource.get()),
                    () -> new GetTripStops(transitService.get()), SubwayArrivalMapper::new, this::subwayLineMapper, tracker).get());
        });
        bind(NearbySubwayStationFragment.class, fragment -> {
            inject(fragment);
            NearbySubwayStationFragmentInjector.injectPresenter(fragment, new NearSubwayStationPresenterFactory(
                    getStop, () -> new GetNearbyStops(transitService.get()), NearSubwayStationMapper::new, tracker).get());
        });
        bind(TramLinesFragment.class, fragment -> {
            inject(fragment);
            TramLinesFragmentInjector.injectPresenter(fragment, new TramLinesPresenterFactory(getStop,
                    () -> new RouteListLoader(remoteDataSource.get()),
                    () -> new TramLinesMapper(new TramLineWithoutStationsMapper()), tracker).get());
        });
        bind(TramLineRouteFragment.class, fragment -> {
            inject(fragment);
            TramLineRouteFragmentInjector.injectPresenter(fragment, new TramStationPresenterFactory(
                    getStop, () -> new StopInfoLoader(remoteDataSource.get()), this::tramLineMapper, tracker).get());
        });
        bind(TramEstimateFragment.class, fragment -> {
            inject(fragment);
            // Tram estimates likewise read stops and lines from remoteDataSource and route
            // schedules from the TransitApi-backed remoteSource.
            TramEstimateFragmentInjector.injectPresenter(fragment, (TramLineArrivalsPresenter) new TripPresenterFactory(getStop,
                    () -> new StopLoader(remoteDataSource.get()), () -> new RouteScheduleLoader(remoteSource.get()),
                    () -> new RouteListLoader(remoteDataSource.get()), TramLineArrivalsMapper::new, this::tramLineMapper2,
                    tracker).get());
        });
        bind(NearbyTramStationFragment.class, fragment -> {
            inject(fragment);
            NearbyTramStationFragmentInjector.injectPresenter(fragment, new NearTramStationPresenterFactory(
                    getStop, () -> new NearbyStopsLoader(remoteDataSource.get()), NearTramStationMapper::new, tracker).get());
        });
        bind(BikeStationsFragment.class, fragment -> {
            inject(fragment);
            BikeStationsFragmentInjector.injectPresenter(fragment, (NearbyStationsPresenter) new NearbyStationsPresenterFactory(
                    getStop, () -> new FetchEntityListUseCase(bikeRepository.get()), BikeStationMapper::new, tracker).get());
        });
        bind(BikeStationDetailFragment.class, fragment -> {
            inject(fragment);
            // Both sync use cases pair the bike repository with the Firestore bike favourites.
            BikeStationDetailFragmentInjector.injectPresenter(fragment, (BikeStationPresenter) new BikeStationPresenterFactory(
                    getStop, () -> new FetchEntityUseCase(bikeRepository.get()),
                    () -> new SyncAndSaveEntityUseCase(bikeRepository.get(), favoriteBikeStations.get()),
                    () -> new SyncEntityUseCase(bikeRepository.get(), favoriteBikeStations.get()), BikeStationMapper::new,
                    tracker).get());
        });
        bind(SchemasFragment.class, fragment -> {
            inject(fragment);
            // Reads through all three stores (bus schedule source, subway transit service, tram
            // remote source), downloads with a new FileDownloader, and takes its target directory
            // from CacheDirProvider over the application Context.
            SchemasFragmentInjector.injectPresenter(fragment, (SchemaPresenter) new SchemaPresenterFactory(getStop,
                    () -> new RouteLinesUseCase(scheduleSource.get()), () -> new GetStopArrivals(transitService.get()),
                    () -> new ArrivalLoader(remoteDataSource.get()), () -> new FileDownloadUseCase(new FileDownloader()),
                    cast(CacheDirProvider.create(context)), tracker).get());
        });
        // The containers and the location fragment receive only the banner base members.
        bind(ContainerBusLinesFragment.class, this::inject);
        bind(ContainerSubwayLinesFragment.class, this::inject);
        bind(ContainerTramLinesFragment.class, this::inject);
        bind(LocationFragment.class, this::inject);
        // Does not call inject(BaseFragment): it sets its child injector itself and receives the
        // single SyncStateStore and a new GetStop.
        bind(SettingsFragment.class, fragment -> {
            SettingsFragmentInjector.injectChildInjector(fragment, injector());
            SettingsFragmentInjector.injectDataRepository(fragment, syncStateStore.get());
            SettingsFragmentInjector.injectSyncDataUseCase(fragment, getStop.get());
        });
    }

    /** The notifier, with the app's channel registered: on Android 8+ nothing shows without it. */
    private NotificationHelper notificationHelper() {
        // A new helper is built on each call, so the messaging service and each worker hold
        // separate helpers.
        NotificationHelper helper = new NotificationHelper(context.get());
        helper.createNotificationChannel();
        return helper;
    }

    private FavoriteBusStopPresenter favoriteBusStopPresenter() {
        // Builds a new factory on each call; HomeFragment and FavoriteBusStopsFragment each call
        // it, so each receives its own presenter.
        return new FavoriteBusStopPresenter_Factory(getStop,
                () -> new StopsByLineUseCase(scheduleSource.get()),
                () -> new TripDetailsUseCase(scheduleSource.get(), favoriteStops.get()),
                () -> new FilterStopsUseCase(scheduleSource.get()), FavoriteBusStopMapper::new, tracker).get();
    }

    private FavoriteBikeStationPresenter favoriteBikeStationPresenter() {
        // The bike, subway and tram helpers follow the same pattern: a new factory per call, with
        // every use case built by a lambda only when the factory asks.
        return new StationsPresenterFactory(getStop,
                () -> new FetchStopsUseCase(bikeRepository.get()),
                () -> new SyncEntityUseCase(bikeRepository.get(), favoriteBikeStations.get()),
                () -> new FetchEntityListWithCacheUseCase(bikeRepository.get()), FavoriteBikeStationMapper::new, tracker).get();
    }

    private FavoriteSubwayStationPresenter favoriteSubwayStationPresenter() {
        return new NearbyStopsPresenterFactory(getStop,
                () -> new GetRouteList(transitService.get()), FavoriteSubwayStationMapper::new,
                () -> new GetRouteDetails(transitService.get(), favoriteStations.get()),
                () -> new GetStopNeighbours(transitService.get()), tracker).get();
    }

    private FavoriteTramStationsPresenter favoriteTramStationsPresenter() {
        return new FavoriteTramStationsPresenterFactory(getStop,
                () -> new TripListLoader(remoteDataSource.get()), FavoriteTramStationMapper::new,
                () -> new StopDetailLoader(remoteDataSource.get(), favoriteTramStations.get()),
                () -> new StopListLoader(remoteDataSource.get()), tracker).get();
    }

    /**
     * Used as method-reference providers: subwayLineMapper builds a line mapper over a route
     * mapper over a station mapper, and tramLineMapper2 wraps tramLineMapper, which wraps a
     * TramStationMapper, all new on each call.
     */
    private SubwayStationMapper subwayStationMapper() {
        return new SubwayStationMapper();
    }

    private SubwayRouteMapper subwayRouteMapper() {
        return new SubwayRouteMapper(subwayStationMapper());
    }

    private SubwayLineMapper subwayLineMapper() {
        return new SubwayLineMapper(subwayRouteMapper());
    }

    private TramLineMapper tramLineMapper() {
        return new TramLineMapper(new TramStationMapper());
    }

    private TramLineMapper2 tramLineMapper2() {
        return new TramLineMapper2(tramLineMapper());
    }

    @SuppressWarnings("unchecked")
    private static <T> Provider<T> cast(Provider<?> provider) {
        return (Provider<T>) provider;
    }

    private <T> void bind(Class<T> type, Consumer<T> members) {
        // The factory ignores the instance it is given and returns members::accept as the
        // injector, so inject(x) simply runs the bound lambda on x.
        AndroidInjector.Factory<T> factory = instance -> members::accept;
        // DispatchingAndroidInjector looks up the injected object's own class, so each concrete
        // class needs its own bind.
        injectors.put(type, () -> factory);
    }

    /** The members every activity with a banner inherits. */
    private void inject(BaseAdActivity activity) {
        // Each banner activity gets its own DispatchingAndroidInjector over the shared map, plus
        // the memoized tracker.
        BaseInjectActivityInjector.injectAndroidInjector(activity, injector());
        BaseAdActivityInjector.injectTracker(activity, tracker.get());
    }

    /** The members every fragment with a banner inherits. */
    private void inject(BaseFragment fragment) {
        // Each banner fragment likewise gets a child injector over the same map and the memoized
        // tracker.
        AdFragmentInjector.injectChildInjector(fragment, injector());
        AdFragmentInjector.injectAnalytics(fragment, tracker.get());
    }

    public <T> DispatchingAndroidInjector<T> injector() {
        // Makes a new DispatchingAndroidInjector on each call, over the injectors map and an empty
        // string-keyed map; asking it to inject a class that was never bound makes it throw.
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    public SyncStateStore syncStateStore() {
        // Gives callers outside injection the same memoized store that the workers and screens
        // receive.
        return syncStateStore.get();
    }
}
