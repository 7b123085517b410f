/*
 * Shows the subway stations inside a map area, given as four coordinates, both as clustered map
 * markers and as a list in a bottom sheet. onViewCreated builds the area bounds and wires up the
 * list and the sheet, then requests the map, asking for fine location first when it is not held.
 * onMapReady registers the cluster manager and this fragment as map listeners. Each later camera
 * idle event hands the camera target to the presenter, and station results arrive in
 * showNearSubwayStations, which reconciles the markers and replaces the list. Taps on a list row
 * or a marker info window go back through the presenter to showNearSubwayStation, which opens the
 * station screen.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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
import com.alnoria.android.transitfy.util.GeoMath;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.cluster.NearSubwayStationClusterRenderer;
import com.alnoria.android.transitfy.ui.contract.NearSubwayStationsContract;
import com.alnoria.android.transitfy.ui.presenter.NearSubwayStationPresenter;
import com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel;

import java.util.Collection;
import java.util.List;

/**
 * Shows subway stations for a map area as clustered markers and as a list in a bottom sheet. After
 * the first camera placement, every call to onCameraIdle() reloads the stations around the camera target.
 */
public class NearbySubwayStationFragment extends BaseFragment
		implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter, com.google.android.gms.maps.GoogleMap.OnCameraIdleListener,
		com.google.android.gms.maps.OnMapReadyCallback, NearSubwayStationsContract.View2
{

	/**
	 * Backs the station list. A row click stores the clicked row view in selectedMarkerView and
	 * asks the presenter for that station. showNearSubwayStations replaces the whole content with
	 * each new result.
	 */
	private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<NearSubwayStationViewModel> stationAdapter;
	/**
	 * Created in onMapReady, so it is null until the map is ready; showNearSubwayStations reads it
	 * and relies on that order.
	 */
	private com.google.maps.android.clustering.ClusterManager<NearSubwayStationViewModel> clusterManager;
	/**
	 * Taken from bottomSheetLayout in onViewCreated. Its callback and the sheet click listener
	 * keep the station info row and the empty text in step with the list size.
	 */
	BottomSheetBehavior bottomSheetBehavior;
	@BindView(R.id.pg_stations)
	ProgressBar pgLoadStations;
	@BindView(R.id.rv_near_stations)
	RecyclerView rvNearstations;
	@BindView(R.id.bottomSheetSubwayStations)
	View bottomSheetLayout;

	NearSubwayStationPresenter presenter;

	@BindView(R.id.ly_root_near_subway_station)
	View lyRootNearSubwayStation;
	@BindView(R.id.station_code_container)
	View stationCodeContainer;
	@BindView(R.id.subway_station_name)
	TextView stationName;
	@BindView(R.id.subway_station_lines)
	TextView stationLines;
	@BindView(R.id.tv_station_distance)
	TextView stationDistance;
	@BindView(R.id.fabLocation)
	FloatingActionButton fabLocation;
	@BindView(R.id.tv_empty_subway_station)
	TextView emptySubwayStations;

	private com.google.android.gms.location.FusedLocationProviderClient locationClient;
	private View infoWindowView;
	/**
	 * Built in onViewCreated from the four argument coordinates; moveCameraToBounds fits the
	 * camera to it.
	 */
	private LatLngBounds mapBounds;
	/**
	 * Set only by marker taps. getInfoContents reads it without a null check, so a marker tap must
	 * come before any info window built here.
	 */
	private NearSubwayStationViewModel selectedStation;
	/**
	 * Non-null after a list row click and null after an info window click; showNearSubwayStation
	 * uses it to choose between a shared-element transition from that row and a plain start.
	 */
	private View selectedMarkerView;
	/**
	 * The first onCameraIdle() call positions the camera instead of loading stations; it is cleared there.
	 */
	private boolean initialLoad;
	/**
	 * Set only when the location permission had to be requested. Once the map arrives, the camera
	 * is moved to the bounds from onMapReady(GoogleMap).
	 */
	private boolean locationPending;
	/**
	 * Filled by onPostInflate and read in onViewCreated to build mapBounds, so they must be set
	 * before the view is created.
	 */
	private double topLatitude;
	private double bottomLatitude;
	private double leftLongitude;
	private double rightLongitude;
	/**
	 * Seeded from mapBounds before any fix, then overwritten by location results and by camera
	 * targets in onCameraIdle(). Distances and camera moves always use the latest value.
	 */
	private double currentLatitude;
	private double currentLongitude;
	/**
	 * Null until onMapReady. The fab listener and fetchCurrentLocation test it, while onCameraIdle
	 * and moveCameraToBounds assume it is set.
	 */
	com.google.android.gms.maps.GoogleMap map;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.nearby_subway_stations_fragment;
	}

	@Override
	protected void onPresentersAttached()
	{

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_subway_station_nearby_stops);
		// Hidden until a station list arrives, so no station info shows before the first result.
		lyRootNearSubwayStation.setVisibility(View.GONE);
		selectedMarkerView = null;
		initialLoad = true;
		// The corners are (top, left) and (bottom, right), and the builder grows the bounds to
		// include both. For example, top 40.8, left -74.0, bottom 40.7 and right -73.9 give
		// latitudes 40.7 to 40.8 and longitudes -74.0 to -73.9.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(new LatLng(topLatitude, leftLongitude));
		builder.include(new LatLng(bottomLatitude, rightLongitude));
		mapBounds = builder.build();

		// A single ellipsized line keeps a long line list from growing the info row.
		stationLines.setMaxLines(1);
		stationLines.setEllipsize(TextUtils.TruncateAt.END);

		stationAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
		stationAdapter.withSelectable(true);
		stationAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<NearSubwayStationViewModel>()
		{
			@Override
			public boolean onClick(View v, IAdapter<NearSubwayStationViewModel> adapter, NearSubwayStationViewModel item, int position)
			{
				// Keeping the row view lets showNearSubwayStation animate that row's code and name
				// views into the station screen.
				selectedMarkerView = v;
				// Every presenter call in this class is preceded by attachView, so the presenter
				// has this fragment as its view at that point.
				presenter.attachView(NearbySubwayStationFragment.this);
				presenter.showSubwayStation(item);
				// Returning true marks the click as handled by this listener.
				return true;
			}
		});

		rvNearstations.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvNearstations.setAdapter(stationAdapter);

		// init the bottom sheet behavior
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
		bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
		{
			@Override
			public void onStateChanged(View bottomSheet, int newState)
			{
				switch (newState)
				{
					case BottomSheetBehavior.STATE_DRAGGING:
					{
						// hide the station info while dragging, fall back to collapsed when there is nothing to show
						lyRootNearSubwayStation.setVisibility(View.GONE);
						// With an empty list the sheet snaps back to collapsed, so there is no
						// empty list to pull open.
						if (stationAdapter.getItemCount() == 0)
							bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

						break;
					}
					case BottomSheetBehavior.STATE_COLLAPSED:
					{
						// show station info or empty text
						if (stationAdapter.getItemCount() > 0)
						{
							lyRootNearSubwayStation.setVisibility(View.VISIBLE);
							emptySubwayStations.setVisibility(View.GONE);
						}
						else
						{
							// set empty view for subway stations
							lyRootNearSubwayStation.setVisibility(View.GONE);
							emptySubwayStations.setVisibility(View.VISIBLE);
						}
						break;
					}

					case BottomSheetBehavior.STATE_SETTLING:
					case BottomSheetBehavior.STATE_EXPANDED:
					case BottomSheetBehavior.STATE_HIDDEN:
						//These breaks were intentionally left empty
						break;
				}
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset)
			{
				//When slideOffset = 1  the bottom sheet is expanded and when slideOffset=0 the bottom sheet is collapsed
			}
		});

		// Expand if the bottom sheet is collapsed and vice versa
		bottomSheetLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap on an expanded sheet collapses it and restores either the info row or the
				// empty text, the same choice the collapsed-state callback makes.
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
				{
					// check show station info or empty text
					if (stationAdapter.getItemCount() > 0)
					{
						lyRootNearSubwayStation.setVisibility(View.VISIBLE);
						emptySubwayStations.setVisibility(View.GONE);
					}
					else
					{
						// set empty view for subway stations
						lyRootNearSubwayStation.setVisibility(View.GONE);
						emptySubwayStations.setVisibility(View.VISIBLE);
					}
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				}
				else
				{
					lyRootNearSubwayStation.setVisibility(View.GONE);
					// Expanding hides the info row. With an empty list the tap does nothing more
					// and the sheet stays where it is.
					if (stationAdapter.getAdapterItemCount() > 0)
					{
						emptySubwayStations.setVisibility(View.GONE);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					}
				}
			}
		});

		// fab click
		fabLocation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps before onMapReady are ignored because there is no map to move yet.
				if (map != null)
				{
					fetchCurrentLocation();
				}
			}
		});

		// Kept for fetchCurrentLocation and moveCameraToBounds, which ask it for a location only
		// when fine location is granted.
		locationClient = com.google.android.gms.location.LocationServices.a(getActivity());

		currentLatitude = mapBounds.a().a;
		currentLongitude = mapBounds.a().b;

		// When the permission is already held, the map is requested at once; otherwise it is
		// requested only after the prompt ends.
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) this);
		}
		else
		{
			locationPending = true;

			Dexter
					.withActivity(getActivity())
					.withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
					.withListener(new CompositePermissionListener(new PermissionListener()
					{
						@Override
						public void onPermissionGranted(PermissionGrantedResponse response)
						{
							((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) NearbySubwayStationFragment.this);
						}

						// Both granted and denied request the map, so the map loads either way.
						// After a denial, the permission checks in onMapReady and
						// moveCameraToBounds take their no-permission paths.
						@Override
						public void onPermissionDenied(PermissionDeniedResponse response)
						{
							((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) NearbySubwayStationFragment.this);
						}

						@Override
						public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token)
						{
							// Continuing without a rationale lets the system dialog appear
							// straight away.
							token.continuePermissionRequest();
						}
					})).check();
		}
	}

	private void fetchCurrentLocation()
	{
		// Without the permission the button does nothing.
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			// Both outcomes build the same zoom-15 update around currentLatitude and
			// currentLongitude. A failure or a null location leaves the stored coordinates
			// unchanged, so the map falls back to the last known or seeded position.
			locationClient.a().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>()
			{
				@Override
				public void onSuccess(Location location)
				{
					updateCurrentLocation(location);
					if (map != null)
						map.b(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 15));
				}
			}).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener()
			{
				@Override
				public void onFailure(Exception e)
				{
					if (map != null)
						map.b(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 15));
				}
			});
		}
	}

	/**
	 * Attaches the presenter, sets up clustering and registers the listeners. Stations load only
	 * through later onCameraIdle() calls.
	 */
	@Override
	public void onMapReady(final com.google.android.gms.maps.GoogleMap googleMap)
	{
		// Attached first so that the camera idle calls that follow can load stations.
		presenter.attachView(this);
		map = googleMap;
		map.getUiSettings().b(false);
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			googleMap.a(true);
		}
		map.getUiSettings().a(false);

		// The renderer and click listeners are set on the cluster manager before any items exist;
		// items are added only in showNearSubwayStations.
		clusterManager = new com.google.maps.android.clustering.ClusterManager<>(getActivity(), map);
		clusterManager.setRenderer(new NearSubwayStationClusterRenderer(getActivity(), map, clusterManager));
		clusterManager.setOnClusterItemClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<NearSubwayStationViewModel>()
		{
			@Override
			public boolean onClusterItemClick(NearSubwayStationViewModel item)
			{
				// Marker taps show the station without distance and scroll the list to the same
				// item. selectedStation is set here because getInfoContents(marker) reads it to build the info
				// window.
				NearbySubwayStationFragment.this.showStationInfo(item, false);
				int position = stationAdapter.getAdapterPosition(item);
				LinearLayoutManager manager = ((LinearLayoutManager) rvNearstations.getLayoutManager());
				manager.scrollToPositionWithOffset(position, 0);

				selectedStation = item;
				return false;
			}
		});

		clusterManager.setOnClusterItemInfoWindowClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterItemInfoWindowClickListener<NearSubwayStationViewModel>()
		{
			@Override
			public void onClusterItemInfoWindowClick(NearSubwayStationViewModel item)
			{
				// Clearing selectedMarkerView makes showNearSubwayStation start the station screen
				// without a shared-element transition, since an info window has no row views to
				// animate.
				selectedMarkerView = null;
				presenter.attachView(NearbySubwayStationFragment.this);
				presenter.showSubwayStation(item);
			}
		});

		clusterManager.a(false);

		// Point the map's listeners at the listeners implemented by the cluster manager.
		map.setOnCameraIdleListener((com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) clusterManager);
		map.a((com.google.android.gms.maps.GoogleMap.OnMarkerClickListener) clusterManager);
		map.setInfoWindowAdapter((com.google.android.gms.maps.GoogleMap.InfoWindowAdapter) clusterManager.d());
		map.a((com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener) clusterManager);
		// This uses the same listener type as the cluster manager registration above. The
		// fragment's onCameraIdle() must receive these calls for stations to load.
		map.setOnCameraIdleListener((com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) this);
		clusterManager.b().a(this);

		// Covers the prompt path. With a pre-granted permission the first onCameraIdle() call moves the
		// camera through initialLoad.
		if (locationPending)
			moveCameraToBounds();
	}

	@Override
	public void showLoading()
	{
		pgLoadStations.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading()
	{
		pgLoadStations.setVisibility(View.GONE);
	}

	/**
	 * Opens the station screen with the station's key, name, code, coordinates and color. When a
	 * list row was the source, that row's code and name views are paired with their transition
	 * names for a shared-element animation.
	 */
	@Override
	public void showNearSubwayStation(NearSubwayStationViewModel item)
	{
		// show near subway station detail
		Intent intent = SubwayStationActivity.createIntent(getActivity(), item.getStationKey(),
				item.getStationName(), item.getCode(), item.getLatitude(),
				item.getLongitude(), item.getColor());

		if (selectedMarkerView != null)
		{
			View stationCode = selectedMarkerView.findViewById(R.id.subway_station_code);
			View stationName = selectedMarkerView.findViewById(R.id.subway_station_name);
			androidx.core.util.Pair pair1 = androidx.core.util.Pair.create(stationCode, androidx.core.view.ViewCompat.getTransitionName(stationCode));
			androidx.core.util.Pair pair2 = androidx.core.util.Pair.create(stationName, androidx.core.view.ViewCompat.getTransitionName(stationName));

			startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2).toBundle());
		}
		else
		{
			startActivity(intent);
		}
	}

	/**
	 * Returning null keeps the map's default info window frame, so getInfoContents supplies only
	 * the inner content.
	 */
	@Override
	public View getInfoWindow(com.google.android.gms.maps.model.Marker marker)
	{
		return null;
	}

	@Override
	public View getInfoContents(com.google.android.gms.maps.model.Marker marker)
	{
		// The view is inflated once and refilled for each marker, so the previous station's values
		// are overwritten each time.
		if (infoWindowView == null)
		{
			infoWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.item_subway_station, null);
		}

		View stationCode = infoWindowView.findViewById(R.id.station_code_container);
		TextView stationName = (TextView) infoWindowView.findViewById(R.id.subway_station_name);
		TextView stationLines = (TextView) infoWindowView.findViewById(R.id.subway_station_lines);

		NearSubwayStationViewModel selectedStation = this.selectedStation;
		// A station with no color gets its tint cleared, unlike showStationInfo, which falls back
		// to colorPrimary. A color must be a string Color.parseColor accepts, such as #RRGGBB, or
		// it throws IllegalArgumentException.
		if (selectedStation.getColor() != null)
		{
			stationCode.getBackground().setColorFilter(Color.parseColor(selectedStation.getColor()), PorterDuff.Mode.SRC_ATOP);
		}
		else
		{
			stationCode.getBackground().clearColorFilter();
		}

		stationName.setText(selectedStation.getStationName());

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedStation.getLines().size(); i++)
		{
			sb.append(selectedStation.getLines().get(i).getLineNumber()).append("  ");
		}

		// trimToSize only shrinks the buffer's capacity, so the trailing spaces stay in the text.
		sb.trimToSize();
		stationLines.setText(sb.toString());

		return infoWindowView;
	}

	@Override
	public void onCameraIdle()
	{
		CameraPosition position = map.a();
		if (initialLoad)
		{
			// Clearing the flag before moving keeps every later idle call on the loading path.
			initialLoad = false;
			moveCameraToBounds();
		}
		else if (position != null)
		{
			// The stored coordinates follow the camera, so distances shown later are measured from
			// this point and not from the device location.
			currentLatitude = position.a.a;
			currentLongitude = position.a.b;
			presenter.attachView(NearbySubwayStationFragment.this);
			presenter.loadNearSubwayStations(position.a.a, position.a.b);
		}
	}

	/**
	 * Fits the camera either to mapBounds, using the padding_routes_map dimension, or to zoom 16
	 * at the current coordinates. Without the permission it always fits mapBounds. With it, the
	 * choice depends on checking the current coordinates against mapBounds, made after a location
	 * result or failure.
	 */
	protected void moveCameraToBounds()
	{
		if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			locationClient.a().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>()
			{
				@Override
				public void onSuccess(Location location)
				{
					// The result may arrive after the fragment is detached, where getResources
					// would throw IllegalStateException, so the callback stops there.
					if (!isAdded())
						return;
					updateCurrentLocation(location);
					if (!mapBounds.a(new LatLng(currentLatitude, currentLongitude)))
					{
						map.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mapBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
					}
					else
					{
						map.b((com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16)));
					}
				}
			}).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener()
			{
				@Override
				public void onFailure(Exception e)
				{
					// On failure the check uses the coordinates already stored: the seed from
					// mapBounds or the last fix.
					if (!isAdded())
						return;
					if (!mapBounds.a(new LatLng(currentLatitude, currentLongitude)))
					{
						map.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mapBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
					}
					else
					{
						map.b((com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16)));
					}
				}
			});
		}
		else
			map.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mapBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
	}

	private void updateCurrentLocation(Location location)
	{
		// A null location keeps the previous coordinates.
		if (location != null)
		{
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
		}
	}

	/**
	 * Reconciles the markers with the new list rather than clearing them. With old items A and B
	 * and a new list of B and C, A is passed to clusterManager.b, C to clusterManager.a, and B is
	 * left alone. Matching uses the view model's equals, and an empty current collection takes the
	 * bulk addItems path.
	 */
	@Override
	public void showNearSubwayStations(List<NearSubwayStationViewModel> nearSubwayStations)
	{
		Collection<NearSubwayStationViewModel> currentStations = clusterManager.e().a();
		if (currentStations.size() > 0)
		{
			// remove markers are not found in new list
			for (NearSubwayStationViewModel currentMarker : currentStations)
			{
				if (!nearSubwayStations.contains(currentMarker))
					clusterManager.b(currentMarker);
			}

			// add those who are not already in the list
			for (NearSubwayStationViewModel marker : nearSubwayStations)
			{
				if (!currentStations.contains(marker))
					clusterManager.a(marker);
			}
		}
		else
		{
			clusterManager.addItems(nearSubwayStations);
		}

		if (nearSubwayStations.size() > 0)
		{
			// The first station of the list fills the info row, with its distance from the current
			// coordinates.
			showStationInfo(nearSubwayStations.get(0), true);
			// set empty text gone
			emptySubwayStations.setVisibility(View.GONE);
			// show the station info
			lyRootNearSubwayStation.setVisibility(View.VISIBLE);
		}
		else
		{
			// hide the station info
			lyRootNearSubwayStation.setVisibility(View.GONE);

			// set empty view for subway stations
			emptySubwayStations.setVisibility(View.VISIBLE);
		}

		// The peek height is reset on every result, empty or not.
		int bottomSheetHeight = (int) getResources().getDimension(R.dimen.height_bottom_sheet_default);
		bottomSheetBehavior.setPeekHeight(bottomSheetHeight);

		clusterManager.f();
		// set replaces all rows, so the list matches the latest result.
		stationAdapter.set(nearSubwayStations);
	}

	/**
	 * Fills the fixed info row from one station, falling back to colorPrimary when the color is
	 * missing. When showDistance is false, as after a marker tap, the distance text keeps whatever
	 * it last showed.
	 */
	private void showStationInfo(NearSubwayStationViewModel selectedStation, boolean showDistance)
	{
		// show station info
		if (selectedStation.getColor() != null)
		{
			stationCodeContainer.getBackground().setColorFilter(Color.parseColor(selectedStation.getColor()), PorterDuff.Mode.SRC_ATOP);
		}
		else
		{
			stationCodeContainer.getBackground().setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
		}

		stationName.setText(selectedStation.getStationName());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedStation.getLines().size(); i++)
		{
			sb.append(selectedStation.getLines().get(i).getLineNumber()).append("  ");
		}

		sb.trimToSize();
		stationLines.setText(sb.toString());
		// The distance runs from the current coordinates, which follow the camera target, to the
		// station, and is formatted by MarkerBitmapFactory.formatDistance.
		if (showDistance)
			stationDistance.setText(MarkerBitmapFactory.formatDistance(GeoMath.distanceMeters(currentLatitude, currentLongitude,
					selectedStation.getLatitude(), selectedStation.getLongitude())));
	}

	/**
	 * Bundle.getDouble returns 0.0 for a missing key, and the keys must match those written by
	 * newInstance.
	 */
	@Override
	protected void onPostInflate(Bundle arguments)
	{
		// With no arguments the bounds stay 0.
		if (arguments != null)
		{
			leftLongitude = arguments.getDouble("extra_left_longitude");
			rightLongitude = arguments.getDouble("extra_right_longitude");
			topLatitude = arguments.getDouble("extra_top_latitude");
			bottomLatitude = arguments.getDouble("extra_bottom_latitude");
		}
	}

	/**
	 * The parameters come in top, left, bottom, right order while the bundle is filled in a
	 * different order; only the keys matter to onPostInflate.
	 */
	public static NearbySubwayStationFragment newInstance(double topLatitude, double leftLongitude, double bottomLatitude, double rightLongitude)
	{
		NearbySubwayStationFragment fragment = new NearbySubwayStationFragment();
		Bundle bundle = new Bundle();
		bundle.putDouble("extra_top_latitude", topLatitude);
		//west
		bundle.putDouble("extra_left_longitude", leftLongitude);
		//south
		bundle.putDouble("extra_bottom_latitude", bottomLatitude);
		//east
		bundle.putDouble("extra_right_longitude", rightLongitude);
		fragment.setArguments(bundle);
		return fragment;
	}

}
