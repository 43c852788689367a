package com.brarofen.usercenter.userhome

import android.content.Intent

// Default launch block: adds nothing to the intent
object GameLabelSelectLaunchIntentCallback : (Intent) -> Unit {
    /**
     * A single shared no-op instance; the intent is returned to the caller untouched.
     */
    override fun invoke(intent: Intent) {

    }

}
