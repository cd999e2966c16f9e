package com.bissoy.bd.medicine.common

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network, from the platform's connectivity service.
 */
class InternetClass {
    fun internetStatus(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when no network is active, as the null-safe call then gives null.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
