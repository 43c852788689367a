/*
 * Groups SubShoppingServiceData entries under a title, with navid and type strings kept alongside.
 */
package com.brarofen.usercenter.shop.entity

data class ShoppingServiceDataList(
        val data: List<SubShoppingServiceData>,
        val navid: String,
        val title: String,
        val type: String
)
