/*
 * Implements both VapInter callbacks, success and failure, with empty bodies.
 */
package com.brarofen.chatroom.pop

import com.brarofen.android.inter.VapInter

class UserCardBgVapInter : VapInter {
    override fun vapSuccess() {
    }

    override fun vapFail() {
    }
}
