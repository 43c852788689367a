/*
 * Pairs typeid, type and cid with an optional Trumpet payload; every field has a default.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.Trumpet

data class TypeId33Type135(
    val typeid :Int = 0,
    val type :Int = 0,
    val cid :Int = 0,
    val data: Trumpet?= null
)
