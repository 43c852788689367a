/*
 * Pairs typeid, type and cid with an optional CaptainBean.DataBean payload, defaulting to zeros.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.CaptainBean

data class TypeId33Type122(
    val typeid :Int = 0,
    val type :Int = 0,
    val cid :Int = 0,
    val data: CaptainBean.DataBean?= null)
