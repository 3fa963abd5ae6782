/*
 * Location and address helper kept as a lazily created singleton holding the application context.
 * getGoogleApiManager creates the singleton and the static Geocoder used by every
 * reverse-geocoding method, so it must run before the static getCityNameFromLocation or
 * locationListener touch the geocoder. The static locationListener turns device fixes into a city
 * name kept in the public static cityName. initGoogleApiClient and initGoogleLocationRequest each
 * build their object once and return the singleton so calls can chain. queryAddressByLocation and
 * searchLocationAddress call the Google geocoding and place text-search web APIs through
 * OkHttp3Utils with RxJava, parse the JSON with Gson and deliver results to the passed listener on
 * the main thread.
 */
package com.mitador.ricepon.app.utils.gmap;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.OkHttp3Utils;
import com.mitador.ricepon.mvp.takefood.model.bean.GMapLocationResult;
import com.mitador.ricepon.mvp.takefood.model.bean.SearchResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.model.LatLng;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LanguageUtil;
import com.joe.ricepon.SApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapManager {

    public interface OnSearchAddressListener {
        void searchSuccess(SearchResult result);

        void searchError(Throwable e);
    }

    public interface OnQueryAddressListener {
        void querySuccess(GMapLocationResult result);

        void queryError(Throwable e);
    }

    private LatLng myLocation;
    private String SEARCH_ADDRESS_URL = "https://maps.googleapis.com/maps/api/place/textsearch/json?key=";
    private String QUERY_ADDRESS_URL = "https://maps.googleapis.com/maps/api/geocode/json?key=";
    public static final int FASTEST_UPDATE_INTNERVAL = 2000;  //最短定位间隔(毫秒)
    public static final int UPDATE_INTERVAL = 5000;   //定位间隔(毫秒)


    private Context mContext;
    private GoogleApiLinkListener mApiLinkListener;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private OnQueryAddressListener queryAddressListener;
    private OnSearchAddressListener searchAddressListener;
    private static GoogleMapManager googleMapManager;
    private static Geocoder geocoder;
    public static String cityName;
    /**
     * Static, so it reads and writes the static cityName whichever caller registered it; a blank
     * geocoding result never overwrites the last city found, e.g. a fix resolving to a city
     * followed by one resolving to "" leaves the first city in place.
     */
    public static final LocationListener locationListener = new LocationListener() {
        String tempCityName;

        @Override
        public void onLocationChanged(Location location) {
            tempCityName = getCityNameFromLocation(location);
            if (tempCityName != null && tempCityName.length() != 0) {
                cityName = tempCityName;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // With the provider off there is no fix, so null is passed; updateWithNewLocation then
            // geocodes latitude 0, longitude 0, and the result replaces cityName only if it is
            // non-empty.
            tempCityName = getCityNameFromLocation(null);
            if (tempCityName != null && tempCityName.length() != 0) {
                cityName = tempCityName;
            }
        }
    };


    private GoogleMapManager(Context context) {
        this.mContext = context;
    }

    /**
     * The singleton and the geocoder are checked separately, so the geocoder is created even if
     * the singleton already exists; both use the application context.
     */
    public static GoogleMapManager getGoogleApiManager() {
        if (googleMapManager == null) {
            googleMapManager = new GoogleMapManager(SApplication.getAppContext());
        }
        if (geocoder == null) {
            geocoder = new Geocoder(SApplication.getAppContext());
        }
        return googleMapManager;
    }

    /**
     * Maps the app locale to a language query parameter for the Google web APIs. Any other locale
     * returns an empty string.
     */
    private String getSearchLanguage(Context context) {
        Locale locale = LanguageUtil.getCurrentLocale(context);
        // For any other locale no language parameter is added, and the URL still ends with the "&"
        // the callers append.
        String temp = "";
        if (locale.equals(LanguageUtil.LOCALE_CHINESE)) {
            temp = "language=zh-cn";
        } else if (locale.equals(LanguageUtil.LOCALE_ENGLISH)) {
            temp = "language=en";
        } else if (locale.equals(LanguageUtil.LOCALE_TAIWAN)) {
            temp = "language=zh-hk";
        }
        return temp;
    }


    /**
     * Returns the last fix cached by the network provider, or null if it has none, without waiting
     * for a new fix. LocationManager throws SecurityException here if location permission has not
     * been granted.
     */
    public Location getCNBylocation(long minTime, float minDistance, LocationListener listener) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);//获得locationManager引用
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //定位准确度 高
        criteria.setAltitudeRequired(false);//是否需要高度信息
        criteria.setBearingRequired(false);//是否需要方向信息
        criteria.setCostAllowed(false); //是否允许花费资金
        criteria.setPowerRequirement(Criteria.POWER_LOW); //电量消耗小

        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); //获得上次定位信息
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, listener);
        locationManager.removeUpdates(listener);
        return location;
    }


    /**
     * 根据坐标获得所属城市的名称
     */
    public static String getCityNameFromLocation(Location location) {
        return updateWithNewLocation(location);
    }

    /**
     * Reverse-geocodes with the shared geocoder, asking for at most one address, and appends each
     * non-null locality. An IOException is printed and the result stays empty, so callers get ""
     * rather than null: one address whose locality is X gives "X", while no address gives "".
     */
    private static String updateWithNewLocation(Location location) {
        List<Address> addList = null;
        String cityString = "";
        double lat, lng;
        if (location != null) {
            lat = location.getLatitude() ;//获取纬度
            lng = location.getLongitude();//获取经度
        } else {
            System.out.println("");
            lat = 0 ;
            lng = 0 ;
        }
        try {
            addList = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address add = addList.get(i);
                if (add.getLocality() != null) {
                    cityString += add.getLocality();
                }
            }
        }
        return cityString;
    }


    /**
     * Builds the client only once; later calls just replace the listener. Both connection
     * callbacks read mApiLinkListener when they fire, so a listener set or cleared later takes
     * effect, and a null listener makes them return without doing anything. Nothing here connects
     * the client.
     */
    public GoogleMapManager initGoogleApiClient(GoogleApiLinkListener apiLinkListener) {
        mApiLinkListener = apiLinkListener;
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            if (getApiLinkListener(GoogleMapManager.this) == null) return;
                            getApiLinkListener(GoogleMapManager.this).onConnected(bundle);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    }).addOnConnectionFailedListener(result -> {
                        if (mApiLinkListener == null) return;
                        mApiLinkListener.onConnectionFailed(result);
                    })
                    .addApi(LocationServices.API)
                    .build();
        }
        // Returns the static singleton rather than this; it is the same object when the instance
        // came from getGoogleApiManager.
        return googleMapManager;
    }

    public static GoogleApiLinkListener getApiLinkListener(GoogleMapManager googleMapManager) {
        return googleMapManager.mApiLinkListener;
    }

    public GoogleMapManager initGoogleLocationRequest() {
        if (mLocationRequest == null) {
            // High-accuracy request asking for a fix every 5000 ms while accepting updates as
            // often as every 2000 ms; like the client, it is built once and then reused.
            mLocationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL)
                    .setMinUpdateIntervalMillis(FASTEST_UPDATE_INTNERVAL)
                    .build();
        }
        return googleMapManager;
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }


    /**
     * 通过坐标查询地址
     */
    public void queryAddressByLocation(double latitude, double longitude,
                                       OnQueryAddressListener addressListener) {
        // latlng is written as "latitude,longitude", e.g. 22.3 and 114.1 give latlng=22.3,114.1,
        // followed by the language parameter.
        String queryUrlApi = String.format(QUERY_ADDRESS_URL + "YOUR_GOOGLE_MAPS_API_KEY" +
                "&sensor=false&latlng=" + latitude + "," + longitude + "&" + getSearchLanguage(mContext));
        // The HTTP call runs on the io scheduler and the observer runs on the Android main thread,
        // so listeners can update views directly.
        OkHttp3Utils.get(queryUrlApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String json) {
                        LogUtil.d(json);
                        // The raw JSON is logged, then parsed and handed to the listener without
                        // checking any status field in it.
                        GMapLocationResult result = GsonUtils.GsonToBean(json, GMapLocationResult.class);
                        if (addressListener != null) {
                            addressListener.querySuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addressListener != null) {
                            addressListener.queryError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any failure, whether an I/O error, an empty address list or a geocoder not yet created, is
     * printed and yields "unKnown"; a null locality from the address is returned as it is.
     */
    public String getLocality(double latitude, double longitude) {
        String temp = "unKnown";
        try {
            temp = geocoder.getFromLocation(latitude, longitude, 1).get(0).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Same pattern, returning the first address line of the single result.
     */
    public String getAddressDetail(double latitude, double longitude) {
        String temp = "unKnown";
        try {
            temp = geocoder.getFromLocation(latitude, longitude, 1).get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Address.getAddressLine returns null when the address has no second line, which makes the
     * feature name the fallback.
     */
    public String getAddressName(double latitude, double longitude) {
        String temp = "unKnown";
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            temp = addressList.get(0).getAddressLine(1);
            if (temp == null) {
                temp = addressList.get(0).getFeatureName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public void searchLocationAddress(String keyWords, String city,
                                      OnSearchAddressListener addressListener) {
        // Keywords and city are joined as "keyWords in city" and URL-encoded as one value, e.g.
        // noodles and X become noodles%20in%20X.
        String searchAreaApi = SEARCH_ADDRESS_URL + "YOUR_GOOGLE_MAPS_API_KEY" +
                "&query=" + Uri.encode(keyWords + " in " + city) + "&" + getSearchLanguage(mContext);

        OkHttp3Utils.get(searchAreaApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String json) {
                        SearchResult result = GsonUtils.GsonToBean(json, SearchResult.class);
                        if (addressListener != null) {
                            addressListener.searchSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addressListener != null) {
                            addressListener.searchError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setQueryAddressListener(OnQueryAddressListener queryAddressListener) {
        this.queryAddressListener = queryAddressListener;
    }

    /**
     * After this, callbacks from the existing client return without effect until
     * initGoogleApiClient sets a new listener.
     */
    public void resetGoogleApiLinkListener() {
        mApiLinkListener = null;
    }

    public void setSearchAddressListener(OnSearchAddressListener searchAddressListener) {
        this.searchAddressListener = searchAddressListener;
    }

    /**
     * Google服务连接回调
     */
    public interface GoogleApiLinkListener {
        /**
         * 连接成功时
         */
        void onConnected(@Nullable Bundle bundle);

        /**
         * 连接失败时
         */
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);

    }
}
