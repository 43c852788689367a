/*
 * Pairs a url string with a pic string; neither has a default.
 */
package com.brarofen.usercenter.shop.entity

data class SubShoppingMeetingGiftData(
        val url: String,
        val pic: String
)
