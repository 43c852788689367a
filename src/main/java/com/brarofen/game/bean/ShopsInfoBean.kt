package com.brarofen.game.bean

/**
 * The werewolf shop (getWolfShopsInfo): one entry a product type (3 gold coins, 4 diamonds, 7 banner packs,
 * 8 dress-up) with its products. code 0 = ok, message on failure.
 */
data class ShopsInfoBean(
    val code: Int = 0,
    val message: String? = null,
    val data: List<ShopTypeBean>? = null
) {
    data class ShopTypeBean(
        val productType: Int = 0,
        val product: List<ProductBean>? = null
    )

    /**
     * A product: price in yuan as the server writes it (e.g. "6" or "6.00"); a pack lists its goods in goodSet.
     */
    data class ProductBean(
        val productId: Int = 0,
        val productName: String = "",
        val productIcon: String = "",
        val productPrice: String = "0",
        val goodSet: List<GoodSetBean> = emptyList()
    )

    data class GoodSetBean(
        val icon: String? = null,
        val title: String? = null,
        val intro: String? = null
    )
}
