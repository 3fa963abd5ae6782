/*
 * Reports whether the active network advertises internet access, using ConnectivityManager and
 * that network's capabilities; a missing service, network or capabilities object counts as
 * offline.
 */
package com.joe.ricepon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 网络状态
 */
public class NetWorkUtil {

    /**
     * @return whether a network with internet access is connected
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // The INTERNET capability says the network should reach the internet, not that this has
        // been validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
