package com.brarofen.agora.api

/**
 * 合唱者切换对唱者状态监听器
 *
 */
interface YsdISwitchRoleStateListener {
    /**
     * 加入合唱者频道成功
     */
    fun onJoinChorusChannelSuccess(channel: String, uid: Int);

    /**
     * 切换角色成功
     */
    fun onSwitchRoleSuccess();

    /**
     * 切换角色失败
     *
     * @param reason
     */
    fun onSwitchRoleFail(reason: YsdSwitchRoleFailReason)
}
