/*
 * Runs the main screen: a navigation drawer with an account header, plus a content area whose
 * fragment changes when the user picks a drawer entry. Start-up is a chain through CityPresenter.
 * onPresentersAttached asks for the user, then showSignedInUser or showSignedOutUser builds the
 * header and asks for the city, and showCity builds the drawer and shows the home fragment. A
 * drawer click queues a Runnable in pendingNavigation that runs only after the drawer has closed.
 * That Runnable hands the item's identifier to the presenter, which answers through the show and
 * open methods. The profile entry starts a login screen, and onActivityResult then asks the
 * presenter to refresh the user or fall back to anonymous.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.squareup.picasso.Picasso;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.AnimationUtils;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.ui.contract.MainContract;
import com.alnoria.android.transitfy.ui.fragment.BikeStationsFragment;
import com.alnoria.android.transitfy.ui.fragment.ContainerBusLinesFragment;
import com.alnoria.android.transitfy.ui.fragment.ContainerSubwayLinesFragment;
import com.alnoria.android.transitfy.ui.fragment.ContainerTramLinesFragment;
import com.alnoria.android.transitfy.ui.fragment.FavoriteBikeStationFragment;
import com.alnoria.android.transitfy.ui.fragment.FavoriteBusStopsFragment;
import com.alnoria.android.transitfy.ui.fragment.FavoriteSubwayStationFragment;
import com.alnoria.android.transitfy.ui.fragment.FavoriteTramStationFragment;
import com.alnoria.android.transitfy.ui.fragment.HomeFragment;
import com.alnoria.android.transitfy.ui.fragment.NearbyBusStopsFragment;
import com.alnoria.android.transitfy.ui.fragment.NearbySubwayStationFragment;
import com.alnoria.android.transitfy.ui.fragment.NearbyTramStationFragment;
import com.alnoria.android.transitfy.ui.model.CityNetworkViewModel;
import com.alnoria.android.transitfy.ui.model.CityViewModel;
import com.alnoria.android.transitfy.ui.presenter.CityPresenter;

import java.util.LinkedList;
import java.util.List;

public class HomeActivity extends BaseAdActivity implements MainContract.View2 {
  /**
   * Every call into the presenter in this activity comes right after attachView(this), so the
   * presenter has this view to answer to.
   */
  CityPresenter presenter;
  @BindView(R.id.tl_tabs) public TabLayout tabLayout;
  @BindView(R.id.content) View mainContent;

  private Drawer drawer;
  private AccountHeader accountHeader;
  /**
   * Stays null until showCity stores the loaded city. onPresentersAttached uses null to mean the
   * load chain has not finished, and drawer navigation passes the whole model to the presenter.
   */
  private CityViewModel cityModel;
  /**
   * The signed-in user, or null when anonymous; set by showSignedInUser, updateUser and
   * showAnonymousUser.
   */
  private User user;

  /**
   * Drawer position of the screen currently shown. -1 matches no drawer position, and a click on
   * this position is ignored.
   */
  private int selectedPosition;
  /**
   * Work queued by a drawer click and run once by onDrawerClosed. A second click before the drawer
   * closes overwrites the first.
   */
  private Runnable pendingNavigation;

  @Override
  protected int getLayoutResId() {
    return R.layout.home_activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleRes(R.string.activity_home_title);
    // Starting from null makes onPresentersAttached begin loading the user and the city.
    cityModel = null;
    selectedPosition = -1;
  }

  @Override public void onPresentersAttached() {
    // Once a city has been shown, a later attach does not start the whole user and city chain
    // again.
    if (cityModel == null) {
      presenter.attachView(this);
      presenter.loadUser();
    }
  }

  @Override
  public void onBackPressed() {
    // Back goes to the drawer only when the drawer exists and its isDrawerOpen() check holds; otherwise the
    // activity handles it.
    if (drawer != null && drawer.isDrawerOpen()) {
      drawer.closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void showCity(CityViewModel data) {
    cityModel = data;
    buildDrawer(data);
    // Overrides the position that buildDrawer read, so the first position counts as current to
    // match the showHome call that follows.
    selectedPosition = 0;
    showHome();
  }

  private ProfileDrawerItem buildUserItem(User user) {
    // With no user, the entry shows the sign-in label as its name and the anonymous label as its
    // email, and the empty image makes createProfileItem use the bundled icon.
    String image = (user != null) ? user.getPhotoUrl() : "";
    String name = (user != null) ? user.getName() : this.getString(R.string
        .drawer_item_signin);
    String email = (user != null) ? user.getEmail() : this.getString(R.string
        .drawer_item_anonymouse_user);

    // Argument order is email, name, image.
    return this.createProfileItem(email, name, image);
  }

  private ProfileDrawerItem createProfileItem(final String email, final String name, final String image) {
    // 9999 is the profile item's identifier; updateUser and showAnonymousUser pass the same
    // number to the header. Keep all three in step.
    ProfileDrawerItem item = (ProfileDrawerItem) new ProfileDrawerItem().withName(name)
        .withEmail(email).withIdentifier(9999L).withOnDrawerItemClickListener(
            new Drawer.OnDrawerItemClickListener() {
              // Opens the login screen with request code 1000, which onActivityResult matches. It
              // reads cityModel's image URL, which showCity sets. Returning true marks the click
              // as handled.
              @Override public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
                startActivityForResult(LoginActivity.createIntent(
                    HomeActivity.this, 1, cityModel.getImageUrl()), 1000);
                return true;
              }
            });

    // A null or empty URL falls back to the drawable icon instead of a remote image.
    if ((image != null) && !"".equals(image)) {
      item.withIcon(image);
    } else {
      item.withIcon(R.drawable.anonymous_icon);
    }
    return item;
  }


  /**
   * The header holds exactly one profile, and later swaps replace it by the same identifier.
   */
  private void setupAccountHeader(User user) {
    IProfile[] accounts = {
        buildUserItem(user)
    };

    this.accountHeader = new AccountHeaderBuilder()
        .withActivity(this)
        .withCompactStyle(false)
        .withTranslucentStatusBar(false)
        .addProfiles(accounts)
        .withHeaderBackground(R.color.white).build();
    this.accountHeader.setActiveProfile(9999L);
  }

  /**
   * Defers navigation: the click only records what to do and hides the content, and the drawer's
   * close callback carries it out.
   */
  private Drawer.OnDrawerItemClickListener drawerItemListener = new Drawer.OnDrawerItemClickListener() {
    @Override public boolean onItemClick(View view, int position,
        IDrawerItem item) {
      // A null item, or a tap on the entry already shown, queues nothing, so re-selecting the
      // current screen does not reload it.
      if (item != null && position != HomeActivity.this.selectedPosition) {
        HomeActivity.this.pendingNavigation = new Runnable() {
          @Override public void run() {
            // Read when the drawer has closed, so it reflects the selection made by this click.
            selectedPosition = drawer.getCurrentSelectedPosition();
            final CityViewModel cityData =
                HomeActivity.this.cityModel;
            presenter.attachView(HomeActivity.this);
            // The long identifier is narrowed to int; the largest one built here is in the
            // hundred-thousands, well inside int range.
            presenter.handleAction(cityData, (int) item.getIdentifier());
          }
        };

        // Settings, about and change city leave the content visible
        switch ((int) item.getIdentifier()) {
          case 1001:
          case 1002:
          case 1003:
            break;
          default:
            // The content stays hidden until one of the show methods calls fadeIn as it swaps the
            // fragment.
            AnimationUtils.fadeOut(mainContent);
            break;
        }
      }
      // Returning false leaves the click unconsumed, so the drawer library applies its default
      // handling.
      return false;
    }
  };

  /**
   * Needs accountHeader to exist already (showSignedInUser or showSignedOutUser), because the city
   * image is loaded into it below.
   */
  private void buildDrawer(final CityViewModel data) {
    // Entries in order: home, the network sections, a divider, then change city, settings and
    // about, which are not selectable.
    List<IDrawerItem> items = new LinkedList<>();

    //Add Drawer items...
    items.add(
        new PrimaryDrawerItem().withName(R.string.drawer_item_home)
            .withIcon(GoogleMaterial.Icon.gmd_home)
            .withIdentifier(1L));
    items.addAll(this.buildNetworkItems(data.getNetwork()));
    items.add(new DividerDrawerItem().withIdentifier(1000L));
    items.add(
        new PrimaryDrawerItem().withName(R.string.drawer_item_change_city)
            .withIcon(GoogleMaterial.Icon.gmd_location_city)
            .withSelectable(false)
            .withIdentifier(1003L));
    items.add(
        new PrimaryDrawerItem().withName(R.string.drawer_item_settings)
            .withIcon(GoogleMaterial.Icon.gmd_settings)
            .withSelectable(false)
            .withIdentifier(1001L));
    items.add(
        new PrimaryDrawerItem().withName(R.string.drawer_item_about)
            .withIcon(GoogleMaterial.Icon.gmd_info)
            .withSelectable(false)
            .withIdentifier(1002L));


    // Sized to the list, so toArray fills this array rather than allocating another.
    IDrawerItem[] array =
        new IDrawerItem[items.size()];

    //Load the city image into the account header...
    Picasso.with(this).load(
        data.getImageUrl()).into(accountHeader.getHeaderBackgroundView());

    this.drawer =
        new DrawerBuilder()
            .withActivity(this)
            .withTranslucentStatusBar(true)
            .withToolbar(setupToolbar())
            .withActionBarDrawerToggleAnimated(true)
            .withAccountHeader(accountHeader)
            .withShowDrawerOnFirstLaunch(true)
            .addDrawerItems(items.toArray(array))
            .withOnDrawerItemClickListener(drawerItemListener)
            .withOnDrawerListener(new Drawer.OnDrawerListener() {
              @Override public void onDrawerClosed(View drawerView) {
                // Cleared after running, so a later close with no new click does nothing.
                if (pendingNavigation != null) {
                  pendingNavigation.run();
                  pendingNavigation = null;
                }
              }

              @Override public void onDrawerSlide(View drawerView, float slideOffset) {
              }

              @Override public void onDrawerOpened(View drawerView) {
              }
            })
            .build();

    // Records where the drawer's selection starts.
    selectedPosition = drawer.getCurrentSelectedPosition();
  }

  /**
   * Builds one section per transport the network has, in the order bus, subway, tram, bike. Within
   * a section, each entry depends on the network's flags. Entry identifiers are grouped by
   * transport: bus 100–103, bike 200–201, subway 300–302, tram 400–402.
   */
  private List<IDrawerItem> buildNetworkItems(
      CityNetworkViewModel network) {
    List<IDrawerItem> items = new LinkedList<>();
    // Section headers take consecutive identifiers starting at 100000
    int sectionId = 100000;

    if (network.hasBus()) {
      items.add(new SectionDrawerItem().
          withName(R.string.drawer_item_subheader_bus)
          .withIdentifier((long) sectionId++));
      if (network.showFavorites()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bus_favorite_stops)
                .withIcon(GoogleMaterial.Icon.gmd_favorite)
                .withIdentifier(100L));
      }

      if (network.showLinesList()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bus_lines)
                .withIcon(GoogleMaterial.Icon.gmd_subject)
                .withIdentifier(101L));
      }

      if (network.showNearby()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bus_nearby_stops)
                .withIcon(GoogleMaterial.Icon.gmd_place)
                .withIdentifier(102L));
      }

      // The bus fares entry is gated by the showParking flag.
      if (network.showParking()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bus_fares)
                .withIcon(GoogleMaterial.Icon.gmd_credit_card)
                .withIdentifier(103L));
      }
    }

    if (network.hasSubway()) {
      items.add(new SectionDrawerItem().
          withName(R.string.drawer_item_subheader_subway)
          .withIdentifier((long) sectionId++));
      if (network.showFavorites()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_subway_favorite_stops)
                .withIcon(GoogleMaterial.Icon.gmd_favorite)
                .withIdentifier(300L));
      }
      if (network.showLinesList()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_subway_lines)
                .withIcon(GoogleMaterial.Icon.gmd_subject)
                .withIdentifier(301L));
      }
      if (network.showNearby()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_subway_nearby_stops)
                .withIcon(GoogleMaterial.Icon.gmd_place)
                .withIdentifier(302L));
      }
    }

    if (network.hasTram()) {
      items.add(new SectionDrawerItem().
          withName(R.string.drawer_item_subheader_tram)
          .withIdentifier((long) sectionId++));
      if (network.showFavorites()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_tram_favorite_stops)
                .withIcon(GoogleMaterial.Icon.gmd_favorite)
                .withIdentifier(400L));
      }
      if (network.showLinesList()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_tram_lines)
                .withIcon(GoogleMaterial.Icon.gmd_subject)
                .withIdentifier(401L));
      }
      if (network.showNearby()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_tram_nearby_stops)
                .withIcon(GoogleMaterial.Icon.gmd_place)
                .withIdentifier(402L));
      }
    }

    if (network.hasBike()) {
      // The bike section is last, so sectionId is not incremented. With bus, subway and bike
      // present, the headers get 100000, 100001 and 100002; with only bike, it gets 100000.
      items.add(new SectionDrawerItem()
          .withName(R.string.drawer_item_subheader_bike)
          .withIdentifier((long) sectionId));
      if (network.showFavorites()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bike_favorite_stations)
                .withIcon(GoogleMaterial.Icon.gmd_favorite)
                .withIdentifier(200L));
      }
      // The bike stations entry is gated by showStops, not showNearby.
      if (network.showStops()) {
        items.add(
            new PrimaryDrawerItem().withName(R.string.drawer_item_bike_stations)
                .withIcon(GoogleMaterial.Icon.gmd_place)
                .withIdentifier(201L));
      }
    }
    return items;
  }

  /**
   * The header must exist before loadCity, because the city result reaches buildDrawer, which
   * loads the city image into it.
   */
  @Override public void showSignedInUser(User user) {
    this.user = user;
    setupAccountHeader(user);
    presenter.attachView(this);
    presenter.loadCity();
  }

  @Override public void openAbout() {
    startActivity(new Intent(this, AboutActivity.class));
  }


  @Override public void openSettings() {
    startActivity(new Intent(this, SettingActivity.class));
  }

  /**
   * Reuses a fragment already registered under this tag, otherwise creates one; the tag lets the
   * next call find it.
   */
  @Override public void showHome() {
    final String nameTag = HomeFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment = HomeFragment.newInstance();
    }

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void openCitySelector() {
    startActivity(CitySelectorActivity.createIntent(this));
  }

  /**
   * Same order as the signed-in path: header first, then the city.
   */
  @Override public void showSignedOutUser() {
    setupAccountHeader(null);
    presenter.attachView(this);
    presenter.loadCity();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, HomeActivity.class);
  }

  /**
   * Swaps the single header profile by removing identifier 9999 and adding a new one. The user
   * must be non-null, since its getters are called.
   */
  @Override public void updateUser(User user) {
    this.user = user;
    accountHeader.removeProfileByIdentifier(9999L);
    IProfile[] accounts = {
        createProfileItem(user.getEmail(), user.getName(), user.getPhotoUrl())
    };
    this.accountHeader.addProfiles(accounts);
  }

  /**
   * Puts back the anonymous entry built from a null user.
   */
  @Override public void showAnonymousUser() {
    this.user = null;
    accountHeader.removeProfileByIdentifier(9999L);
    IProfile[] accounts = {
        buildUserItem(null)
    };
    this.accountHeader.addProfiles(accounts);
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void showFavoriteSubwayStations(String refId, String name) {
    final String nameTag = FavoriteSubwayStationFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment = FavoriteSubwayStationFragment.newInstance();
    }

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  /**
   * Always makes a new instance instead of looking up the tag.
   */
  @Override public void showBusLines(String placeId, String name) {
    final String nameTag = ContainerBusLinesFragment.class.getSimpleName();
    Fragment fragment =
        ContainerBusLinesFragment.newInstance();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment,
        nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showNearbyBusStops(String refId, String name,
      double latitude, double longitude, double currentLatitude, double currentLongitude) {

    // A new fragment on every call, so the given stop and current coordinates always apply.
    final String nameTag = NearbyBusStopsFragment.class.getSimpleName();
    Fragment fragment =
        NearbyBusStopsFragment
            .newInstance(latitude, longitude, currentLatitude, currentLongitude);
    FragmentTransaction ft =
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showSubwayLines(String refId, String name) {
    final String nameTag = ContainerSubwayLinesFragment.class.getSimpleName();
    Fragment fragment = ContainerSubwayLinesFragment.newInstance();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showFavoriteBikeStations(String refId, String name) {
    final String nameTag = FavoriteBikeStationFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment = FavoriteBikeStationFragment.newInstance();
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showNearbySubwayStations(String refId, String name,
      double latitude, double longitude, double currentLatitude, double currentLongitud) {

    final String nameTag = NearbySubwayStationFragment.class.getSimpleName();
    Fragment fragment =
        NearbySubwayStationFragment
            .newInstance(latitude, longitude, currentLatitude, currentLongitud);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showFavoriteBusStops(String refId, String name) {
    final String nameTag = FavoriteBusStopsFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment = FavoriteBusStopsFragment.newInstance();
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showBikeStations(String refId, String name,
      double latitude, double longitude, double currentLatitude, double currentLongitude) {

    final String nameTag = BikeStationsFragment.class.getSimpleName();
    // Reuses a tagged fragment when one exists, so these coordinates reach a fragment only when a
    // new one is created here.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment =
          BikeStationsFragment.newInstance(latitude, longitude, currentLatitude, currentLongitude);
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showFavoriteTramStations(String refId, String name) {
    final String nameTag = FavoriteTramStationFragment.class.getSimpleName();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
    if (fragment == null) {
      fragment = FavoriteTramStationFragment.newInstance();
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showTramLines(String refId, String name) {
    final String nameTag = ContainerTramLinesFragment.class.getSimpleName();
    Fragment fragment = ContainerTramLinesFragment.newInstance();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  @Override public void showNearbyTramStations(String refId, String name,
      double latitude, double longitude, double currentLatitude, double currentLongitude) {

    final String nameTag = NearbyTramStationFragment.class.getSimpleName();
    Fragment fragment =
        NearbyTramStationFragment
            .newInstance(latitude, longitude, currentLatitude, currentLongitude);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, nameTag);
    AnimationUtils.fadeIn(mainContent);
    ft.commit();
  }

  /**
   * Only request 1000, the login launched from the profile entry, is handled here.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000) {
      // A missing result intent, or a missing or false extra, counts as a failed login and leads
      // to the anonymous profile.
      boolean loginSuccessful = data != null && data.getBooleanExtra("login_successful", false);
      presenter.attachView(this);
      if (loginSuccessful) {
        presenter.refreshUser();
      } else {
        presenter.showAnonymousUser();
      }
    }
  }
}
