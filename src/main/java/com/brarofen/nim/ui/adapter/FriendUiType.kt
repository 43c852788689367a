package com.brarofen.nim.ui.adapter

/**
 * In FriendsAdapter only Friend and RecentFriend change the output, each on its own branch.
 */
enum class FriendUiType {
    Message,//玩聊
    Friend,//好友
    RecentFriend,//最近一起
    Recommend,//推荐好友
}
