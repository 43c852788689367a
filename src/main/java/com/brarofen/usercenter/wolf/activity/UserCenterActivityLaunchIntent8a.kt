package com.brarofen.usercenter.wolf.activity

import android.content.Intent

/**
 * Stateless singleton, so one shared instance serves every caller.
 */
object UserCenterActivityLaunchIntent8a : Function1<Intent, Unit> {
    // Default intent setup: adds nothing to the launch intent
    override fun invoke(intent: Intent) {
    }
}
