/*
 * Passes every Settings.Secure name other than android_id straight through and caches android_id
 * in MMKV. Under objectAndroidIdLock it returns a stored non-empty ID, or "" once the INIT_ flag
 * is set; otherwise it reads the resolver, stores a non-empty result, sets the flag and returns
 * the result.
 */
package com.brarofen.common.aop.privacy

import android.content.ContentResolver
import android.provider.Settings

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

object SettingsSecureHook {

    private const val KEY_PRIVACY_ANDROID_ID = "KEY_PRIVACY_ANDROID_ID"
    var objectAndroidIdLock = Any()
    private const val ANDROID_ID_STR = "android_id"

    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String? {
        if (ANDROID_ID_STR != name) {
            return Settings.Secure.getString(resolver, name)
        } else {
            synchronized(objectAndroidIdLock) {
                var androidId = ""
                androidId = MmkvDataUtils.getInstance().readString(
                    KEY_PRIVACY_ANDROID_ID
                )
                if (androidId.isNotEmpty()) {
                    return androidId
                }
                if (MmkvDataUtils.getInstance().readBoolean(
                        "INIT_$KEY_PRIVACY_ANDROID_ID"
                    )
                ) {
                    return ""
                }
                // An exception from the resolver propagates before the flag is written, so the
                // next call reads again.
                try {
                    androidId = Settings.Secure.getString(resolver, ANDROID_ID_STR)

                } catch (throwable: Exception) {
                    throw throwable
                }
                // An empty ID is not stored, but the flag still is, so later calls return ""
                // without asking the resolver.
                if (androidId.isNotEmpty()) {
                    MmkvDataUtils.getInstance().writeString(KEY_PRIVACY_ANDROID_ID, androidId)
                }
                MmkvDataUtils.getInstance().writeBoolean("INIT_$KEY_PRIVACY_ANDROID_ID", true)
                return androidId
            }
        }
    }
}
