/*
 * Drives the main city screen. loadCity takes the Route emitted by GetStop, converts it with
 * CityMapper and gives the resulting CityViewModel to the view. loadUser and refreshUser read the
 * stored user through the same GetStoredUser use case and show it in different ways. handleAction
 * turns a numeric menu id into one navigation call on the view. Every load subscribes on the io
 * scheduler, delivers on the Android main thread, and is registered with addSubscription. Each
 * shares showError, which logs the failure and only hides the loading indicator.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.domain.usecase.user.GetStoredUser;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.CityViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.CityMapper;
import com.alnoria.android.transitfy.ui.contract.MainContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityPresenter extends NealPresenter<MainContract.View2> {

    GetStop cityUseCase;
    CityMapper cityMapper;
    /**
     * Despite its name, this holds the GetStoredUser use case. Both loadUser and refreshUser
     * subscribe to a fresh executeNow stream from it.
     */
    GetStoredUser userRepository;


    public CityPresenter(GetStop getRoute, CityMapper cityMapper, GetStoredUser getUser) {
        super();
        this.cityUseCase = getRoute;
        this.cityMapper = cityMapper;
        this.userRepository = getUser;
    }

    /**
     * showLoading is called before subscribing, and both outcomes clear it: showCity on success,
     * showError on failure. map sits after observeOn, so cityMapper.convert runs on the main
     * thread rather than on io.
     */
    public void loadCity() {
        checkViewAttached();
        getView().showLoading();
        addSubscription(cityUseCase.executeNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Route route) -> mapCity(route))
                .subscribe((CityViewModel obj) -> showCity(obj),
                        (Throwable throwable) -> showError(throwable)));
    }

    private CityViewModel mapCity(Route route) {
        return cityMapper.convert(route);
    }


    private void showCity(CityViewModel cityViewModel) {
        getView().hideLoading();
        getView().showCity(cityViewModel);
    }

    /**
     * Ids are grouped by hundreds. 1xx is bus, 2xx is bike, 3xx is subway and 4xx is tram. Within
     * a group, x00 opens favorites, x01 opens lines (for bike, the station list), and x02 opens
     * the nearby search. The 10xx ids open app screens, and 1 goes home. The nearby and
     * bike-station calls also pass two coordinate pairs. For example, id 102 hands over the code,
     * the name, latitude and longitude, and endLatitude and endLongitude. Any other id falls
     * through to default and does nothing. No attachment check is made here.
     */
    public void handleAction(CityViewModel cityViewModel, int id) {
        switch (id) {
            case 100:
                getView().showFavoriteBusStops(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 101:
                getView().showBusLines(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 102:
                getView().showNearbyBusStops(cityViewModel.getCode(), cityViewModel.getName(),
                        cityViewModel.getLatitude(), cityViewModel.getLongitude(),
                        cityViewModel.getEndLatitude(), cityViewModel.getEndLongitude());
                break;
            case 200:
                getView().showFavoriteBikeStations(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 201:
                getView().showBikeStations(cityViewModel.getCode(), cityViewModel.getName(),
                        cityViewModel.getLatitude(), cityViewModel.getLongitude(),
                        cityViewModel.getEndLatitude(), cityViewModel.getEndLongitude());
                break;
            case 300:
                getView().showFavoriteSubwayStations(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 301:
                getView().showSubwayLines(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 302:
                getView().showNearbySubwayStations(cityViewModel.getCode(), cityViewModel.getName(),
                        cityViewModel.getLatitude(), cityViewModel.getLongitude(),
                        cityViewModel.getEndLatitude(), cityViewModel.getEndLongitude());
                break;
            case 400:
                getView().showFavoriteTramStations(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 401:
                getView().showTramLines(cityViewModel.getCode(), cityViewModel.getName());
                break;
            case 402:
                getView().showNearbyTramStations(cityViewModel.getCode(), cityViewModel.getName(),
                        cityViewModel.getLatitude(), cityViewModel.getLongitude(),
                        cityViewModel.getEndLatitude(), cityViewModel.getEndLongitude());
                break;
            case 1001:
                getView().openSettings();
                break;
            case 1002:
                getView().openAbout();
                break;
            case 1003:
                getView().openCitySelector();
                break;
            case 1:
                getView().showHome();
                break;
            default:
                break;
        }
    }

    /**
     * A null User emitted by the use case is not an error. showUser turns it into the signed-out
     * state. A thrown error only goes to showError, which shows neither state.
     */
    public void loadUser() {
        checkViewAttached();
        addSubscription(userRepository.executeNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((User user) -> showUser(user),
                        (Throwable throwable) -> showError(throwable)));
    }


    private void showUser(User user) {
        if (user != null) {
            getView().showSignedInUser(user);
        } else {
            getView().showSignedOutUser();
        }
    }

    /**
     * loadCity, loadUser and refreshUser all report failures here. hideLoading is called even for
     * the user loads, which never called showLoading.
     */
    private void showError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }

    /**
     * Unlike loadUser, this skips checkViewAttached. It hands the emitted user, null included,
     * straight to updateUser, without choosing between the signed-in and signed-out views.
     */
    public void refreshUser() {
        addSubscription(userRepository.executeNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((User user) -> showRefreshedUser(user),
                        (Throwable throwable) -> showError(throwable)));
    }

    private void showRefreshedUser(User user) {
        getView().updateUser(user);
    }

    /**
     * Goes to the view only. Subscriptions added by this presenter are not touched here.
     */
    public void showAnonymousUser() {
        checkViewAttached();
        getView().showAnonymousUser();
    }

}
