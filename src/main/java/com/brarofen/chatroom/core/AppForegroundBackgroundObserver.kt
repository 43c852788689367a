/*
 * Tracks whether the app is in the foreground as a lifecycle observer: onStart sets the flag,
 * onStop clears it, and isAppForeground reads it, giving false before the first onStart call.
 */
package com.brarofen.chatroom.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * @class AppForegroundBackgroundObserver
 * @description 应用前后台监听
 */
object AppForegroundBackgroundObserver : DefaultLifecycleObserver {
    private var tempIsAppForeground = false

    fun isAppForeground(): Boolean {
        return tempIsAppForeground
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        tempIsAppForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        tempIsAppForeground = false
    }
}
