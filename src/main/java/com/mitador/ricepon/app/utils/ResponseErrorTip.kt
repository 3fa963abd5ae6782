/*
 * Turns a network-request Throwable into user-facing text by checking its type and picking a
 * localized string resource. HTTP failures are passed to convertStatusCode, which picks text by
 * status code. Unknown-host failures get getConnectedWifiSsid's network name inserted into a
 * format string. Some cases deliberately produce an empty string.
 */
package com.mitador.ricepon.app.utils

import android.content.Context
import android.net.ParseException
import android.net.wifi.WifiManager

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.joe.ricepon.R
import com.joe.ricepon.SApplication

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import org.json.JSONException

import retrofit2.HttpException

object ResponseErrorTip {
    /**
     * 获取请求异常提示
     */
    fun getResponseErrorMsg(t: Throwable): String {
        // Fallback for any throwable that matches none of the type checks below.
        var responseErrorMsg = R.string.response_error_unknown_error.getResString()
        if (t is UnknownHostException) {
            // The SSID is empty when Wi-Fi is off or no name can be read, so the format string
            // gets an empty argument.
            responseErrorMsg =
                String.format(R.string.response_error_network_unavailable_format.getResString(), getConnectedWifiSsid())
        } else if (t is SocketTimeoutException) {
            responseErrorMsg = R.string.response_error_request_timeout.getResString()
        } else if (t is JsonParseException
            || t is ParseException
            || t is JSONException
            || t is JsonIOException
        ) {
            responseErrorMsg = R.string.response_error_data_parsing_error.getResString()
        } else if (t is HttpException) {
            //是服务器返回码的异常
            responseErrorMsg = convertStatusCode(SApplication.getAppContext(), t)
        } else if (t is CancellationException) {
            // A cancelled request yields an empty message.
            responseErrorMsg = ""
        } else if (t is ConnectException) {
            // ConnectException is a subclass of SocketException, so it must be tested before the
            // SocketException branch or it would get the generic socket text.
            responseErrorMsg = R.string.response_connect_exception.getResString()
        } else if (t is SocketException) {
            responseErrorMsg = R.string.response_socket_exception.getResString()
        }
        return responseErrorMsg
    }


    fun convertStatusCode(context: Context, httpException: HttpException): String {
        val code = httpException.code()
        return when (code) {
            400 -> R.string.response_error_bad_request.getResString()
            401 -> R.string.response_error_request_logged.getResString()
            403 -> R.string.response_error_request_rejected_by_server.getResString()
            404 -> R.string.response_error_address_does_not_exist.getResString()
            // Status 429 yields an empty message, like cancellation.
            429 -> ""
            500 -> R.string.response_error_server_error.getResString()
            503 -> R.string.response_error_server_gateway_error.getResString()
            307 -> R.string.response_error_request_was_redirected_to_another_page.getResString()
            else -> {
                // Unlisted codes fall back to the message Retrofit's HttpException provides.
                httpException.message()
            }
        }
    }

    fun getConnectedWifiSsid(): String {
        val wifiManager = SApplication.getAppContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return ""
        }

        // Returns empty when there is no current connection info.
        val wifiInfo = wifiManager.connectionInfo ?: return ""
        var ssid = wifiInfo.ssid
        // Treats a null SSID, or one containing "unknown", as no readable network name.
        if (ssid == null || ssid.contains("unknown")) {
            return ""
        }
        // The platform reports SSIDs wrapped in double quotes, so "\"Home\"" becomes Home.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length - 1)
        }
        return ssid
    }
}
