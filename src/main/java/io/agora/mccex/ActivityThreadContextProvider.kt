/*
 * Returns the running app's Application as a Context by calling hidden framework methods through
 * reflection. Reflection failures propagate as exceptions, while a result that is not a Context
 * comes back as null.
 */
package io.agora.mccex

import android.content.Context

class ActivityThreadContextProvider: () -> Context? {

    override fun invoke(): Context? {
        // Resolves the application through ActivityThread.currentActivityThread().getApplication()
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread").apply {
            isAccessible = true
        }
        // currentActivityThread is static, so it is invoked with a null receiver, and the object
        // it returns is the receiver for getApplication.
        val activityThread = currentActivityThreadMethod.invoke(null)
        val getApplicationMethod = activityThreadClass.getDeclaredMethod("getApplication").apply {
            isAccessible = true
        }
        val application = getApplicationMethod.invoke(activityThread)
        return application as? Context
    }
}
