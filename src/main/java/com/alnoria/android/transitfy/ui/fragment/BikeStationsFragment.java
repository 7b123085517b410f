/*
 * Shows bike stations as clustered map markers and as a bottom-sheet list, with a summary card for
 * the nearest or tapped station. The map corners arrive as arguments through newInstance and
 * onPostInflate and become bounds in onViewCreated, which then requests the map after checking or
 * asking for the location permission. onMapReady wires the cluster manager and listeners, the
 * first camera-idle frames the map, and each later one asks the presenter for stations around the
 * camera. The presenter answers through showBikeStations, which sorts by distance, syncs the
 * cluster items and fills the list. userLatitude and userLongitude are shared by the camera,
 * location and sorting code as the point distances are measured from.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.BikeStationActivity;
import com.alnoria.android.transitfy.ui.cluster.BikeStationClusterRenderer;
import com.alnoria.android.transitfy.ui.contract.BikeStationsListContract;
import com.alnoria.android.transitfy.ui.presenter.NearbyStationsPresenter;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as its own info-window adapter, camera-idle listener, map-ready callback and presenter
 * view, so all map and presenter callbacks land in this class.
 */
public class BikeStationsFragment extends BaseFragment implements GoogleMap.InfoWindowAdapter,
								GoogleMap.OnCameraIdleListener, OnMapReadyCallback, BikeStationsListContract.View2 {
	@BindView(R.id.bike_station_number)
	TextView stationNumber;
	@BindView(R.id.bike_station_name)
	TextView stationName;
	@BindView(R.id.bikes_details)
	TextView stationDetail;
	@BindView(R.id.pg_stations)
	ProgressBar pgLoadStations;
	@BindView(R.id.bottom_sheet_bike_stations)
	View bottomSheetLayout;
	@BindView(R.id.ly_root_bike_station)
	View lyRootBikeStation;
	@BindView(R.id.fabLocation)
	FloatingActionButton fabLocation;
	@BindView(R.id.tv_empty_bike_station)
	TextView emptyBikeStation;
	@BindView(R.id.tv_station_distance)
	TextView stationDistance;
	@BindView(R.id.rv_bike_stations)
	RecyclerView rvBikeStations;
	/**
	 * Every select or loadNearby call in this class is preceded by attachView(this), so the
	 * presenter always has this fragment as its view when it answers.
	 */
	@Inject
	NearbyStationsPresenter presenter;
	/**
	 * Null until onMapReady; the location button and centerOnUserLocation check for null before
	 * using it.
	 */
	GoogleMap googleMap;
	/**
	 * Inflated on the first getInfoContents call and reused for every later info window.
	 */
	private View infoWindowView;
	/**
	 * Last station tapped on the map; getInfoContents reads it without a null check.
	 */
	private BikeStationViewModel selectedStation;
	private com.google.maps.android.clustering.ClusterManager<BikeStationViewModel> clusterManager;
	/**
	 * The four corners are read from the arguments in onPostInflate and stay 0.0 when there are
	 * none.
	 */
	private double leftLongitude;
	private double rightLongitude;
	private double topLatitude;
	private double bottomLatitude;
	private LatLngBounds bounds;
	/**
	 * Reference point for distance text and sorting: seeded from bounds in onViewCreated, replaced
	 * by any non-null location fix, and by camera position values on each camera-idle after the
	 * first.
	 */
	private double userLatitude;
	private double userLongitude;
	BottomSheetBehavior bottomSheetBehavior;
	private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<BikeStationViewModel> adapter;
	private FusedLocationProviderClient locationClient;
	/**
	 * Set in onViewCreated. The first onCameraIdle() call clears it and fits the map instead of loading
	 * stations around the camera.
	 */
	private boolean pendingInitialFit;
	/**
	 * Set only when the permission was not granted at view creation; onMapReady then fits the map
	 * right away.
	 */
	private boolean waitingForPermission;

	/**
	 * Android recreates fragments through this public no-argument constructor, so the corners
	 * travel in the arguments set by newInstance.
	 */
	public BikeStationsFragment() {
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.bike_stations_fragment;
	}

	/**
	 * Left empty because the presenter is attached in onMapReady and again right before each
	 * request.
	 */
	@Override
	protected void onPresentersAttached() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((BaseInjectActivity)getActivity()).setTitleRes(R.string.title_bike_stations);
		// The summary card stays hidden until showBikeStations or a bottom-sheet change has
		// stations to show.
		lyRootBikeStation.setVisibility(View.GONE);
		// Both corners go through the builder, so bounds cover them whichever latitude was passed
		// as top. The corners come from onPostInflate; with no arguments they keep their 0.0 field
		// defaults.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(new LatLng(topLatitude, leftLongitude));
		builder.include(new LatLng(bottomLatitude, rightLongitude));
		bounds =  builder.build();
		pendingInitialFit = true;
		adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
		adapter.withSelectable(true);
		// Hands the tapped row to the presenter; returning true marks the click as handled.
		adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<BikeStationViewModel>() {
			@Override
			public boolean onClick(View v, IAdapter<BikeStationViewModel> adapter, BikeStationViewModel item, int position) {
				presenter.attachView(BikeStationsFragment.this);
				presenter.select(item);
				return true;
			}
		});
		rvBikeStations.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvBikeStations.setAdapter(adapter);
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
		// Dragging hides the summary card, and with an empty adapter the sheet snaps back to
		// collapsed, so an empty list cannot be pulled open. Collapsing shows the card when there
		// are items, otherwise the empty text.
		bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				switch (newState) {
					case BottomSheetBehavior.STATE_DRAGGING:
						lyRootBikeStation.setVisibility(View.GONE);
						if (adapter.getItemCount() == 0) {
							bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
						}
						break;
					case BottomSheetBehavior.STATE_COLLAPSED:
						if (adapter.getItemCount() > 0) {
							lyRootBikeStation.setVisibility(View.VISIBLE);
							emptyBikeStation.setVisibility(View.GONE);
						} else {
							lyRootBikeStation.setVisibility(View.GONE);
							emptyBikeStation.setVisibility(View.VISIBLE);
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onSlide(View v, float slideOffset) {

			}
		});
		// Tapping toggles the sheet. From expanded it collapses and shows the summary card or the
		// empty text. Otherwise it expands only when adapter.getAdapterItemCount() > 0, while the other branches
		// test adapter.getItemCount().
		bottomSheetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
					if (adapter.getItemCount() > 0) {
						lyRootBikeStation.setVisibility(View.VISIBLE);
						emptyBikeStation.setVisibility(View.GONE);
					} else {
						lyRootBikeStation.setVisibility(View.GONE);
						emptyBikeStation.setVisibility(View.VISIBLE);
					}
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				} else {
					lyRootBikeStation.setVisibility(View.GONE);
					if (adapter.getAdapterItemCount() > 0) {
						emptyBikeStation.setVisibility(View.GONE);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					}
				}
			}
		});
		// The button does nothing until the map is ready.
		fabLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (googleMap != null) {
					centerOnUserLocation();
				}
			}
		});
		// The client is created once here and reused by centerOnUserLocation and fitMapToBounds.
		locationClient = LocationServices.a(getActivity());
		// Seeding the point from bounds gives distances and sorting a value before any location
		// fix arrives.
		userLatitude = bounds.a().a;
		userLongitude = bounds.a().b;
		// With the permission already granted the map is requested at once. Otherwise Dexter asks,
		// and the granted and denied callbacks both request the map, so the map loads either way
		// and only the location steps depend on the answer.
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(BikeStationsFragment.this);
		} else {
			waitingForPermission = true;
			Dexter.withActivity(getActivity())
					.withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
					.withListener(new CompositePermissionListener(new PermissionListener() {
						@Override
						public void onPermissionGranted(PermissionGrantedResponse response) {
							((SupportMapFragment) getChildFragmentManager()
									.findFragmentById(R.id.map)).getMapAsync(BikeStationsFragment
									.this);
						}

						@Override
						public void onPermissionDenied(PermissionDeniedResponse response) {
							((SupportMapFragment) getChildFragmentManager()
									.findFragmentById(R.id.map)).getMapAsync(BikeStationsFragment
									.this);
						}

						@Override
						public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
								PermissionToken token) {
							// Continues the request without showing a rationale of its own.
							token.continuePermissionRequest();
						}
					}))
					.check();
		}
	}

	/**
	 * Does nothing without the permission. On success a non-null fix replaces the stored point;
	 * success and failure both send the camera to the stored point at zoom 15, so a null fix or a
	 * failed lookup falls back to the previous point.
	 */
	private void centerOnUserLocation() {
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			locationClient.a().addOnSuccessListener(new OnSuccessListener<Location>() {
				@Override
				public void onSuccess(Location location) {
					updateUserLocation(location);
					if (googleMap != null) {
						googleMap.b(
								CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude),
										15.0F));
					}
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					if (googleMap != null) {
						googleMap.b(
								CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude),
										15.0F));
					}
				}
			});
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		presenter.attachView(this);
		// Storing the map here is what turns on the null-guarded location button.
		googleMap = map;
		googleMap.getUiSettings().b(false);
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			map.a(true);
		}
		map.getUiSettings().a(false);
		// The cluster manager draws the stations through BikeStationClusterRenderer instead of
		// plain markers.
		clusterManager = new com.google.maps.android.clustering.ClusterManager<>(getActivity(), googleMap);
		clusterManager.setRenderer(
				new BikeStationClusterRenderer(getActivity(), googleMap, clusterManager));
		clusterManager.setOnClusterItemClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<BikeStationViewModel>() {
			@Override
			public boolean onClusterItemClick(BikeStationViewModel bikeStationViewModel) {
				showStationInfo(bikeStationViewModel);
				// Scrolls the list so the tapped station's row is at the top, keeping map and list
				// in step.
				int index = adapter.getAdapterPosition(bikeStationViewModel);
				((LinearLayoutManager)rvBikeStations.getLayoutManager()).scrollToPositionWithOffset(index, 0);
				// getInfoContents(Marker) builds the info window from this field and reads it without a null
				// check. It must be set before that window is requested.
				selectedStation = bikeStationViewModel;
				// Returning false leaves the cluster manager's default marker handling in place
				// after this listener runs.
				return false;
			}
		});
		clusterManager.setOnClusterItemInfoWindowClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterItemInfoWindowClickListener<BikeStationViewModel>() {
			@Override
			public void onClusterItemInfoWindowClick(BikeStationViewModel bikeStationViewModel) {
				presenter.attachView(BikeStationsFragment.this);
				presenter.select(bikeStationViewModel);
			}
		});
		clusterManager.a(false);
		googleMap.setOnCameraIdleListener(clusterManager);
		googleMap.a((GoogleMap.OnMarkerClickListener) clusterManager);
		googleMap.setInfoWindowAdapter(clusterManager.d());
		googleMap.a((GoogleMap.OnInfoWindowClickListener) clusterManager);
		// This second setOnCameraIdleListener call replaces the cluster manager set as camera-idle
		// listener above, so idle events reach onCameraIdle in this class.
		googleMap.setOnCameraIdleListener(this);
		clusterManager.b().a(this);
		// Without this, a session that had to ask for the permission would depend only on the
		// pendingInitialFit path in onCameraIdle().
		if (waitingForPermission) {
			fitMapToBounds();
		}
	}

	@Override
	public void showLoading() {
		pgLoadStations.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		pgLoadStations.setVisibility(View.GONE);
	}

	/**
	 * Fills the summary card: name, distance from the stored point, number badge tinted with the
	 * availability color, and bike and terminal counts. The HTML text set at the end replaces the
	 * plain detail text set before it.
	 */
	private void showStationInfo(BikeStationViewModel item) {
		stationName.setText(item.getStationName());
		String distanceText = MarkerBitmapFactory.formatDistance(GeoMath.distanceMeters(userLatitude, userLongitude,
																		   item.getLatitude(), item.getLongitude()));
		stationDistance.setText(distanceText);
		int color = item.getAvailabilityColor(getContext());
		stationNumber.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		stationNumber.setText(item.getStationNumber());
		// getQuantityString picks the plural form for the count and also formats the count into
		// the text.
		String bikes = stationNumber.getResources().getQuantityString(R.plurals.bike_numbers, item.getAvailableBikes(),
																	  item.getAvailableBikes());
		String terminals = stationNumber.getResources().getQuantityString(R.plurals.bike_terminals, item.getTerminals(),
																		  item.getTerminals());
		stationDetail.setText(bikes + " • " + terminals);
		// Masks off the alpha and prints six hex digits, so a color of 0xFF4CAF50 becomes
		// "#4CAF50" for the font tag.
		String hexColor = String.format("#%06X", (0xFFFFFF & color));
		stationNumber.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		// Here the plurals are fetched without format arguments, so each count appears only once,
		// inside its colored font span.
		Spanned numbers = Html.fromHtml("<font color='" + hexColor + "'>" + item.getAvailableBikes() + "</font> " + getContext
				().getResources()
				.getQuantityString(R.plurals.bike_numbers, item.getAvailableBikes()) + " • <font color='" + hexColor + "'>" +
				item.getTerminals() + "</font> " + getContext().getResources()
				.getQuantityString(R.plurals.bike_terminals, item.getTerminals()));
		stationDetail.setText(numbers);
	}

	private void updateUserLocation(Location lastLocation) {
		// A null location, such as when no fix is available yet, keeps the previous point.
		if (lastLocation != null) {
			userLatitude = lastLocation.getLatitude();
			userLongitude = lastLocation.getLongitude();
		}
	}

	// Returning null keeps the default info window frame
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	// Fills the info window contents with the selected station
	@Override
	public View getInfoContents(Marker marker) {
		// The view is looked up again on each call because the same inflated view serves every
		// marker.
		if (infoWindowView == null) {
			infoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bike_station_detail, null);
		}
		TextView stationNumberTextView = infoWindowView.findViewById(R.id.bike_station_number);
		TextView stationNameTextView = infoWindowView.findViewById(R.id.bike_station_name);
		TextView detailsTextView = infoWindowView.findViewById(R.id.bikes_details);
		BikeStationViewModel item = this.selectedStation;
		stationNumberTextView.setText(item.getStationNumber());
		stationNameTextView.setText(item.getStationName());
		// Uses the same tint and colored HTML counts as showStationInfo, without the distance.
		int darkenedColor = item.getAvailabilityColor(getContext());
		String hexColor = String.format("#%06X", (0xFFFFFF & darkenedColor));
		stationNumberTextView.getBackground().setColorFilter(darkenedColor, PorterDuff.Mode.SRC_ATOP);
		detailsTextView.setText(Html.fromHtml("<font color='" + hexColor + "'>" + item.getAvailableBikes() +
											  "</font> " +
											  getContext().getResources()
													  .getQuantityString(R.plurals.bike_numbers, item.getAvailableBikes()) +
											  " • <font color='" + hexColor + "'>" + item.getTerminals() + "</font> " +
											  getContext().getResources()
													  .getQuantityString(R.plurals.bike_terminals, item.getTerminals())));
		return infoWindowView;
	}

	// Camera callback: the first call fits the map, later ones reload stations around the camera target
	@Override
	public void onCameraIdle() {
		CameraPosition cameraPosition = googleMap.a();
		// The first idle after view creation only frames the map and does not load stations; the
		// flag is cleared first so this happens only once.
		if (pendingInitialFit) {
			pendingInitialFit = false;
			fitMapToBounds();
		} else if (cameraPosition != null) {
			// Later distance text and sorting are measured from these camera position values, not
			// from a location fix.
			userLatitude = cameraPosition.a.a;
			userLongitude = cameraPosition.a.b;
			presenter.attachView(this);
			presenter.loadNearby(userLatitude, userLongitude);
		}
	}

	/**
	 * Without the permission it always frames bounds. With it, it gets a location, keeps a
	 * non-null fix, then a test of bounds against the stored point chooses between framing bounds
	 * with padding and zooming to the point at level 16. The failure path makes the same choice
	 * with the stored point.
	 */
	protected void fitMapToBounds() {
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			locationClient.a().addOnSuccessListener(new OnSuccessListener<Location>() {
				@Override
				public void onSuccess(Location location) {
					// The lookup can finish after the fragment is detached, and getResources would
					// then throw, so late results are ignored.
					if (!isAdded()) return;
					updateUserLocation(location);
					if (!bounds.a(new LatLng(userLatitude, userLongitude))) {
						// The padding is a dimension resource in pixels, truncated from float to
						// int.
						googleMap.a(CameraUpdateFactory.newLatLngBounds(bounds,
								(int)getResources().getDimension(R.dimen.padding_routes_map)));
					} else {
						googleMap.b(
								CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude),
										16));
					}
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					if (!isAdded()) return;
					if (!bounds.a(new LatLng(userLatitude, userLongitude))) {
						googleMap.a(CameraUpdateFactory.newLatLngBounds(bounds,
								(int)getResources().getDimension(R.dimen.padding_routes_map)));
					} else {
						googleMap.b(
								CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude),
										16));
					}
				}
			});
		} else {
			googleMap.a(CameraUpdateFactory.newLatLngBounds(bounds, (int)getResources().getDimension(R.dimen.padding_routes_map)));
		}
	}

	@Override
	protected void onPostInflate(Bundle arguments) {
		// With null arguments the corners stay at their defaults.
		if (arguments != null) {
			// getDouble returns 0.0 for any key that is missing.
			leftLongitude = arguments.getDouble("extra_left_longitude");
			rightLongitude = arguments.getDouble("extra_right_longitude");
			topLatitude = arguments.getDouble("extra_top_latitude");
			bottomLatitude = arguments.getDouble("extra_bottom_latitude");
		}
	}

	/**
	 * These keys must match the ones read in onPostInflate.
	 */
	public static BikeStationsFragment newInstance(double topLatitude, double leftLongitude,
												   double bottomLatitude, double rightLongitude) {
		BikeStationsFragment fragment = new BikeStationsFragment();
		Bundle args = new Bundle();
		args.putDouble("extra_top_latitude", topLatitude);
		args.putDouble("extra_left_longitude", leftLongitude);
		args.putDouble("extra_bottom_latitude", bottomLatitude);
		args.putDouble("extra_right_longitude", rightLongitude);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void showBikeStation(BikeStationViewModel station) {
		startActivity(BikeStationActivity.createIntent(getActivity(), station.getStationName(), station.getStationNumber(),
				station.getId(), station.getLatitude(), station.getLongitude(), null, station.isFavourite()));
	}

	@Override
	public void showBikeStations(List<BikeStationViewModel> updatedStations) {
		sortStations(updatedStations);
		Collection<BikeStationViewModel> markerCollection = clusterManager.e().a();
		if (markerCollection.size() > 0) {
			for (BikeStationViewModel l
					: markerCollection) {
				if (!updatedStations.contains(l)) {
					clusterManager.b(l);
				}
			}
			for(BikeStationViewModel item : updatedStations) {
				if(!markerCollection.contains(item)) {
					clusterManager.a(item);
				}
			}
		} else {
			clusterManager.addItems(updatedStations);
		}
		if (updatedStations.size() > 0) {
			showStationInfo(updatedStations.get(0));
			emptyBikeStation.setVisibility(View.GONE);
			lyRootBikeStation.setVisibility(View.VISIBLE);
		} else {
			lyRootBikeStation.setVisibility(View.GONE);
			emptyBikeStation.setVisibility(View.VISIBLE);
		}
		// The peek height is set on every update, once stations have been loaded.
		int height = (int)getResources().getDimension(R.dimen.height_bottom_sheet_default);
		bottomSheetBehavior.setPeekHeight(height);
		clusterManager.f();
		// The adapter gets the sorted list, so row order matches distance order.
		adapter.set(updatedStations);
	}

	/**
	 * Each item's stored distance is updated before sorting. The list is sorted in place, nearest
	 * first, so the caller's list is reordered; the card then shows the first station.
	 */
	private void sortStations(List<BikeStationViewModel> updatedStations) {
		for (BikeStationViewModel item : updatedStations) {
			item.updateDistance(userLatitude, userLongitude);
		}
		Collections.sort(updatedStations, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareStations((BikeStationViewModel) o1, (BikeStationViewModel) o2);
			}

			private int compareStations(BikeStationViewModel o1, BikeStationViewModel o2) {
				double lat = userLatitude;
				double lon = userLongitude;
				int distance1 = (int)GeoMath.distanceMeters(lat, lon, o1.getLatitude(), o1.getLongitude());
				int distance2 = (int)GeoMath.distanceMeters(lat, lon, o2.getLatitude(), o2.getLongitude());
				// Distances are truncated to whole meters before subtracting: 120.7 m against 85.2
				// m gives 120 - 85 = 35, so the second station sorts first, and two stations
				// within the same whole meter compare equal.
				return distance1 - distance2;
			}
		});
		if (updatedStations.size() > 0) {
			showStationInfo(updatedStations.get(0));
			emptyBikeStation.setVisibility(View.GONE);
			lyRootBikeStation.setVisibility(View.VISIBLE);
		} else {
			lyRootBikeStation.setVisibility(View.GONE);
			emptyBikeStation.setVisibility(View.VISIBLE);
		}
		adapter.notifyAdapterDataSetChanged();
	}
}
