package com.brarofen.usercenter.wolf.activity

import android.content.Intent
import kotlin.jvm.functions.Function1

/**
 * Stateless singleton, so every launch call can share one instance.
 */
object UserCenterActivityScanQcodeLoginLaunchIntent : Function1<Intent, Unit> {

    // Default launch block: the intent is left unchanged
    override fun invoke(intent: Intent) {
    }
}
