/*
 * Holds a user's profile and display fields as read-only properties, nesting a BubbleApp value;
 * dtid, guard and services are List<Any>, so their element types are not checked here.
 */
package com.brarofen.chatroom.bean

data class LuckStrikeUserinfo(
    val age: Int,
    val avatar: String,
    val bubble: Int,
    val bubble_app: BubbleApp,
    val car: String,
    val city: String,
    val color: String,
    val dtid: List<Any>,
    val guard: List<Any>,
    val hat: String,
    val medal: String,
    val name: String,
    val nickname: String,
    val online: Int,
    val ordernum: Int,
    val pendant: String,
    val services: List<Any>,
    val sex: Int,
    val sid: String,
    val teacher: Int,
    val uid: Int,
    val vip: Int,
    val vipicon: String,
    val viplevel: Int,
    val vipuid: Int
)
