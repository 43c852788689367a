/*
 * Receives the gift id, the invited user id and the room id after an invite succeeds.
 */
package com.brarofen.chatroom.pop

interface SpeedInvitedCallBack {
    fun onSendGift(giftId:Int,userId:Int,cid:Int)
}
