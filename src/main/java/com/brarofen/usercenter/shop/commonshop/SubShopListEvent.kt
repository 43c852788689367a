/*
 * Sealed set of one-off events for the sub-shop list, with one object event.
 */
package com.brarofen.usercenter.shop.commonshop

sealed interface SubShopListEvent {

    // 完成一个加载流程
    object FinishLoad : SubShopListEvent
}
