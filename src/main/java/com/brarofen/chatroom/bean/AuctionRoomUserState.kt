/*
 * Names the three states a user can hold in an auction room.
 */
package com.brarofen.chatroom.bean

enum class AuctionRoomUserState {
    NORMAL, AUCTION_WHEAT, AUCTION_WAITING_WHEAT
}
