/*
 * One page of GiftWallSuitData items, carried with its page number and limit.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallSuitEntity(
    val limit: Int,
    val list: List<GiftWallSuitData>,
    val page: Int
)
