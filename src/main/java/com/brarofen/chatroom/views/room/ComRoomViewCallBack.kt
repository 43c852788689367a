/*
 * Hooks a room view uses to ask its host for state and report user actions. Every member has a
 * default body returning false, an empty string, two zeros or nothing, except onOpenRoomPet, which
 * implementers must supply.
 */
package com.brarofen.chatroom.views.room

interface ComRoomViewCallBack {
    /**
     * 是否是主持人
     */
    fun isRoomHost(): Boolean = false

    /**
     * 主持人让下台的时候调用回调
     */
    fun setLoginOutRoom() {}

    /**
     * 接收切换声音
     */
    fun setReceiveVoiceRoom() {}

    /**
     * 房间标题
     */
    fun getRoomTitle(): String? = ""

    /**
     * 麦的按钮主持人
     */
    fun onVoiceViewClick() {}

    /**
     * 天梯榜，贡献榜
     */
    fun getTaskType(isClick: Boolean) {}

    fun clickSharedScreen() {}

    /**
     * 房间用户列表
     */
    fun showRoomUserListPop() {}

    /**
     * 给房间主持人送礼物
     */
    fun getCurrFid(uid: Int): IntArray {
        // The default returns two zeros.
        return intArrayOf(0, 0)
    }

    fun onAttentionStateChange(flag: Boolean) {}

    /**
     * 房间内领宠物奖励
     */
    fun onOpenRoomPet(url: String?)

    /**
     * 更改话题
     */
    fun updateRoomTitle(roomTitle: String) {}

    /**
     * 申请共享状态回调
     */
    fun screenShareState(applyState: Int) {}
}
