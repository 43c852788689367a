/*
 * Base for view components that are tied to a FragmentActivity and a FrameLayout root. Each
 * component reports the activity's lifecycle as its own and gets an empty configuration-change
 * hook to override.
 */
package com.brarofen.common.view

import android.content.res.Configuration
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class BaseComponent(val activity: FragmentActivity, val rootView: FrameLayout) : LifecycleOwner, DefaultLifecycleObserver {
    override fun getLifecycle(): Lifecycle {
        return activity.lifecycle
    }

    open fun onConfigurationChanged(newConfig: Configuration) {}
}
