/*
 * Callbacks for a singer role switch: success, failure with a nullable reason, and joining the
 * chorus channel.
 */
package com.brarofen.agora.api

interface ISwitchRoleStateListener {
    /**
     * 切换角色成功
     */
    fun onSwitchRoleSuccess()

    /**
     * 切换角色失败
     */
    fun onSwitchRoleFail(reason: SwitchRoleFailReason?)

    /**
     * 加入合唱频道成功
     */
    fun onJoinChorusChannelSuccess(channel: String?, uid: Int)
}
