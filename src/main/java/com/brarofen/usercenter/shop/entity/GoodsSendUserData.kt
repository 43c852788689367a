/*
 * Holds one page of users with the page number and total pages.
 */
package com.brarofen.usercenter.shop.entity

data class GoodsSendUserData(
    val page: Int,
    val totalPage: Int,
    val data: List<GoodsSendUser>
)
