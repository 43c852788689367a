/*
 * Base for activity-hosted UI pieces that share the host activity's lifecycle and offer an
 * overridable no-op configuration hook.
 */
package com.brarofen.post.view

import android.content.res.Configuration
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class BaseComponent(val activity: FragmentActivity, val rootView: FrameLayout) : LifecycleOwner, DefaultLifecycleObserver {

    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * Reports the host activity's lifecycle, so anything observing this component follows the
     * activity.
     */
    override fun getLifecycle() = activity.lifecycle
}
