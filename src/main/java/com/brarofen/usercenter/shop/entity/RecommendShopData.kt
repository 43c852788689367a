/*
 * Bundles a title with a list of SubShoppingServiceData entries.
 */
package com.brarofen.usercenter.shop.entity

data class RecommendShopData(
        val title: String,
        val data: List<SubShoppingServiceData>
)
