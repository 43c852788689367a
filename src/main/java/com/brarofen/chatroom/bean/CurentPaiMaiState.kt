/*
 * Declares one method that implementers answer with a Boolean for their current state.
 */
package com.brarofen.chatroom.bean

interface CurentPaiMaiState {
    fun curentPaiMaiState():Boolean
}
