/*
 * Caches the device serial in MMKV under KEY_SERIAL so Build is queried at most once. A stored
 * non-empty serial is returned, and the INIT_ flag makes later calls return "" after an empty
 * read. The lock keeps concurrent callers from querying together.
 */
package com.brarofen.common.aop.privacy

import android.os.Build

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

/**
 * 防止 Build.getSerial()调用太频繁
 */
object AndroidOsBuildHook {
    private const val KEY_SERIAL = "KEY_SERIAL"
    var objectSNLock = Any()

    @JvmStatic
    fun getSerial(): String {
        synchronized(objectSNLock) {
            val sn: String =
                MmkvDataUtils.getInstance().readString(KEY_SERIAL)
            if (sn.isNotEmpty()) {
                return sn
            }
            if (MmkvDataUtils.getInstance().readBoolean("INIT_$KEY_SERIAL")) {
                return ""
            }
            var cacheSn = ""
            // Build.getSerial exists from API 26 (O); older releases expose the Build.SERIAL field
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cacheSn = Build.getSerial()
            } else {
                cacheSn = Build.SERIAL
            }
            if (cacheSn.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(KEY_SERIAL, cacheSn)
            }
            MmkvDataUtils.getInstance().writeBoolean("INIT_$KEY_SERIAL", true)
            return cacheSn
        }
    }

}
