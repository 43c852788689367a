/*
 * Static helpers for the app. They cover a cached distribution channel code, the package version
 * name and code, and per-platform switches for login, share and payment options. They also provide
 * a grayscale toggle for an Activity window, the device's ABI list and two stored boolean flags.
 * Stored flags fall back to defaults when nothing has been written.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.View

import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils

object AppUtil {

    @JvmStatic
    var examine: Int = 0
    @JvmStatic
    fun getUMChannelCode():String {
        var code: String?
        code = MmkvConfigUtils.getInstance().readString("UMENG_CHANNEL_CODE")
        try {
            // A cached "00-test" value is cleared both locally and in storage, so the channel is
            // read again from the package below. Any exception thrown here is ignored.
            if (!TextUtils.isEmpty(code) && code == "00-test") {
                code = ""
                MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE", "")
            }
        } catch (e: Exception) {
        }

        var channelCode = code ?: ""
        // An empty or "0" cached value triggers a read from the package. The result is stored only
        // when it is usable, so an unresolved lookup returns "0" and is retried on every call.
        if (channelCode.isEmpty() || channelCode == "0") {
            val channel = ChannelReaderUtil.getChannel(AppContext.mAppContext)
            channelCode = if (channel.isNullOrEmpty()) "0" else channel
            if (  "0" != channelCode ) {
                MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE",channel)
            }
        }
        return channelCode
    }
    @JvmStatic
    fun getVersionName(): String {
        val packageManager = AppContext.mAppContext.packageManager
        try {
            // Returns "" when versionName is null or the lookup throws.
            return packageManager.getPackageInfo(AppContext.mAppContext.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 返回带书名号或引号的应用名称
     */
    @JvmStatic
    fun appNameMark():String {
        // Platform "124" gets a fixed name in book-title marks, and every other platform gets
        // getAppName() in double quotes.
        return if ("124" == PlatformUtil.getPlatform()) {
            "《乐园杀》"
        } else "\"" + PlatformUtil.getAppName() + "\""
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            // Stays 0 if the package is not found. Any other exception propagates to the caller.
            versionCode = context.packageManager.getPackageInfo(context.packageName,0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    @JvmStatic
    fun showQQLoginOrShare(): Boolean {
        // This check and the three below it return false only on platform "114".
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showWxLoginOrShare(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showWxPay(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showAliPay(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }
    @JvmStatic
    fun isWebCrashHandle(): Boolean {
        // Returns true until the key is first written.
        return MmkvConfigUtils.getInstance().readBoolean("isWebCrashHandle", true)
    }

    @JvmStatic
    fun changeSilentModel(is_silent: Boolean, activity: Activity) {
        var paint: Paint? = null
        var filter: ColorMatrixColorFilter? = null
        var matrix: ColorMatrix? = null
        // Saturation 0 removes all colour, so the hardware layer draws the whole window in
        // grayscale. The else branch uses 1 to restore full colour but keeps the hardware layer.
        if (is_silent) {
            paint = Paint()
            matrix = ColorMatrix()
            matrix.setSaturation(0f)
            filter = ColorMatrixColorFilter(matrix)
            paint.colorFilter = filter
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            paint = Paint()
            matrix = ColorMatrix()
            matrix.setSaturation(1f)
            filter = ColorMatrixColorFilter(matrix)
            paint.colorFilter = filter
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    @JvmStatic
    fun getCpu(): String {
        val sb = StringBuilder()
        // Joins the ABIs in system order with commas and no spaces, for example
        // "arm64-v8a,armeabi-v7a".
        for (abi in Build.SUPPORTED_ABIS) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(abi)
        }
        return sb.toString()
    }
    @JvmStatic
    fun isNewJoinGame(): Boolean {
        // Returns true until the key is first written.
        return MmkvConfigUtils.getInstance().readBoolean("isNewJoinGame", true)
    }
}
