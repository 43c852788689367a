package com.brarofen.agora.api

/**
 * 切换身份失败原因
 *
 * @property value
 */
enum class SwitchRoleFailReason(val value: Int) {
    /**
     * Callers should compare by value, which is fixed, not by ordinal.
     */
    JOIN_CHANNEL_FAIL(0),   // 加入合唱频道失败
    NO_PERMISSION(1),  // 没有权限

}
