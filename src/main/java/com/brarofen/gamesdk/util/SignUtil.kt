@file:JvmName("SignUtil")

package com.brarofen.gamesdk.util

import com.brarofen.android.uitl.Md5Util
import com.brarofen.gamesdk.GameImpl
import com.brarofen.gamesdk.net.HttpHelper

/**
 * Signature of a request's parameters: every parameter except "sign", sorted by name, written as
 * name=value joined with "&", then "&key=" and the game key given to init; the MD5 of that text
 * (lower-case hex). Null when the SDK has no game key yet (init not called) or there is nothing
 * to sign.
 */
fun toSign(params: Map<String, Any?>): String? {
    val gameKey = GameImpl.getSetting()?.gameKey
    if (gameKey.isNullOrEmpty() || params.isEmpty()) {
        return null
    }
    val text = params.filterKeys { it != "sign" }
        .toSortedMap()
        .entries
        .joinToString("&") { "${it.key}=${it.value ?: ""}" }
    return Md5Util.EncodeByMD5("$text&key=$gameKey")
}

@JvmName("toSignOf")
fun Map<String, Any?>.toSign(): String? = toSign(this)

/**
 * The server's current time in whole seconds, as text: the device clock corrected by the server's
 * Date header that HttpHelper saw last.
 */
fun getServerTimestamp(): String = (HttpHelper.serverTimeMillis() / 1000).toString()
