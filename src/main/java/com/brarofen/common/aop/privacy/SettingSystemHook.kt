package com.brarofen.common.aop.privacy

import android.content.ContentResolver
import android.provider.Settings

object SettingSystemHook {
    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String? {
        // Delegates "android_id" to SettingsSecureHook, so it shares the same cache as the Secure
        // lookup.
        if (name != Settings.Secure.ANDROID_ID) {
            return Settings.System.getString(resolver, name)
        }
        return com.brarofen.common.aop.privacy.SettingsSecureHook.getString(resolver, name)
    }
}
