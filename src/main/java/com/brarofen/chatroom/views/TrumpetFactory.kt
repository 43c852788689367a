/*
 * Maps trumpet type codes 5, 6 and 7 to one shared, prebuilt view each.
 */
package com.brarofen.chatroom.views

import android.content.Context

class TrumpetFactory(private val context: Context) {
    // 喇叭类型与对应View的Map
    private var trumpetOfMap: Map<Int, TrumpetView> = mapOf(
        5 to GoldTrumpetView(context),
        6 to SilverTrumpetView(context),
        7 to CopperTrumpetView(context)
    )

    fun get(trumpetType: Int): TrumpetView {
        // Any other code gets a new gold view on every call.
        return trumpetOfMap[trumpetType] ?: GoldTrumpetView(context)
    }
}
