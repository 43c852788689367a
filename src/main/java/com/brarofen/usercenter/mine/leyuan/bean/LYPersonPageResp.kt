/*
 * Groups user and battle info, each nullable and null by default.
 */
package com.brarofen.usercenter.mine.leyuan.bean

data class LYPersonPageResp(
    val userInfo: UserInfo? = null,
    val battleInfo: BattleInfo? = null,
) {
}
