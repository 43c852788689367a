package io.agora.mccex.model

import io.agora.mccex.constants.ServiceVendor

/**
 * The music vendor account the content center signs in with: the app's id and key at the vendor, the
 * user's id, the device id and the vendor token.
 */
open class VendorConfigure(
    val appId: String,
    val appKey: String,
    val userId: String,
    val deviceId: String,
    var token: String
) {
    /** The vendor whose service this account is for; a plain VendorConfigure names none. */
    open val serviceVendor: ServiceVendor?
        get() = null
}
