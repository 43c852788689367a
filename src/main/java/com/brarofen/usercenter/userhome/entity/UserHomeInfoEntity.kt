/*
 * Holds a user's home-page profile as plain fields with defaults and maps its integer flags to UI
 * states. The private flags sex, is_uid, concern and is_captain are read only through the mapping
 * methods, each of which treats 1 as the set case and any other value as the unset case.
 */
package com.brarofen.usercenter.userhome.entity

import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState

data class UserHomeInfoEntity(
    val image_photo: List<String> = emptyList(),
    val user_photo: String = "",
    val age: Int = 0,
    private val sex: Int = 1,
    val nick_name: String = "",
    val speech: String = "",
    val speech_durtion: Int = 0,
    val vip_level: Int = 0,
    val vip_icon: String = "",
    val uid: String = "00000",
    val desc: String = "",
    val fans_num: Int = 0,
    val like_num: Int = 0,
    val on_line: Int = 0,
    private val is_uid: Int = 0,
    val city: String = "",
    private val concern: Int = 0,
    private val is_captain: Int = 0,
    val achieveSwitch: Int = 0,
    val share_title: String = "",
    val share_desc: String = "",
    val url_host: String = "",
    val msg: String? = null,
    val vip_user_id: Int = 0,
    val vip_user_level: Int = 0,
    val vip_pic: String? = "",
    val is_apply_desc: Int = 0,
    val cpInfo: CPInfoEntity? = null,
    val avatar: String = "",
    val nickname: String = ""

) {
    companion object {
        /**
         * Built from the defaults alone, so its uid is the placeholder and uidIsValid returns
         * false for it.
         */
        val empty = UserHomeInfoEntity()
    }

    fun isMine(): MineUiState {
        // The default is_uid of 0 yields NotMine.
        return if (is_uid == 1) MineUiState.Mine else MineUiState.NotMine
    }

    fun isGenderUiState(): GenderUiState {
        // The default sex is 1, so a default entity maps to Boy; any other value, including 0,
        // maps to Girl.
        return if (sex == 1) GenderUiState.Boy else GenderUiState.Girl
    }

    fun isFollow(): FollowUiState {
        return if (concern == 1) FollowUiState.Followed else FollowUiState.NotFollow
    }

    // "00000" is the placeholder uid of an entity that holds no real user
    fun uidIsValid(): Boolean {
        return uid != "00000"
    }

    fun isCaptain(): Boolean {
        return is_captain == 1
    }


    // Never equal, so every instance counts as changed
    override fun equals(other: Any?): Boolean {
        return false
    }
}
