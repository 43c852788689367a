/*
 * Carries seventeen immutable, non-null fields with no defaults, so each must be supplied when
 * constructing it; as a data class, its equality, hashing and copy() cover all seventeen.
 */
package com.brarofen.group.bean

data class PeopleSearchBean(
        val avatar: String,
        val channel: String,
        val cid: Int,
        val label_list: List<LabelList>,
        val nickname: String,
        val sex: Int,
        val age: Int,
        val title: String,
        val game_icon: String,
        val typeid: Int,
        val live: Int,
        val uid: Int,
        val fid: Int,
        val data_type: Int,
        val id: Int,
        val fleet_num: Int,
        val token: String
)
