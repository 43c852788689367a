/*
 * Carries one integer money value, which is 0 when the constructor is called without it.
 */
package com.brarofen.chatroom.bean

data class PetDonateResp(val money: Int = 0)
