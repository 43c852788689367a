/*
 * Pairs a list of Rank entries with one SelfData value; both required.
 */
package com.brarofen.chatroom.bean

data class PkSkillDevoteListBean(val rank_list: List<Rank>, val self_data: SelfData)
