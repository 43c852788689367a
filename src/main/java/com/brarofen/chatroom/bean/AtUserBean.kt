/*
 * Identifies a user by uid, with name and avatar empty by default and private host and team flags.
 */
package com.brarofen.chatroom.bean

data class AtUserBean @JvmOverloads constructor(val uid: Int, val name: String = "", val avatar: String = "", private var is_preside: Int = 0, private var isTeam: Boolean = false) {
    /**
     * True only when is_preside equals 1.
     */
    val isHost: Boolean
        get() = is_preside == 1

    /**
     * isTeam is a constructor property, so changing it also changes equals and hashCode.
     */
    fun setTeam(isTeam: Boolean) {
        this.isTeam = isTeam
    }

    fun isTeam(): Boolean = isTeam
}
