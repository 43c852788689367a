/*
 * Pairs an optional UserInfo with an optional BattleInfo; both default to null when not supplied.
 */
package com.brarofen.chatroom.bean.ly

data class LYPersonPageResp(
   val userInfo: UserInfo? = null,
   val battleInfo: BattleInfo? = null
)
