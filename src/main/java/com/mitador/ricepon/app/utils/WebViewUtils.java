package com.mitador.ricepon.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jaydenxiao.common.imagePager.BigImagePagerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Behaviour added to the images of a loaded web page.
 */
public class WebViewUtils {
    private static final String IMAGE_BRIDGE = "imagelistener";
    private static final Set<WebView> BRIDGED = Collections.newSetFromMap(new WeakHashMap<>());

    private WebViewUtils() {
    }

    /**
     * Makes a tap on an image of the page open all the page's images in BigImagePagerActivity,
     * at the one tapped. The bridge the script calls is added to the WebView on the first call;
     * a WebView sees a new bridge from its next page load.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void addImageClickListener(WebView webView) {
        if (webView == null) {
            return;
        }
        if (BRIDGED.add(webView)) {
            webView.addJavascriptInterface(new ImageBridge(webView.getContext()), IMAGE_BRIDGE);
        }
        webView.loadUrl("javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "var srcs=[];for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
                + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
                + "if(window." + IMAGE_BRIDGE + "){window." + IMAGE_BRIDGE + ".openImage(srcs.join('\\n'),k);}};})(j);}"
                + "})()");
    }

    /**
     * Fits every image of the page to the page's width, keeping its proportions.
     */
    public static void imgReset(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}"
                + "})()");
    }

    private static final class ImageBridge {
        private final Context context;

        ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String srcs, int position) {
            if (context instanceof Activity && srcs != null && !srcs.isEmpty()) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(() -> BigImagePagerActivity.startImagePagerActivity(activity,
                        Arrays.asList(srcs.split("\n")), position));
            }
        }
    }
}
