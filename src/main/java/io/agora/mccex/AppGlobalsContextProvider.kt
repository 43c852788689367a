/*
 * Returns the initial Application as a Context by reflectively calling a static framework method.
 * Reflection failures propagate as exceptions, and a null or non-Context result becomes null.
 */
package io.agora.mccex

import android.content.Context

class AppGlobalsContextProvider: () -> Context? {

    override fun invoke(): Context? {
        // Resolves the application through AppGlobals.getInitialApplication()
        val appGlobalsClass = Class.forName("android.app.AppGlobals")
        val getInitialApplicationMethod = appGlobalsClass.getDeclaredMethod("getInitialApplication").apply {
            isAccessible = true
        }
        val application = getInitialApplicationMethod.invoke(null)
        return application as? Context
    }
}
