/*
 * Stores the chosen network environment in MMKV as its enum ordinal and maps the stored integer
 * back to NetEnv. The helper methods reduce the current environment to small indices for callers
 * offering two or three environments.
 */
package com.brarofen.android.network

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 切换测试和正式环境
 */
object SwitchNetEnvUtil {
    /**
     * 获取当前环境
     */
    @JvmOverloads
    @JvmStatic
    fun getCurNetEnv(defaultNetEnv: NetEnv = NetEnv.DEFAULT): NetEnv {
        // The default's ordinal is passed as the fallback value to readInt.
        return when (MmkvConfigUtils.getInstance().readInt(
            MmkvConfigKey.CONFIGKEY_USERNET_TYPE, defaultNetEnv.ordinal
        )) {
            // Cases mirror NetEnv ordinals; any other stored value, e.g. 7, resolves to PRODUCT.
            0 -> NetEnv.DEFAULT
            1 -> NetEnv.TEST
            2 -> NetEnv.PRODUCT
            3 -> NetEnv.PRE_RELEASE
            else -> NetEnv.PRODUCT
        }
    }

    /**
     * 切换环境
     */
    @JvmStatic
    fun switchCurNetEnv(curEnv: NetEnv) {
        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_USERNET_TYPE, curEnv.ordinal)
    }

    /**
     * 仅测试与正式环境可切换
     */
    @JvmStatic
    fun getCurEnvironmentTestAndProduct(): Int {
        // Only TEST maps to 1; DEFAULT, PRODUCT and PRE_RELEASE all yield 0.
        return when (getCurNetEnv()) {
            NetEnv.DEFAULT -> 0
            NetEnv.TEST -> 1
            NetEnv.PRODUCT -> 0
            NetEnv.PRE_RELEASE -> 0
        }
    }

    /**
     * 仅测试、预发布、正式环境可切换
     */
    @JvmStatic
    fun getCurEnvironmentTestAndProductPreRelease(): Int {
        return when (getCurNetEnv()) {
            NetEnv.DEFAULT -> 0
            NetEnv.TEST -> 1
            NetEnv.PRODUCT -> 0
            // PRE_RELEASE gets its own index 2 here, unlike the two-way variant above.
            NetEnv.PRE_RELEASE -> 2
        }
    }
}
