package com.mitador.ricepon.app.utils.gmap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Google Map URL 工具类
 * <p>
 * 主要功能：
 * - 解析 intent:// 链接，若其指向 Google Map 且带有 destination=lat,lng，则以 google.navigation 唤起 com.google.android.apps.maps 导航
 * - 否则对指向 Google Map 的 intent 链接直接唤起
 * - 若无法唤起地图应用，则回退到系统默认浏览器打开原始或兜底链接
 * </p>
 * 使用说明：
 * - 在 Activity/Fragment 中调用 handleUrl(context, url) 即可
 */
public final class GoogleMapUrlUtils {

    /**
     * The host must equal this exactly, ignoring case, so a host such as maps.google.com does not
     * match.
     */
    private static final String GOOGLE_MAPS_HOST = "www.google.com";

    /**
     * This is a prefix test, so /maps, /maps/dir and /mapsfoo all match.
     */
    private static final String GOOGLE_MAPS_PATH_PREFIX = "/maps";

    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * Intent.parseUri fills this string extra from an S.browser_fallback_url=... part of the
     * intent link.
     */
    private static final String EXTRA_BROWSER_FALLBACK_URL = "browser_fallback_url";

    private static final String PARAM_DESTINATION = "destination";

    private GoogleMapUrlUtils() {
        // Utility class
    }

    /**
     * 检查是否以及如何处理 Google Map URL
     * <p>
     * - 仅识别 intent:// 链接
     * - 优先构造 google.navigation 意图唤起地图 App；若不可用，则尝试在浏览器打开兜底链接
     * </p>
     * @param context Context
     * @param targetUrl 目标URL
     * @return true=已处理（包含回退到浏览器打开，以及解析异常时以浏览器打开）, false=未处理（非 Google Map 链接或 destination 格式不正确）
     */
    public static boolean handleUrl(Context context, String targetUrl) {
        // Returning false tells the caller the URL was not handled here.
        if (context == null || TextUtils.isEmpty(targetUrl)) {
            return false;
        }

        try {
            // Any other scheme falls through to return false without side effects.
            if (targetUrl.startsWith("intent://")) {
                // A URISyntaxException thrown here is caught below, and the raw link is then
                // opened in the browser.
                Intent intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME);
                Uri dataUri = intent.getData();

                String destination = null;

                if (dataUri != null && isGoogleMapsUrl(dataUri)) {
                    destination = dataUri.getQueryParameter(PARAM_DESTINATION);
                }

                String fallbackUrl = null;
                // This is the second source of coordinates. dataUri is swapped for the fallback
                // only when the fallback holds a destination, so a later browser fallback opens
                // the URL the coordinates came from.
                if (TextUtils.isEmpty(destination)) {
                    fallbackUrl = intent.getStringExtra(EXTRA_BROWSER_FALLBACK_URL);

                    Uri fallbackUri;
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        fallbackUri = Uri.parse(fallbackUrl);
                        if (isGoogleMapsUrl(fallbackUri)) {
                            destination = fallbackUri.getQueryParameter(PARAM_DESTINATION);
                            if (!TextUtils.isEmpty(destination)) {
                                dataUri = fallbackUri;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(destination)) {
                    // "22.3,114.1" gives two parts. "22.3", "1,2,3" and "22.3," (split drops the
                    // trailing empty string) do not, so the method returns false and launches
                    // nothing.
                    String[] latLng = destination.split(",");
                    if (latLng.length != 2) {
                        return false;
                    }

                    double lat;
                    double lng;
                    try {
                        // The trim accepts "22.3, 114.1". Any part that is not a number returns
                        // false.
                        lat = Double.parseDouble(latLng[0].trim());
                        lng = Double.parseDouble(latLng[1].trim());
                    } catch (NumberFormatException e) {
                        return false;
                    }

                    // The query is rebuilt from the parsed doubles, so "22.30" is sent as 22.3.
                    Uri mapIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapIntentUri);
                    // Binding to the package makes the start fail with ActivityNotFoundException
                    // when the maps app cannot take the intent.
                    mapIntent.setPackage(GOOGLE_MAPS_PACKAGE);
                    mapIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // NEW_TASK is needed because the Context may not be an Activity.
                    mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        context.startActivity(mapIntent);
                    } catch (ActivityNotFoundException e) {
                        // The URLs are tried in this order: the maps URL, then the fallback extra,
                        // then the raw link.
                        String fallback = (dataUri != null) ? dataUri.toString() :
                                (!TextUtils.isEmpty(fallbackUrl) ? fallbackUrl : targetUrl);
                        openInBrowser(context, fallback);
                    }
                    return true;
                }

                // This is reached only when neither URI gave a destination. dataUri is still the
                // intent's own data here, and it may be null.
                boolean isGoogleMapsIntent = isGoogleMapsUrl(dataUri) || GOOGLE_MAPS_PACKAGE.equals(intent.getPackage());
                if (!isGoogleMapsIntent) {
                    return false;
                }

                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector makes resolution go by the action, data and
                // package rather than by a class or selector named in the link.
                intent.setComponent(null);
                if (intent.getSelector() != null) {
                    intent.setSelector(null);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The fallback order here is the browser_fallback_url extra, then the data
                    // URI, then the raw link.
                    String fallback = fallbackUrl;
                    if (TextUtils.isEmpty(fallback)) {
                        fallback = (dataUri != null) ? dataUri.toString() : targetUrl;
                    }
                    openInBrowser(context, fallback);
                }
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            openInBrowser(context, targetUrl);
            return true;
        }
    }

    /**
     * 判断是否 Google Map URL
     */
    private static boolean isGoogleMapsUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        // getHost is null for opaque URIs, and equalsIgnoreCase(null) then gives false.
        String host = uri.getHost();
        String path = uri.getPath();
        return GOOGLE_MAPS_HOST.equalsIgnoreCase(host) && path != null && path.startsWith(GOOGLE_MAPS_PATH_PREFIX);
    }

    /**
     * Failures are only printed and are never reported to the caller.
     */
    private static void openInBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri browserUri = Uri.parse(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
