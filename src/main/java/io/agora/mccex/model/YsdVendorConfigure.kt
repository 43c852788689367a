package io.agora.mccex.model

import io.agora.mccex.constants.ChargeMode
import io.agora.mccex.constants.ServiceVendor

/**
 * The YSD (KuGou) vendor's account: the common VendorConfigure fields plus how songs are charged and
 * how long (seconds) a song url token lasts; 0 keeps the service's default.
 */
class YsdVendorConfigure(
    appId: String,
    appKey: String,
    userId: String,
    deviceId: String,
    token: String,
    val chargeMode: ChargeMode,
    val urlTokenExpireTime: Long
) : VendorConfigure(appId, appKey, userId, deviceId, token) {
    override val serviceVendor: ServiceVendor
        get() = ServiceVendor.YSD
}
