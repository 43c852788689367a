package com.brarofen.agora.api

/**
 * Result of joining a chorus; a failure carries its YsdKTVJoinChorusFailReason.
 */
interface YsdOnJoinChorusStateListener {
    fun onJoinChorusSuccess()
    fun onJoinChorusFail(reason: YsdKTVJoinChorusFailReason)
}
