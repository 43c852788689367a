/*
 * Caches the MAC address from WifiInfo in MMKV so the system getter runs at most once. Later calls
 * return the stored value, or "" once the INIT_ flag shows that an earlier read gave nothing.
 */
package com.brarofen.common.aop.privacy

import android.net.wifi.WifiInfo

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

object WifiInfoHook {
    private val KEY_MAC_DRESSES = "KEY_MAC_DRESSES"
    private var objectMacAddressLock = Any()

    /**
     * 获取mac地址
     */
    @JvmStatic
    fun getMacAddress(wifiInfo: WifiInfo): String {
        synchronized(objectMacAddressLock) {
            var macAddresses: String = MmkvDataUtils.getInstance().readString(
                KEY_MAC_DRESSES
            )
            if (macAddresses.isNotEmpty()) {
                return macAddresses
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_" + KEY_MAC_DRESSES
                )
            ) {
                return ""
            }
            // A throwing read leaves the flag unset, so the next call reads the WifiInfo again.
            try {
                macAddresses = wifiInfo.macAddress
            } catch (throwable: Throwable) {
                throw throwable
            }
            if (macAddresses.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    KEY_MAC_DRESSES,
                    macAddresses
                )
            }
            MmkvDataUtils.getInstance()
                .writeBoolean("INIT_" + KEY_MAC_DRESSES, true)
            return macAddresses
        }
    }
}
