/*
 * Tracks whether the app has an Activity in the foreground, using Activity lifecycle callbacks,
 * and notifies registered listeners when that state flips. A pause does not mark the app as
 * background at once. Instead it schedules a check on the main looper CHECK_DELAY ms later, and a
 * resume in the meantime cancels that check, so moving between two Activities raises no event. One
 * shared instance is reached through getInstance.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class AppForegroundCallbacks private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private val holder = AppForegroundCallbacks()

        /**
         * Example: activity A pauses at 0 ms and activity B resumes at 200 ms. The check due at
         * 600 ms is removed, so listeners hear nothing.
         */
        const val CHECK_DELAY: Long = 600

        @JvmStatic
        fun getInstance(): AppForegroundCallbacks {
            return holder
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write lets a listener add or remove listeners while a notification loop is running.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var foreground = false
    private var paused = true
    private var check: Runnable? = null

    val isForeground: Boolean
        get() = foreground

    val isBackground: Boolean
        get() = !foreground

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        paused = true
        // At most one check is pending, because each pause replaces the previous one.
        if (check != null) {
            handler.removeCallbacks(check!!)
        }
        check = Runnable {
            if (foreground && paused) {
                foreground = false
                for (l in listeners) {
                    // Exceptions from each listener are caught, so one failing listener does not
                    // stop the others.
                    try {
                        l.onBecameBackground()
                    } catch (e: Exception) {
                        Log.i("ForegroundCallbacks", "" + e.message)
                    }
                }
            }
        }
        handler.postDelayed(check!!, CHECK_DELAY)
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        // foreground starts false, so the first resume after launch, and the first resume after a
        // background event, calls onBecameForeground. Resumes while already in the foreground do
        // not.
        val wasBackground = !foreground
        foreground = true
        if (check != null) {
            handler.removeCallbacks(check!!)
        }
        if(wasBackground){
            for (l in listeners) {
                try {
                    l.onBecameForeground()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

}
