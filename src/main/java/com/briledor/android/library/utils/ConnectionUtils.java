package com.briledor.android.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network reachability checks.
 */
public class ConnectionUtils {

    public static boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // True when the active network is connected (not still connecting or suspended); this does
        // not prove the internet is reachable.
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnected();
    }
}
