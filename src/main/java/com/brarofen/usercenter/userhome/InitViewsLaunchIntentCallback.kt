package com.brarofen.usercenter.userhome

import android.content.Intent

// Default launch block: adds nothing to the intent
object InitViewsLaunchIntentCallback : (Intent) -> Unit {
    /**
     * A single shared no-op instance serves every launch.
     */
    override fun invoke(it: Intent) {
    }

}
