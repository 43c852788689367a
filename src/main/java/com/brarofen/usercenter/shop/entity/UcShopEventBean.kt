package com.brarofen.usercenter.shop.entity

/**
 * EventBus event the shop's goods lists post when a goods item is bought or used: the list's type
 * (e.g. "rec" for the recommend page), its nav id and the item's adapter position.
 */
data class UcShopEventBean(val type: String, val navid: String, val position: Int)
