/*
 * Lets the user pick a delivery address on a map and hands it back to the calling screen. onCreate
 * reads any address passed in, initData binds views and sets up search, and onResume starts the
 * map once Google Play services are available. When the map is ready it either shows the passed
 * address or asks for location permission and centres on the device. A map tap, a search pick, the
 * recentre button and the device fix all end in updateLocationInfo, which reverse-geocodes the
 * point and then draws a single marker and the info panel. Autocomplete picks go straight to
 * updateLocationUI without that lookup. clickCurrentAddress returns mLocation, addressName and
 * addressDetail as the result.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.app.utils.gmap.GoogleMapManager;
import com.mitador.ricepon.di.component.DaggerTakeawayAddressComponent;
import com.mitador.ricepon.mvp.takefood.contract.TakeawayAddressContract;
import com.mitador.ricepon.mvp.takefood.model.bean.GMapLocationResult;
import com.mitador.ricepon.mvp.takefood.model.bean.SearchResult;
import com.mitador.ricepon.mvp.takefood.presenter.TakeawayAddressPresenter;
import com.mitador.ricepon.mvp.takefood.ui.adapter.SearchAddressAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.google.GoogleLocationUtil;
import com.joe.ricepon.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ClassDescription: 外卖 选择收货地址 页面
 */

public class TakeawayAddressActivity extends ISupportActivity<TakeawayAddressPresenter> implements TakeawayAddressContract.View, OnMapReadyCallback
        , GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener
{

    /**
     * Filled by the Dagger component built in setupActivityComponent.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * The view fields below are assigned only in bindView, so they are null until initData runs.
     */
    TitleBar mTopBar;
    EditText ed_input_adress;
    RecyclerView recycler_address;
    LinearLayout ll_my_location_info;
    TextView tv_current_address;
    TextView tv_current_address_detail;
    TextView tv_permission_hint;
    /**
     * Set only in onMapReady and cleared in onDestroy; the methods that draw or geocode return
     * early while it is null.
     */
    private GoogleMap mGoogleMap;
    /**
     * The selected point, shared by every path that picks an address. It is created once in
     * setDefalutLocation and then changed in place, so it must exist before any search or map
     * callback writes to it.
     */
    private Location mLocation;
    /**
     * The device's own position. Null means no fix yet, and the recentre button then asks for
     * permission and location again instead of reusing a value.
     */
    private Location mCurrentLocation;
    /**
     * With both coordinates at zero, mLocation starts at latitude 0, longitude 0 until an address
     * or a fix replaces it.
     */
    private double longitude = 0;
    private double latitude = 0;
    private SupportMapFragment mapFragment;
    /**
     * Zoom level passed to newLatLngZoom whenever the camera jumps to a chosen point.
     */
    private int DEFAULT_ZOOM = 16;
    private SearchAddressAdapter mSearchAddressAdapter;
    /**
     * The same list object is handed to the adapter, so results are always changed in place and
     * then announced with notifyDataSetChanged rather than by assigning a new list.
     */
    private List<SearchResult.ResultsBean> mSearchResultList = new ArrayList<>();
    /**
     * While true, both search callbacks empty the result list at the end of their handling.
     */
    private boolean searchTextNull = true;
    private String SEARCH_ADDRESS_URL = "https://maps.googleapis.com/maps/api/place/textsearch/json?key=";
    private String QUERY_ADDRESS_URL = "https://maps.googleapis.com/maps/api/geocode/json?key=";
    private String addressName;
    private String addressDetail;
    /**
     * The address passed in by the caller, or built in clickCurrentAddress when none was passed;
     * its presence decides what onMapReady shows first.
     */
    private ReceiptAddressInfo addressInfo;

    /**
     * Must run before the adapter and listeners are set up, because they use these views; initData
     * calls it first for that reason.
     */
    private void bindView()
    {
        mTopBar = findViewById(R.id.top_bar);
        ed_input_adress = findViewById(R.id.ed_input_adress);
        recycler_address = findViewById(R.id.recycler_address);
        ll_my_location_info = findViewById(R.id.ll_my_location_info);
        tv_current_address = findViewById(R.id.tv_current_address);
        tv_current_address_detail = findViewById(R.id.tv_current_address_detail);
        tv_permission_hint = findViewById(R.id.tv_permission_hint);

        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        findViewById(R.id.iv_to_current_location).setOnClickListener(this::onClick);
    }

    private boolean checkGooglePlayServices()
    {
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS;
    }

    private void clearSeachResultList()
    {
        mSearchResultList.clear();
        // Empties the shared list and tells the adapter, so the result list on screen goes blank.
        mSearchAddressAdapter.notifyDataSetChanged();
    }

    private void initGoogleMap()
    {
        // Without Play services the map is never requested, so onMapReady never runs and
        // mGoogleMap stays null.
        if (!checkGooglePlayServices()) return;
        MapsInitializer.initialize(getApplicationContext());
        mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // The map arrives later through onMapReady, which this activity implements.
        mapFragment.getMapAsync(this);
    }

    private void initMapSetting()
    {
        mGoogleMap.setOnMyLocationButtonClickListener(this);
        mGoogleMap.setOnMyLocationClickListener(this);
        // Shows the built-in recentre button; the permission failure paths in initCurrentLoction
        // turn it off again.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // 设置地图的默认显示模式
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // setUpMap, which onMapReady calls next, installs its own info-window listener that
        // replaces this one.
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
        {
            @Override
            public void onInfoWindowClick(Marker marker)
            {
                ToastUtil.toastInfo(TakeawayAddressActivity.this, marker.getTitle());
                marker.hideInfoWindow();

            }
        });
    }

    private void initSearchAddressAdapter()
    {
        // The null check keeps a repeated call from creating a second adapter over the same list.
        if (mSearchAddressAdapter == null)
        {
            mSearchAddressAdapter = new SearchAddressAdapter(this, mSearchResultList);
            recycler_address.setAdapter(mSearchAddressAdapter);
        }

    }

    private void initSearchAddressItemlistener()
    {
        // Set after initSearchAddressAdapter, since this method reads the adapter without a null
        // check.
        mSearchAddressAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position)
            {
                SearchResult.ResultsBean mResultsBean = (SearchResult.ResultsBean)data;
                // The result's coordinates go into mLocation first; its name and address come
                // later from the reverse geocode in updateLocationInfo.
                mLocation.setLatitude(mResultsBean.getGeometry().getLocation().getLat());
                mLocation.setLongitude(mResultsBean.getGeometry().getLocation().getLng());
                // Clearing the list hides the suggestions once one has been chosen.
                clearSeachResultList();
                showLoading();
                updateLocationInfo(mLocation);
                hideLoading();
            }
        });
    }

    private void initSearchListener()
    {

        // The focus listener fires on both gaining and losing focus; only gaining it opens the
        // full-screen autocomplete screen. A first tap gives focus without a click.
        ed_input_adress.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus) return;
                // The four fields asked for here are the ones onActivityResult reads from the
                // returned Place: name, address, id and coordinates.
                List<Place.Field> fields = Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.ID, Place.Field.LAT_LNG);
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(TakeawayAddressActivity.this);
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
            }
        });

        //启动google places 针对地址的搜索
        ed_input_adress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Handles taps on a field that already has focus, where the focus listener does
                // not fire.
                List<Place.Field> fields = Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.ID, Place.Field.LAT_LNG);
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(TakeawayAddressActivity.this);
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
            }
        });
    }

    private void queryAddressByLocation(String query, double latitude, double longitude)
    {
        // Reverse-geocodes the point to find the city name, then runs a text search for the query
        // within that city.
        GoogleMapManager.getGoogleApiManager().queryAddressByLocation(latitude, longitude, new GoogleMapManager.OnQueryAddressListener()
        {
            @Override
            public void queryError(Throwable e)
            {
                clearSeachResultList();
            }

            @Override
            public void querySuccess(GMapLocationResult gMapLocationResult)
            {
                // A null result is ignored, leaving the current list unchanged.
                if (gMapLocationResult == null) return;
                if (!gMapLocationResult.getStatus().equals("OK"))
                {

                } else
                {
                    List<GMapLocationResult.ResultsBean> resultsBeans = gMapLocationResult.getResults();
                    if (resultsBeans != null && resultsBeans.size() > 0)
                    {
                        // Only the first geocode result is scanned. Its address components are
                        // searched in order, and the first one typed "locality" supplies the city.
                        GMapLocationResult.ResultsBean resultsBean = resultsBeans.get(0);
                        for (GMapLocationResult.ResultsBean.AddressComponentsBean bean : resultsBean.getAddress_components())
                        {
                            for (String type : bean.getTypes())
                            {
                                if (type.equals("locality"))
                                {
                                    searchLocationAddress(query, bean.getLong_name());
                                    // Returning here means only one text search starts, for the
                                    // first locality found.
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when the status is not OK, no result came back, or no component has the
                // locality type.
                if (searchTextNull)
                {
                    clearSeachResultList();
                }
            }
        });
    }

    private void searchLocationAddress(String query, String city)
    {
        // Asks for a text search with the query and city, then fills the shared result list from
        // the reply.
        GoogleMapManager.getGoogleApiManager().searchLocationAddress(query, city, new GoogleMapManager.OnSearchAddressListener()
        {
            @Override
            public void searchError(Throwable e)
            {
                clearSeachResultList();
            }

            @Override
            public void searchSuccess(SearchResult searchResult)
            {
                if (searchResult == null) return;
                // An OK status replaces the whole list with the new results; any other status or
                // an error empties it.
                if (searchResult.getStatus().equals("OK"))
                {
                    if (!TextUtils.isEmpty(searchResult.getStatus()))
                    {
                        List<SearchResult.ResultsBean> resultsBeans = searchResult.getResults();
                        mSearchResultList.clear();
                        mSearchResultList.addAll(resultsBeans);
                        mSearchAddressAdapter.notifyDataSetChanged();
                    } else
                    {
                        clearSeachResultList();
                    }
                } else
                {
                    clearSeachResultList();
                }
                if (searchTextNull)
                {
                    clearSeachResultList();
                }
            }
        });
    }

    private void setDefalutLocation()
    {
        // The provider name only labels the object; the coordinates come from the latitude and
        // longitude fields.
        mLocation = new Location(LocationManager.NETWORK_PROVIDER);
        mLocation.setLatitude(latitude);
        mLocation.setLongitude(longitude);
    }

    private void setMapAddressInfo()
    {
        // Nothing is moved when no address was passed in.
        if (addressInfo != null)
        {
            mLocation.setLatitude(addressInfo.getLatitude());
            mLocation.setLongitude(addressInfo.getLongitude());
            // Reverse-geocoding the passed point also fills addressName and addressDetail for the
            // panel and for clickCurrentAddress.
            updateLocationInfo(mLocation);
        }
    }

    public void clickCurrentAddress(View v)
    {
        // A new ReceiptAddressInfo is created only when the caller passed none; otherwise the
        // passed object is updated and returned.
        if (addressInfo == null)
        {
            addressInfo = new ReceiptAddressInfo();
        }
        // Longitude comes first in this string. For example, longitude 114.1 and latitude 22.3
        // give "114.1,22.3".
        addressInfo.setDimensionMap(mLocation.getLongitude() + "," + mLocation.getLatitude());
        addressInfo.setAddress(addressDetail);
        addressInfo.setCurrentAddress(addressName);
        Intent intent = new Intent();
        intent.putExtra("addressInfo", addressInfo);
        // The caller receives RETURN_CURRENT_ADDRESS_SUCCESS as the result code, with the address
        // under the "addressInfo" key.
        setResult(RETURN_CURRENT_ADDRESS_SUCCESS, intent);
        killMyself();
    }

    @Override
    public void showLoading()
    {
        // The dialog comes from a static factory, and hideLoading closes it through the static
        // cancelDialog.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading()
    {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message)
    {
        // A null message throws here instead of reaching the toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent)
    {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself()
    {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Read ahead of super.onCreate. A null extra means no address was passed, and onMapReady
        // then locates the device instead.
        addressInfo = (ReceiptAddressInfo)getIntent().getSerializableExtra("addressInfo");
        super.onCreate(savedInstanceState);
    }

    public void onClick(View v)
    {
        int viewId = v.getId();
        // Both views are wired to this method in bindView.
        if (viewId == R.id.left_back)
        {
            killMyself();


        } else if (viewId == R.id.iv_to_current_location)
        {
            // A known fix is reverse-geocoded again; without one, permission and location are
            // requested afresh.
            if (mCurrentLocation != null)
            {
                updateLocationInfo(mCurrentLocation);
            } else
            {
                initCurrentLoction();
            }

        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dropping the references after super.onDestroy lets the lifecycle forwarders and onResume
        // see that no map is held.
        if (mapFragment != null)
        {
            mapFragment = null;
        }
        if (mGoogleMap != null)
        {
            // Removes the markers before the map reference is dropped.
            mGoogleMap.clear();
            mGoogleMap = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mGoogleMap = googleMap;
        initMapSetting();
        // Listeners and map type are set before any point is drawn.
        setUpMap();
        // A passed address takes priority; only without one is the device located.
        if (addressInfo != null)
        {
            setMapAddressInfo();
        } else
        {
            initCurrentLoction();
        }
    }

    @Override
    public boolean onMyLocationButtonClick()
    {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location)
    {
        // Tapping the my-location dot stores that fix, so the recentre button can reuse it without
        // a new permission request.
        mCurrentLocation = location;
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (mapFragment != null)
        {
            mapFragment.onLowMemory();
        }
    }

    @Override
    public void onPause()
    {
        // The fragment is paused before the activity's own pause.
        if (mapFragment != null)
        {
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mapFragment != null)
        {
            mapFragment.onResume();
        }
        // Keeps asking for the map on each resume until onMapReady has stored it, which also
        // covers Play services becoming available later.
        if (checkGooglePlayServices() && mGoogleMap == null)
        {
            initGoogleMap();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (mapFragment != null)
        {
            mapFragment.onStart();
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (mapFragment != null)
        {
            mapFragment.onStop();
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        // Builds the Dagger component for this screen and injects the presenter and error handler.
        DaggerTakeawayAddressComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_takeaway_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        bindView();
        // Places must be initialised before the autocomplete intent in initSearchListener is
        // built.
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        MapsInitializer.initialize(this);
        // Creates mLocation before any listener that writes to it is installed.
        setDefalutLocation();
        initSearchAddressAdapter();
        initSearchAddressItemlistener();
        initSearchListener();
    }

    @Override
    public void initTheme()
    {

    }

    @Override
    public void initTopBar()
    {
        // themeColor comes from the base activity.
        mTopBar.setBackgroundColor(themeColor);
        mTopBar.setTitle(getString(R.string.takeaway_choose_shipping_address));
    }

    /**
     * Request code that lets onActivityResult pick out the autocomplete screen's reply.
     */
    public static final int AUTOCOMPLETE_REQUEST_CODE = 100;
    public static final int NOT_APP_LOCAITON = 201;
    /**
     * Result code sent back to the caller by clickCurrentAddress.
     */
    public static final int RETURN_CURRENT_ADDRESS_SUCCESS = 1000;
    public static final int SUCCESS_GET_APP_LOCAITON = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // The returned Place already carries name, address and coordinates, so no reverse
                // geocode is needed on this path.
                Place mPlace = Autocomplete.getPlaceFromIntent(data);
                addressName = mPlace.getName();
                addressDetail = mPlace.getAddress();
                LatLng latLng = mPlace.getLatLng();
                // mLocation is updated in place, so clickCurrentAddress returns this point.
                mLocation.setLatitude(latLng.latitude);
                mLocation.setLongitude(latLng.longitude);
                updateLocationUI(latLng, addressName, addressDetail);
                Log.i(TAG, "Place: " + mPlace.getName() + ", " + mPlace.getId());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR)
            {
                // TODO: Handle the error.
                Status status = Autocomplete.getStatusFromIntent(data);
                // On an autocomplete error only the status message is logged; the current
                // selection is kept.
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    /**
     * 移动到当前的定位信息
     */
    public void initCurrentLoction()
    {
        // The permission callbacks change map settings, so without a map nothing is requested.
        if (mGoogleMap == null)
        {
            return;
        }
        PermissionUtil.RequestPermission requestPermission = new PermissionUtil.RequestPermission()
        {
            @Override
            public void onRequestPermissionSuccess()
            {
                // The returned value, which may be null, is used at once; the listener then sends
                // each later fix through updateLocationInfo.
                mCurrentLocation = GoogleMapManager.getGoogleApiManager().getCNBylocation(30000L, 50.0F, new LocationListener()
                {
                    @Override
                    public void onLocationChanged(Location location)
                    {
                        mCurrentLocation = location;
                        updateLocationInfo(mCurrentLocation);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras)
                    {

                    }

                    @Override
                    public void onProviderEnabled(String provider)
                    {

                    }

                    @Override
                    public void onProviderDisabled(String provider)
                    {

                    }
                });
                // With permission granted, the hint shown by an earlier denial is hidden.
                tv_permission_hint.setVisibility(View.GONE);
                if (mCurrentLocation == null)
                {
                    // INVISIBLE keeps the panel's space in the layout while there is no position
                    // to show.
                    ll_my_location_info.setVisibility(View.INVISIBLE);
                } else
                {
                    updateLocationInfo(mCurrentLocation);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions)
            {
                // Both denial paths do the same work: they turn off the my-location layer and
                // button, forget the fix, show the hint and raise a toast.
                mGoogleMap.setMyLocationEnabled(false);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mCurrentLocation = null;
                tv_permission_hint.setVisibility(View.VISIBLE);
                ToastUtils.showShort(R.string.get_location_permission_hint);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions)
            {
                mGoogleMap.setMyLocationEnabled(false);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mCurrentLocation = null;
                tv_permission_hint.setVisibility(View.VISIBLE);
                ToastUtils.showShort(R.string.get_location_permission_hint);
            }
        };
        RxPermissions rxPermissions = new RxPermissions(TakeawayAddressActivity.this);
        // Requests fine location through RxPermissions; one of the three callbacks above handles
        // the outcome.
        PermissionUtil.fineLcation(requestPermission, rxPermissions, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler());
    }

    /**
     * The parameter shadows the field of the same name, so the field is reached through
     * TakeawayAddressActivity.this.
     */
    public void updateLocationInfo(Location mLocation)
    {
        if (mGoogleMap == null)
        {
            return;
        }
        // The lookup runs asynchronously; nothing changes until a callback arrives.
        GoogleLocationUtil.INSTANCE.queryAddressByLatLng(this, mLocation.getLatitude(), mLocation.getLongitude(), new GoogleLocationUtil.AddressCallback()
        {
            @Override
            public void onSuccess(@NonNull LatLng latLng, @NonNull String name, @NonNull String address)
            {
                addressName = name;
                addressDetail = address;
                // The selected point is copied into the field only after the lookup succeeds, so a
                // failed lookup leaves the previous selection in place.
                TakeawayAddressActivity.this.mLocation.setLatitude(mLocation.getLatitude());
                TakeawayAddressActivity.this.mLocation.setLongitude(mLocation.getLongitude());
                // The marker goes at the LatLng the callback returns, and the text comes from its
                // name and address.
                updateLocationUI(latLng, addressName, addressDetail);
            }

            @Override
            public void onError(@NonNull Throwable throwable)
            {

            }
        });
    }

    /**
     * Draws one marker for the chosen point, jumps the camera to it and fills the info panel with
     * the name and address.
     */
    public void updateLocationUI(LatLng location, String name, String address)
    {
        if (mGoogleMap == null)
        {
            return;
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_current_address);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmapDescriptor);
        markerOptions.title(name);
        markerOptions.position(location);
        // Clearing first removes the previous marker, so at most one marker is on the map after
        // this call.
        mGoogleMap.clear();
        mGoogleMap.addMarker(markerOptions);
        // moveCamera jumps to the point without animation, at DEFAULT_ZOOM.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_ZOOM));
        tv_current_address.setText(name);
        tv_current_address_detail.setText(address);
        // The panel may have been made INVISIBLE in initCurrentLoction; any drawn point shows it
        // again.
        ll_my_location_info.setVisibility(View.VISIBLE);
    }

    public void clickChooseAddress(View v)
    {

    }

    public void setUpMap()
    {


        // 设置地图的默认显示模式
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
        {
            @Override
            public void onInfoWindowClick(Marker marker)
            {
                ToastUtil.toastInfo(TakeawayAddressActivity.this, marker.getTitle());
                marker.hideInfoWindow();

            }
        });
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                // Returning true consumes the tap, so the map neither opens an info window nor
                // centres on the marker.
                return true;
            }
        });

        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
        {
            @Override
            public void onMapClick(LatLng latLng)
            {
                // The click goes ahead only when ViewUtils.isNotFastClick() returns true, so bursts
                // of taps do not start a geocode each.
                if (!ViewUtils.isNotFastClick()) return;
                // A new Location is looked up here; mLocation takes its point only once the
                // lookup succeeds.
                Location location = new Location(LocationManager.NETWORK_PROVIDER);
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                // The tapped point then follows the same lookup-and-draw path as search picks and
                // device fixes.
                updateLocationInfo(location);
            }
        });
    }
}
