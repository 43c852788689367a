/*
 * Holds one permission entry; only statue and firstRequest can change, starting at -1 and true.
 */
package com.brarofen.usercenter.setting.entity

data class PermissionModel(
    // 权限名称
    val name: String = "",
    // 跳转Code
    val permissionCode: String = "",
    // 获取权限Code
    val permissionCode1: String = "",
    // 权限状态
    var statue: Int = -1,
    var firstRequest: Boolean = true,
)
