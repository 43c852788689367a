/*
 * Caches a device serial number in MMKV under KEY_UM_DEVICE_CONFIG, separate from the KEY_SERIAL
 * cache in AndroidOsBuildHook. getSerialNo returns a stored value, or "" once its INIT_ flag is
 * set. Otherwise it calls getRealSerial once, which reads the serial only when the Umeng
 * FieldManager allows the header_device_id_serialNo field.
 */
package com.brarofen.common.aop.privacy

import android.os.Build

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.umeng.commonsdk.config.FieldManager
import com.umeng.commonsdk.service.UMGlobalContext
import com.umeng.commonsdk.statistics.common.DeviceConfig

/**
 * 设备ID：serialNo
 */
object UMDeviceConfigHook {
    private const val KEY_UM_DEVICE_CONFIG = "KEY_UM_DEVICE_CONFIG"
    private var objectSerialNoLock = Any()

    /**
     * 设备ID：serialNo
     */
    @JvmStatic
    fun getSerialNo(): String {
        synchronized(objectSerialNoLock) {
            var serialNo: String =
                MmkvDataUtils.getInstance().readString(
                    KEY_UM_DEVICE_CONFIG
                )
            if (serialNo.isNotEmpty()) {
                return serialNo
            }
            if (MmkvDataUtils.getInstance().readBoolean(
                    "INIT_" + KEY_UM_DEVICE_CONFIG
                )
            ) {
                return ""
            }
            var sn = ""
            try {
                sn = getRealSerial()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            serialNo = sn
            if (serialNo.isNotEmpty()) {
                MmkvDataUtils.getInstance().writeString(
                    KEY_UM_DEVICE_CONFIG,
                    serialNo
                )
            }
            MmkvDataUtils.getInstance().writeBoolean(
                "INIT_" + KEY_UM_DEVICE_CONFIG,
                true
            )
            return serialNo
        }
    }

    /**
     * Returns "" when the field is not allowed or any Throwable occurs. Below O it reads
     * Build.SERIAL, and on O and P it calls Build.getSerial through reflection. On Q and later it
     * calls Build.getSerial only when READ_PHONE_STATE is granted and falls through to ""
     * otherwise.
     */
    private fun getRealSerial(): String {
        if (FieldManager.allow("header_device_id_serialNo")) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return Build.SERIAL
                }
                val c = Class.forName("android.os.Build")
                try {
                    val get = c.getMethod("getSerial")
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val sn = get.invoke(c) as String
                        return sn
                    } else if (DeviceConfig.checkPermission(
                            UMGlobalContext.getAppContext(),
                            "android.permission.READ_PHONE_STATE"
                        )
                    ) {
                        val sn = get.invoke(c) as String
                        return sn
                    }
                } catch (e: Throwable) {
                }
            } catch (e: Throwable) {
            }
        }
        return ""
    }
}
