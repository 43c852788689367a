package com.brarofen.common.aop.privacy

import android.content.ContentResolver

object SettingSystemHook {
    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String {
        // Delegates to SettingsSecureHook, so "android_id" shares the same cache as the Secure
        // lookup.
        return com.brarofen.common.aop.privacy.SettingsSecureHook.getString(resolver, name)
    }
}
