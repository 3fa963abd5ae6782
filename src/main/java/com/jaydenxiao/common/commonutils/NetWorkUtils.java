/*
 * Asks the connectivity service for the active network and reports whether its capabilities
 * include internet access. A missing service, network or capabilities object counts as not
 * connected.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The state of the device's network.
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * Whether the device has a network that reaches the internet.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that it
        // has been checked to.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
