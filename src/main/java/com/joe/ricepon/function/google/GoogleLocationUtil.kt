/*
 * Gets a single device location from the fused location provider and turns coordinates into a
 * display name and address through the Geocoding web API. getLocation registers one object that is
 * both a location listener and a lifecycle observer, so updates stop after the first result or
 * when the activity is destroyed. The latest such object is kept in shared state.
 * queryAddressByLatLng builds the request from the language and result-type filters, runs it on an
 * IO thread and reports the first result on the main thread through AddressCallback, using
 * getLocationName and getLocationDetail to pick the texts.
 */
package com.joe.ricepon.function.google

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mitador.ricepon.app.annotation.CheckGooglePlay
import com.mitador.ricepon.app.utils.LogUtil
import com.mitador.ricepon.app.utils.OkHttp3Utils
import com.mitador.ricepon.mvp.takefood.model.bean.GMapLocationResult
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.GsonUtils
import com.jess.arms.utils.LanguageUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Google位置服務
 */
object GoogleLocationUtil {

    private val TAG: String = javaClass.simpleName

    /**
     * Result types accepted from the geocoder; their order here sets their order in the joined
     * filter string.
     */
    private val resultFilters: Array<String> by lazy {
        arrayOf(
            "street_address",// 街道地址，精确到门牌号
            "point_of_interest",// 感兴趣的点
            "park",// 公园
            "airport",// 机场
            "premise",// 小区
            "subpremise",// 子机构
            "colloquial_area",// 特别命名的附近地址
            "locality",// 都市
            "country"// 国家
        )
    }

    /**
     * Joins the filters with "|" and no trailing separator, so entries a, b, c give "a|b|c"; built
     * once on first use.
     */
    private val resultFiltersStr: String by lazy {
        val sb = StringBuilder()
        resultFilters.forEachIndexed { index, s ->
            sb.append(s)
            if (resultFilters.size - 1 != index) {
                sb.append("|")
            }
        }
        sb.toString()
    }

    /**
     * Shared by all getLocation calls; a new call overwrites both fields.
     */
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null

    /**
     * 語言
     */
    private fun getSearchLanguage(context: Context): String {
        // Returns a whole query parameter including "language=", so the caller adds only "&"; any
        // locale other than the two checked falls back to zh-hk.
        val currentLocale = LanguageUtil.getCurrentLocale(context)
        return when (currentLocale) {
            LanguageUtil.LOCALE_CHINESE -> "language=zh-cn"
            LanguageUtil.LOCALE_ENGLISH -> "language=en"
            else -> "language=zh-hk"
        }
    }

    /**
     * 获取位置信息
     */
    @CheckGooglePlay(showTips = false)
    @SuppressLint("MissingPermission")
    fun getLocation(activity: ComponentActivity, callback: MyLocationCallback) {
        LoganManager.w_code(TAG, "開始定位")
        // Failures here are logged and printed, and the callback is called with a null location.
        kotlin.runCatching {
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(activity)
            // Asks for high accuracy every 10 s, at most every 5 s, but only the first result is
            // used because the callback unregisters itself.
            locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                    .setMinUpdateIntervalMillis(5000)
                    .build()
            // One object plays both roles, so the same reference can be passed to
            // removeLocationUpdates and removeObserver.
            val locationCb = object : LocationCallback(), LifecycleEventObserver {
                override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                    // Only ON_DESTROY stops updates here, and MyLocationCallback is not called in
                    // that case.
                    if (event != Lifecycle.Event.ON_DESTROY) return
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    // The identity check keeps an older callback from clearing the field after a
                    // newer getLocation call replaced it.
                    if (locationCallback === this) locationCallback = null
                }

                override fun onLocationResult(result: LocationResult) {
                    // lastLocation can be null, and null is passed on to the caller as is.
                    val location = result.lastLocation
                    LoganManager.w_code(TAG, "定位成功: lat=${location?.latitude}, lng=${location?.longitude}")
                    callback.handlerLocation(location)
                    // Removing updates after the first delivery makes this a one-shot request.
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    activity.lifecycle.removeObserver(this)
                    if (locationCallback === this) locationCallback = null
                }
            }
            locationCallback = locationCb
            // Results arrive on the looper of the thread that called getLocation.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.myLooper())
            activity.lifecycle.addObserver(locationCb)
        }.onFailure {
            LoganManager.w_code(TAG, "定位失敗:${it.message}")
            it.printStackTrace()
            callback.handlerLocation(null)
        }
    }

    /**
     * Falls back to "unKnown" when the result has no formatted address.
     */
    fun getLocationDetail(data: GMapLocationResult.ResultsBean): String = data.formatted_address ?: "unKnown"

    /**
     * 获取位置名称
     */
    fun getLocationName(data: GMapLocationResult.ResultsBean): String {
        // ifEmpty turns an empty list into null, so null and empty lists both fall through to the
        // formatted address; a first component with a null long_name gives "" instead.
        data.address_components?.ifEmpty { null }?.let {
            return it[0].long_name ?: ""
        }
        return data.formatted_address ?: "unKnown"
    }

    /**
     * 通过经纬度查询地址
     */
    fun queryAddressByLatLng(
        context: Context,
        lat: Double,
        lng: Double,
        listener: AddressCallback?
    ) {
        // For lat 22.3 and lng 114.2 the request carries latlng=22.3,114.2, then the language
        // parameter and the joined result_type filter.
        OkHttp3Utils.get("${QUERY_ADDRESS_URL}YOUR_GOOGLE_API_KEY" +
                    "&sensor=false&latlng=$lat,$lng&${getSearchLanguage(context)}" +
                    "&result_type=$resultFiltersStr")
            .subscribeOn(Schedulers.io()) // 子线程执行网络请求
            .observeOn(AndroidSchedulers.mainThread()) // 主线程获取回调
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {

                }

                // Network and parsing failures end here; with a null listener nothing is reported.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    listener?.onError(e)
                }

                override fun onComplete() {
                }

                override fun onNext(response: String) {
                    LogUtil.d(response)
                    val result = GsonUtils.GsonToBean(response, GMapLocationResult::class.java)
                    // 进行数据判断
                    if ("OK" == result.status && null != result.results && result.results.isNotEmpty()) { // 有数据
                        listener?.onSuccess(
                            LatLng(lat, lng),
                            getLocationName(result.results[0]),
                            getLocationDetail(result.results[0])
                        )
                    } else { // 没有数据
                        // Any other status, such as an error status from the API, reaches the
                        // listener as this generic error.
                        listener?.onError(Throwable("no data"))
                    }
                }
            })
    }

    /**
     * Gets the fix from getLocation, or null when the request could not be made.
     */
    interface MyLocationCallback {
        fun handlerLocation(location: Location?)
    }

    interface AddressCallback {
        fun onSuccess(latLng: LatLng, name: String, detail: String)
        fun onError(e: Throwable)
    }

    // 通过经纬度查询地址
    private const val QUERY_ADDRESS_URL = "https://maps.googleapis.com/maps/api/geocode/json?key="
}
