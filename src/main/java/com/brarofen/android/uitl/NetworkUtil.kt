package com.brarofen.android.uitl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the device has a network that reaches the internet. A null context counts as no network.
 */
fun isAvailable(context: Context?): Boolean = NetworkUtil.isAvailable(context)

/** The same, with the context as receiver: context.isAvailable(). */
@JvmName("isNetworkAvailable")
fun Context?.isAvailable(): Boolean = NetworkUtil.isAvailable(this)

/**
 * The device's network state.
 */
object NetworkUtil {

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    @JvmStatic
    fun isAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /** "wifi", "mobile", "ethernet", "other", or "none" without a network. */
    @JvmStatic
    fun getNetWorkTypeName(context: Context?): String {
        val caps = capabilities(context) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
